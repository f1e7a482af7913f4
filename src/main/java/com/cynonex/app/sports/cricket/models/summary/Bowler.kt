/*
 * Holds one bowler's figures from a cricket summary as a Java-serializable data class that Gson
 * fills, each property bound to the JSON key named in its annotation.
 */
package com.cynonex.app.sports.cricket.models.summary

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property is nullable with a null default, so a key missing from the JSON stays null; overs
 * bowled and economy are kept as strings.
 */
data class Bowler(
    @field:JsonKey("PlayerId")
    var playerId: Int? = null,
    @field:JsonKey("OversBowled")
    var oversBowled: String? = null,
    @field:JsonKey("MaidensBowled")
    var maidensBowled: Int? = null,
    @field:JsonKey("BallsBowled")
    var ballsBowled: Int? = null,
    @field:JsonKey("DotBalls")
    var dotBalls: Int? = null,
    @field:JsonKey("NoBalls")
    var noBalls: Int? = null,
    @field:JsonKey("WideBalls")
    var wideBalls: Int? = null,
    @field:JsonKey("Order")
    var order: Int? = null,
    @field:JsonKey("RunsConceded")
    var runsConceded: Int? = null,
    @field:JsonKey("WicketsTaken")
    var wicketsTaken: Int? = null,
    @field:JsonKey("IsOnStrike")
    var isOnStrike: Boolean? = null,
    @field:JsonKey("Economy")
    var economy: String? = null
) : Serializable
