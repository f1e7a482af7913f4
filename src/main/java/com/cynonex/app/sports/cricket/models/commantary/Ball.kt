/*
 * Holds the data for one ball of cricket commentary, filled by Gson from JSON whose keys are named
 * in each SerializedName annotation. Its nested list of Comment objects carries that ball's
 * commentary lines.
 */
package com.cynonex.app.sports.cricket.models.commantary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so
 * absent JSON keys leave fields null. For Java serialization of a Ball with a non-empty comments
 * list to succeed, Comment must be Serializable too.
 */
data class Ball(
        @SerializedName("BallDateTime")
        var ballDateTime: String? = null,
        @SerializedName("BallNumber")
        var ballNumber: Int? = null,
        @SerializedName("IsWicket")
        var isWicket: Boolean? = null,
        @SerializedName("BowlerPlayerId")
        var bowlerPlayerId: Int? = null,
        @SerializedName("BattingPlayerId")
        var battingPlayerId: Int? = null,
        @SerializedName("NonStrikeBattingPlayerId")
        var nonStrikeBattingPlayerId: Int? = null,
        @SerializedName("ShotAngle")
        var shotAngle: Int? = null,
        @SerializedName("ShotMagnitude")
        var shotMagnitude: Int? = null,
        @SerializedName("BattingHandId")
        var battingHandId: String? = null,
        @SerializedName("FieldingPosition")
        var fieldingPosition: String? = null,
        @SerializedName("RunsConceded")
        var runsConceded: Int? = null,
        @SerializedName("Extras")
        var extras: Int? = null,
        @SerializedName("Runs")
        var runs: Int? = null,
        @SerializedName("RunsScored")
        var runsScored: Int? = null,
        @SerializedName("Comments")
        var comments: ArrayList<Comment>? = null
) : Serializable
