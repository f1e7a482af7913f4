/*
 * Holds one batsman's scorecard entry from commentary data, which Gson fills by matching each
 * property to the capitalized JSON key named in its @SerializedName annotation.
 */
package com.cynonex.app.sports.cricket.models.commantary

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * field null and callers must check before use. StrikeRate and DismissalTypeId arrive as strings,
 * not numbers. Serializable lets whole instances be written with Java serialization.
 */
data class Batsman (
    @SerializedName("PlayerId")
    var playerId: Int? = null,
    @SerializedName("BallsFaced")
    var ballsFaced: Int? = null,
    @SerializedName("BowledByPlayerId")
    var bowledByPlayerId: Int? = null,
    @SerializedName("DismissalTypeId")
    var dismissalTypeId: String? = null,
    @SerializedName("DismissalText")
    var dismissalText: String? = null,
    @SerializedName("BattingStartDay")
    var battingStartDay: Int? = null,
    @SerializedName("FoursScored")
    var foursScored: Int? = null,
    @SerializedName("SixesScored")
    var sixesScored: Int? = null,
    @SerializedName("RunsScored")
    var runsScored: Int? = null,
    @SerializedName("BattingMinutes")
    var battingMinutes: Int? = null,
    @SerializedName("IsOnStrike")
    var isOnStrike: Boolean? = null,
    @SerializedName("IsBatting")
    var isBatting: Boolean? = null,
    @SerializedName("BattingOrder")
    var battingOrder: Int? = null,
    @SerializedName("IsOut")
    var isOut: Boolean? = null,
    @SerializedName("StrikeRate")
    var strikeRate: String? = null
) : Serializable
