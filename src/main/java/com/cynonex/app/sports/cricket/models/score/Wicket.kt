/*
 * Records one wicket as Gson reads it from JSON, tied by id to a player and an innings ball.
 */
package com.cynonex.app.sports.cricket.models.score

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The over-and-ball position arrives as display text, while order and runs are nullable integers.
 */
data class Wicket      (
    @JsonName("PlayerId") var playerId : Int?  = null,
    @JsonName("Order") var order : Int?  = null,
    @JsonName("OverBallDisplay") var overBallDisplay : String? = null,
    @JsonName("Runs") var runs : Int?  = null,
    @JsonName("InningsBallId") var inningsBallId : Int?  = null
) : Serializable
