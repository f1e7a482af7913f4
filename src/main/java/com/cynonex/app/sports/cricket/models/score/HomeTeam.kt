/*
 * Holds one team's details from a cricket score payload, with Gson mapping each capitalized JSON
 * key to a nullable property.
 */
package com.cynonex.app.sports.cricket.models.score

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each property defaults to null, so a key missing from the JSON leaves its value null and callers
 * must null-check before use; the bonus fields arrive as strings, not numbers.
 */
data class HomeTeam(
    @SerializedName("Id") var id: Int? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("ShortName") var shortName: String? = null,
    @SerializedName("TeamColor") var teamColor: String? = null,
    @SerializedName("LogoUrl") var logoUrl: String? = null,
    @SerializedName("BackgroundImageUrl") var backgroundImageUrl: String? = null,
    @SerializedName("TeambadgeImageUrl") var teambadgeImageUrl: String? = null,
    @SerializedName("IsHomeTeam") var isHomeTeam: Boolean? = null,
    @SerializedName("IsTossWinner") var isTossWinner: Boolean? = null,
    @SerializedName("IsMatchWinner") var isMatchWinner: Boolean? = null,
    @SerializedName("BattingBonus") var battingBonus: String? = null,
    @SerializedName("BowlingBonus") var bowlingBonus: String? = null,
    @SerializedName("IsActive") var isActive: Boolean? = null
): Serializable
