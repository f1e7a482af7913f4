/*
 * Holds one team's entry in a cricket match summary, filled by Gson from JSON keys named in each
 * @SerializedName. Every property defaults to null, so a key absent from the JSON leaves its
 * property null. Serializable allows instances to go through java.io serialization.
 */
package com.cynonex.app.sports.cricket.models.summary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The flag properties are nullable Booleans, so null means "not sent" rather than false, and both
 * bonus values stay as text.
 */
data class HomeTeam(

    @field:SerializedName("Id") var id: Int? = null,

    @field:SerializedName("Name") var name: String? = null,

    @field:SerializedName("ShortName") var shortName: String? = null,

    @field:SerializedName("TeamColor") var teamColor: String? = null,

    @field:SerializedName("LogoUrl") var logoUrl: String? = null,

    @field:SerializedName("BackgroundImageUrl") var backgroundImageUrl: String? = null,

    @field:SerializedName("TeambadgeImageUrl") var teambadgeImageUrl: String? = null,

    @field:SerializedName("IsHomeTeam") var isHomeTeam: Boolean? = null,

    @field:SerializedName("IsTossWinner") var isTossWinner: Boolean? = null,

    @field:SerializedName("IsMatchWinner") var isMatchWinner: Boolean? = null,

    @field:SerializedName("BattingBonus") var battingBonus: String? = null,

    @field:SerializedName("BowlingBonus") var bowlingBonus: String? = null,

    @field:SerializedName("IsActive") var isActive: Boolean? = null

) : Serializable
