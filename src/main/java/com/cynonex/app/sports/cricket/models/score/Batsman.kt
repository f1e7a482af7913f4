/*
 * Holds one batsman's score line, decoded by Gson, which maps each PascalCase JSON key named in
 * JsonKey onto the matching property. Implementing Serializable lets an instance be written with
 * Java object serialization.
 */
package com.cynonex.app.sports.cricket.models.score

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor, and any
 * key absent from the JSON leaves its property null. StrikeRate and DismissalTypeId are read as
 * strings, not numbers.
 */
data class Batsman(
    @JsonKey("PlayerId")
    var playerId: Int? = null,
    @JsonKey("BallsFaced")
    var ballsFaced: Int? = null,
    @JsonKey("BowledByPlayerId")
    var bowledByPlayerId: Int? = null,
    @JsonKey("DismissalTypeId")
    var dismissalTypeId: String? = null,
    @JsonKey("DismissalText")
    var dismissalText: String? = null,
    @JsonKey("BattingStartDay")
    var battingStartDay: Int? = null,
    @JsonKey("FoursScored")
    var foursScored: Int? = null,
    @JsonKey("SixesScored")
    var sixesScored: Int? = null,
    @JsonKey("RunsScored")
    var runsScored: Int? = null,
    @JsonKey("BattingMinutes")
    var battingMinutes: Int? = null,
    @JsonKey("IsOnStrike")
    var isOnStrike: Boolean? = null,
    @JsonKey("IsBatting")
    var isBatting: Boolean? = null,
    @JsonKey("BattingOrder")
    var battingOrder: Int? = null,
    @JsonKey("IsOut")
    var isOut: Boolean? = null,
    @JsonKey(
        "StrikeRate"
    ) var strikeRate: String? = null,
    @JsonKey("DismissedByPlayerId")
    var dismissedByPlayerId: Int? = null,
) :
    Serializable {
}
