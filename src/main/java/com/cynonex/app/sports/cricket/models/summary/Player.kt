/*
 * Holds one player's record as decoded from JSON by Gson, with each Kotlin property bound to its
 * JSON key by @SerializedName rather than by its own name. Every property is nullable and defaults
 * to null, so a key missing from the JSON leaves its field null. Callers must null-check each
 * value before use.
 */
package com.cynonex.app.sports.cricket.models.summary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Player() builds an all-null instance. The generated
 * equals and hashCode compare every property, including the playerDetails list. Since all are var,
 * changing a field changes the hash of a Player already stored in a hash-based collection.
 */
data class Player(

    @SerializedName("Id") var id: Int? = null,
    @SerializedName("TeamId") var teamId: Int? = null,
    @SerializedName("IsCaptain") var isCaptain: Boolean? = null,
    @SerializedName("IsWicketKeeper") var isWicketKeeper: Boolean? = null,
    @SerializedName("IsTwelthMan") var isTwelthMan: Boolean? = null,
    @SerializedName("IsManOfTheMatch") var isManOfTheMatch: Boolean? = null,
    @SerializedName("IsManOfTheSeries") var isManOfTheSeries: Boolean? = null,
    @SerializedName("ManOfTheMatchOrder") var manOfTheMatchOrder: Int? = null,
    @SerializedName("ManOfTheSeriesOrder") var manOfTheSeriesOrder: Int? = null,
    @SerializedName("Order") var order: Int? = null,
    @SerializedName("FirstName") var firstName: String? = null,
    @SerializedName("LastName") var lastName: String? = null,
    @SerializedName("MiddleName") var middleName: String? = null,
    @SerializedName("Initials") var initials: String? = null,
    @SerializedName("DisplayName") var displayName: String? = null,
    @SerializedName("Type") var type: String? = null,
    @SerializedName("BattingHandId") var battingHandId: String? = null,
    @SerializedName("BattingHand") var battingHand: String? = null,
    @SerializedName("DOB") var dOB: String? = null,
    @SerializedName("BirthPlace") var birthPlace: String? = null,
    @SerializedName("ImageUrl") var imageUrl: String? = null,
    @SerializedName("Height") var height: String? = null,
    @SerializedName("DidyouKnow") var didyouKnow: String? = null,
    @SerializedName("Bio") var bio: String? = null,
    @SerializedName("PlayerDetails") var playerDetails: ArrayList<PlayerDetail>? = null,
    @SerializedName("IsActive") var isActive: Boolean? = null,
    @SerializedName("SitecoreShortGUID") var sitecoreShortGUID: String? = null

) : Serializable
