/*
 * Holds one team's record from a cricket commentary JSON payload, where Gson fills each property
 * from the key named in its SerializedName annotation. Keys missing from the JSON leave their
 * property null. Being Serializable lets an instance go through Java serialization.
 */
package com.cynonex.app.sports.cricket.models.commantary

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so callers must null-check flags such as
 * isTossWinner. The bonus values are kept as strings, not numbers. Data-class equality compares
 * all thirteen properties.
 */
data class HomeTeam(
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("ShortName")
    var shortName: String? = null,
    @SerializedName("TeamColor")
    var teamColor: String? = null,
    @SerializedName("LogoUrl")
    var logoUrl: String? = null,
    @SerializedName("BackgroundImageUrl")
    var backgroundImageUrl: String? = null,
    @SerializedName("TeambadgeImageUrl")
    var teambadgeImageUrl: String? = null,
    @SerializedName("IsHomeTeam")
    var isHomeTeam: Boolean? = null,
    @SerializedName("IsTossWinner")
    var isTossWinner: Boolean? = null,
    @SerializedName("IsMatchWinner")
    var isMatchWinner: Boolean? = null,
    @SerializedName("BattingBonus")
    var battingBonus: String? = null,
    @SerializedName("BowlingBonus")
    var bowlingBonus: String? = null,
    @SerializedName("IsActive")
    var isActive: Boolean? = null
): Serializable
