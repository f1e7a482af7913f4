/*
 * Holds one player record read from JSON by Gson, which maps each JSON key named in the
 * SerializedName annotation (imported as b_2) onto a nullable property. The record nests a list of
 * PlayerDetail objects and implements Serializable so the whole graph can be written with Java
 * serialization.
 */
package com.cynonex.app.sports.cricket.models.commantary

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor that Gson
 * can use, and any key absent from the JSON stays null. Java serialization succeeds only if each
 * PlayerDetail in playerDetails is itself Serializable.
 */
data class Player (

	@b_2("Id") var id: Int? = null,
	@b_2("TeamId") var teamId: Int? = null,
	@b_2("IsCaptain") var isCaptain: Boolean? = null,
	@b_2("IsWicketKeeper") var isWicketKeeper: Boolean? = null,
	@b_2("IsTwelthMan") var isTwelthMan: Boolean? = null,
	@b_2("IsManOfTheMatch") var isManOfTheMatch: Boolean? = null,
	@b_2("IsManOfTheSeries") var isManOfTheSeries: Boolean? = null,
	@b_2("ManOfTheMatchOrder") var manOfTheMatchOrder: Int? = null,
	@b_2("ManOfTheSeriesOrder") var manOfTheSeriesOrder: Int? = null,
	@b_2("Order") var order: Int? = null,
	@b_2("FirstName") var firstName: String? = null,
	@b_2("LastName") var lastName: String? = null,
	@b_2("MiddleName") var middleName: String? = null,
	@b_2("Initials") var initials: String? = null,
	@b_2("DisplayName") var displayName: String? = null,
	@b_2("Type") var type: String? = null,
	@b_2("BattingHandId") var battingHandId: String? = null,
	@b_2("BowlingHandId") var bowlingHandId: String? = null,
	@b_2("BowlingTypeId") var bowlingTypeId: String? = null,
	@b_2("BattingHand") var battingHand: String? = null,
	@b_2("BowlingHand") var bowlingHand: String? = null,
	@b_2("BowlingType") var bowlingType: String? = null,
	@b_2("DOB") var dOB: String? = null,
	@b_2("BirthPlace") var birthPlace: String? = null,
	@b_2("ImageUrl") var imageUrl: String? = null,
	@b_2("Height") var height: String? = null,
	@b_2("DidyouKnow") var didyouKnow: String? = null,
	@b_2("Bio") var bio: String? = null,
	@b_2("PlayerDetails") var playerDetails: ArrayList<PlayerDetail>? = null,
	@b_2("IsActive") var isActive: Boolean? = null,
	@b_2("SitecoreShortGUID") var sitecoreShortGUID: String? = null

) :Serializable
