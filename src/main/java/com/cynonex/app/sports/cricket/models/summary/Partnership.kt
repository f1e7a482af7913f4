/*
 * Holds one batting partnership from a cricket summary, read from JSON. Gson maps each capitalised
 * key named in the SerializedName annotations (imported here as b_2) onto a nullable var. The
 * class implements Serializable, so instances can go through Java serialization.
 */
package com.cynonex.app.sports.cricket.models.summary

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Every field defaults to null, so any key missing from the JSON stays null. Runrate is kept as a
 * String, not a number. Nothing here checks that totalRunsScored equals the sum of the two
 * players' runs.
 */
data class Partnership(@b_2("FirstPlayerId")
                     var firstPlayerId: Int? = null,

                       @b_2("FirstPlayerBallsFaced")
                     var firstPlayerBallsFaced: Int? = null,

                       @b_2("FirstPlayerRunsScored")
                     var firstPlayerRunsScored: Int? = null,

                       @b_2("FirstPlayerIsOnStrike")
                     var firstPlayerIsOnStrike: Boolean? = null,

                       @b_2("SecondPlayerId")
                     var secondPlayerId: Int? = null,

                       @b_2("SecondPlayerBallsFaced")
                     var secondPlayerBallsFaced: Int? = null,

                       @b_2("SecondPlayerRunsScored")
                     var secondPlayerRunsScored: Int? = null,

                       @b_2("SecondPlayerIsOnStrike")
                     var secondPlayerIsOnStrike: Boolean? = null,

                       @b_2("TotalRunsScored")
                     var totalRunsScored: Int? = null,

                       @b_2("IsCurrent")
                     var isCurrent: Boolean? = null,

                       @b_2("Runrate")
                     var runrate: String? = null,

                       @b_2("TotalBallsFaced")
                     var totalBallsFaced: Int? = null) : Serializable
