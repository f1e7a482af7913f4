/*
 * Holds one team's details for a fixture, filled from JSON whose capitalized keys are bound by
 * Gson's SerializedName under the alias JsonField. Implementing Serializable lets instances go
 * through Java serialization.
 */
package com.cynonex.app.sports.cricket.models.home

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every property defaults to null, so Kotlin generates a no-argument constructor and any key
 * missing from the JSON stays null. The bonus fields are kept as text, not numbers.
 */
data class AwayTeam(
    @JsonField("Id")
    var id: Int? = null,
    @JsonField("Name")
    var name: String? = null,
    @JsonField("ShortName")
    var shortName: String? = null,
    @JsonField("TeamColor")
    var teamColor: String? = null,
    @JsonField("LogoUrl")
    var logoUrl: String? = null,
    @JsonField("BackgroundImageUrl")
    var backgroundImageUrl: String? = null,
    @JsonField("TeambadgeImageUrl")
    var teambadgeImageUrl: String? = null,
    @JsonField("IsHomeTeam")
    var isHomeTeam: Boolean? = null,
    @JsonField("IsTossWinner")
    var isTossWinner: Boolean? = null,
    @JsonField("IsMatchWinner")
    var isMatchWinner: Boolean? = null,
    @JsonField("BattingBonus")
    var battingBonus: String? = null,
    @JsonField("BowlingBonus")
    var bowlingBonus: String? = null,
    @JsonField("IsActive")
    var isActive: Boolean? = null,
    @JsonField("LegacyTeamId")
    var legacyTeamId: Int? = null,
    @JsonField("FixtureId")
    var fixtureId: Int? = null
):Serializable
