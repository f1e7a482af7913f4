/*
 * Holds one batsman's innings figures as Gson maps them from the JSON keys named in the
 * annotations; every property is nullable and defaults to null, so a key absent from the payload
 * leaves its property null instead of failing.
 */
package com.cynonex.app.sports.cricket.models.summary

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable
import java.util.ArrayList

/**
 * Strike rate and dismissal type are kept as strings as received, not computed from runs and
 * balls; Java serialization of an instance succeeds only if the Video list elements are
 * serializable too.
 */
data class Batsman(
    @field:JsonName("PlayerId")
    var playerId: Int? = null,
    @field:JsonName("BallsFaced")
    var ballsFaced: Int? = null,
    @field:JsonName("BowledByPlayerId")
    var bowledByPlayerId: Int? = null,
    @field:JsonName("DismissalTypeId")
    var dismissalTypeId: String? = null,
    @field:JsonName("DismissalText")
    var dismissalText: String? = null,
    @field:JsonName("BattingStartDay")
    var battingStartDay: Int? = null,
    @field:JsonName("FoursScored")
    var foursScored: Int? = null,
    @field:JsonName("SixesScored")
    var sixesScored: Int? = null,
    @field:JsonName("RunsScored")
    var runsScored: Int? = null,
    @field:JsonName("BattingMinutes")
    var battingMinutes: Int? = null,
    @field:JsonName("IsOnStrike")
    var isOnStrike: Boolean? = null,
    @field:JsonName("IsBatting")
    var isBatting: Boolean? = null,
    @field:JsonName("BattingOrder")
    var battingOrder: Int? = null,
    @field:JsonName("IsOut")
    var isOut: Boolean? = null,
    @field:JsonName("StrikeRate")
    var strikeRate: String? = null,
    @field:JsonName("Videos")
    var videos: ArrayList<Video>? = null,
    @field:JsonName("DismissedByPlayerId")
    var dismissedByPlayerId: Int? = null
) : Serializable
