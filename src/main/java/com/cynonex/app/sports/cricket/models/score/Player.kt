/*
 * Holds one cricket player's record as parsed from JSON, with each property mapped by the imported
 * `SerializedName` (aliased `JsonName`) to a capitalised JSON key such as "FirstName". The
 * `@field:` target puts that annotation on the backing field, which is where Gson reads it through
 * reflection; on the constructor parameter alone Gson would match by Kotlin name instead. Every
 * property is nullable and defaults to null, so any key absent from the JSON stays null, and
 * readers must handle null for every field, flags included.
 */
package com.cynonex.app.sports.cricket.models.score

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument JVM
 * constructor, which lets Gson create the object before filling fields. Java serialization of a
 * `Player` also writes the `playerDetails` list, so it fails if any `PlayerDetail` in it is not
 * `Serializable`.
 */
data class Player(@field:JsonName("Id") var id: Int? = null,
                  @field:JsonName("TeamId") var teamId: Int? = null,
                  @field:JsonName("IsCaptain") var isCaptain: Boolean? = null,
                  @field:JsonName("IsWicketKeeper") var isWicketKeeper: Boolean? = null,
                  @field:JsonName("IsTwelthMan") var isTwelthMan: Boolean? = null,
                  @field:JsonName("IsManOfTheMatch") var isManOfTheMatch: Boolean? = null,
                  @field:JsonName("IsManOfTheSeries") var isManOfTheSeries: Boolean? = null,
                  @field:JsonName("ManOfTheMatchOrder") var manOfTheMatchOrder: Int? = null,
                  @field:JsonName("ManOfTheSeriesOrder") var manOfTheSeriesOrder: Int? = null,
                  @field:JsonName("Order") var order: Int? = null,
                  @field:JsonName("FirstName") var firstName: String? = null,
                  @field:JsonName("LastName") var lastName: String? = null,
                  @field:JsonName("MiddleName") var middleName: String? = null,
                  @field:JsonName("Initials") var initials: String? = null,
                  @field:JsonName("DisplayName") var displayName: String? = null,
                  @field:JsonName("Type") var type: String? = null,
                  @field:JsonName("BattingHandId") var battingHandId: String? = null,
                  @field:JsonName("BowlingHandId") var bowlingHandId: String? = null,
                  @field:JsonName("BowlingTypeId") var bowlingTypeId: String? = null,
                  @field:JsonName("BattingHand") var battingHand: String? = null,
                  @field:JsonName("BowlingHand") var bowlingHand: String? = null,
                  @field:JsonName("BowlingType") var bowlingType: String? = null,
                  @field:JsonName("DOB") var dOB: String? = null,
                  @field:JsonName("BirthPlace") var birthPlace: String? = null,
                  @field:JsonName("ImageUrl") var imageUrl: String? = null,
                  @field:JsonName("Height") var height: String? = null,
                  @field:JsonName("DidyouKnow") var didyouKnow: String? = null,
                  @field:JsonName("Bio") var bio: String? = null,
                  @field:JsonName("PlayerDetails") var playerDetails: ArrayList<PlayerDetail>? = null,
                  @field:JsonName("IsActive") var isActive: Boolean? = null,
                  @field:JsonName("SitecoreShortGUID") var sitecoreShortGUID: String? = null) : Serializable {

}
