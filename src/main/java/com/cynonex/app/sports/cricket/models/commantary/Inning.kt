/*
 * Holds one innings of a cricket fixture as Gson reads it from JSON, with each property bound to a
 * capitalised key by @SerializedName. Innings totals, the extras breakdown and status flags sit
 * beside nested lists of batsmen, bowlers and overs, so one object carries the whole innings tree.
 */
package com.cynonex.app.sports.cricket.models.commantary

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null
 * rather than zero or false, and callers must null-check each value. Java serialization of an
 * Inning succeeds only if the Batsman, Bowler and Over objects in its lists are serializable too.
 */
data class Inning(
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("FixtureId")
    var fixtureId: Int? = null,
    @SerializedName("InningNumber")
    var inningNumber: Int? = null,
    @SerializedName("BattingTeamId")
    var battingTeamId: Int? = null,
    @SerializedName("BowlingTeamId")
    var bowlingTeamId: Int? = null,
    @SerializedName("IsDeclared")
    var isDeclared: Boolean? = null,
    @SerializedName("IsFollowOn")
    var isFollowOn: Boolean? = null,
    @SerializedName("IsForfeited")
    var isForfeited: Boolean? = null,
    @SerializedName("OvernightRuns")
    var overnightRuns: Int? = null,
    @SerializedName("OvernightWickets")
    var overnightWickets: Int? = null,
    @SerializedName("ByesRuns")
    var byesRuns: Int? = null,
    @SerializedName("LegByesRuns")
    var legByesRuns: Int? = null,
    @SerializedName("NoBalls")
    var noBalls: Int? = null,
    @SerializedName("Penalties")
    var penalties: Int? = null,
    @SerializedName("TotalExtras")
    var totalExtras: Int? = null,
    @SerializedName("WideBalls")
    var wideBalls: Int? = null,
    @SerializedName("OversBowled")
    var oversBowled: String? = null,
    @SerializedName("RunsScored")
    var runsScored: Int? = null,
    @SerializedName("CurrentRunRate")
    var currentRunRate: Double? = null,
    @SerializedName("NumberOfWicketsFallen")
    var numberOfWicketsFallen: Int? = null,
    @SerializedName("Day")
    var day: Int? = null,
    @SerializedName("DuckworthLewisOvers")
    var duckworthLewisOvers: String? = null,
    @SerializedName("Batsmen")
    var batsmen: ArrayList<Batsman>? = null,
    @SerializedName("Bowlers")
    var bowlers: ArrayList<Bowler>? = null,
    @SerializedName("Overs")
    var overs: ArrayList<Over>? = null
): Serializable
