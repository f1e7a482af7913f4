/*
 * Holds one innings of a cricket match summary, as deserialized from JSON by Gson. Each property
 * maps to a capitalized JSON key through the aliased SerializedName annotation. Every property is
 * nullable and defaults to null, so a key missing from the payload leaves its property null
 * instead of failing. The nested batting, bowling, wicket and partnership data arrive as lists or
 * objects of other model types.
 */
package com.cynonex.app.sports.cricket.models.summary

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

data class Inning(
    @field:JsonField("Id")
    var id: Int? = null,
    @field:JsonField("FixtureId")
    var fixtureId: Int? = null,
    @field:JsonField("InningNumber")
    var inningNumber: Int? = null,
    @field:JsonField("BattingTeamId")
    var battingTeamId: Int? = null,
    @field:JsonField("Batsmen")
    var batsmen: ArrayList<Batsman>? = null,
    @field:JsonField("BowlingTeamId")
    var bowlingTeamId: Int? = null,
    @field:JsonField("Bowlers")
    var bowlers: ArrayList<Bowler>? = null,
    @field:JsonField("Wickets")
    var wickets: ArrayList<Wicket>? = null,
    @field:JsonField("IsDeclared")
    var isDeclared: Boolean? = null,
    @field:JsonField("IsFollowOn")
    var isFollowOn: Boolean? = null,
    @field:JsonField("IsForfeited")
    var isForfeited: Boolean? = null,
    @field:JsonField("OvernightRuns")
    var overnightRuns: Int? = null,
    @field:JsonField("OvernightWickets")
    var overnightWickets: Int? = null,
    @field:JsonField("ByesRuns")
    var byesRuns: Int? = null,
    @field:JsonField("LegByesRuns")
    var legByesRuns: Int? = null,
    @field:JsonField("NoBalls")
    var noBalls: Int? = null,
    @field:JsonField("Penalties")
    var penalties: Int? = null,
    @field:JsonField("TotalExtras")
    var totalExtras: Int? = null,
    @field:JsonField("WideBalls")
    var wideBalls: Int? = null,
    @field:JsonField("OversBowled")
    var oversBowled: String? = null,
    @field:JsonField("RunsScored")
    var runsScored: Int? = null,
    @field:JsonField("NumberOfWicketsFallen")
    var numberOfWicketsFallen: Int? = null,
    @field:JsonField("Day")
    var day: Int? = null,
    @field:JsonField("DuckworthLewisOvers")
    var duckworthLewisOvers: String? = null,
    @field:JsonField("Partnership")
    var partnership: Partnership? = null
) : Serializable
