/*
 * Holds one bowler's figures from a cricket score, with each field bound to a JSON key through
 * Gson's SerializedName and Serializable so it can be passed whole.
 */
package com.cynonex.app.sports.cricket.models.score

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, defaulting to null; overs and economy are text and are never derived
 * from balls or runs here.
 */
data class Bowler(

	@SerializedName("PlayerId")
	var playerId: Int? = null,

	@SerializedName("OversBowled")
	var oversBowled: String? = null,

	@SerializedName("MaidensBowled")
	var maidensBowled: Int? = null,

	@SerializedName("BallsBowled")
	var ballsBowled: Int? = null,

	@SerializedName("DotBalls")
	var dotBalls: Int? = null,

	@SerializedName("NoBalls")
	var noBalls: Int? = null,

	@SerializedName("WideBalls")
	var wideBalls: Int? = null,

	@SerializedName("Order")
	var order: Int? = null,

	@SerializedName("RunsConceded")
	var runsConceded: Int? = null,

	@SerializedName("WicketsTaken")
	var wicketsTaken: Int? = null,

	@SerializedName("IsOnStrike")
	var isOnStrike: Boolean? = null,

	@SerializedName("Economy")
	var economy: String? = null
) : Serializable
