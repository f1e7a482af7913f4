/*
 * Models a batting partnership between two players, parsed by Gson from capitalized JSON keys,
 * with per-player balls, runs and strike flags plus combined totals.
 */
package com.cynonex.app.sports.cricket.models.score

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so a key missing from the JSON stays null and readers must check
 * it before use; runrate arrives as a String, so it needs parsing before any arithmetic.
 */
data class Partnership(
    @field:b_2("FirstPlayerId")
    var firstPlayerId: Int? = null,
    @field:b_2("FirstPlayerBallsFaced")
    var firstPlayerBallsFaced: Int? = null,
    @field:b_2("FirstPlayerRunsScored")
    var firstPlayerRunsScored: Int? = null,
    @field:b_2("FirstPlayerIsOnStrike")
    var firstPlayerIsOnStrike: Boolean? = null,
    @field:b_2("SecondPlayerId")
    var secondPlayerId: Int? = null,
    @field:b_2("SecondPlayerBallsFaced")
    var secondPlayerBallsFaced: Int? = null,
    @field:b_2("SecondPlayerRunsScored")
    var secondPlayerRunsScored: Int? = null,
    @field:b_2("SecondPlayerIsOnStrike")
    var secondPlayerIsOnStrike: Boolean? = null,
    @field:b_2("TotalRunsScored")
    var totalRunsScored: Int? = null,
    @field:b_2("IsCurrent")
    var isCurrent: Boolean? = null,
    @field:b_2("Runrate")
    var runrate: String? = null,
    @field:b_2("TotalBallsFaced")
    var totalBallsFaced: Int? = null,
) : Serializable
