/*
 * Holds one cricket innings as Gson reads it from JSON. Gson's SerializedName is imported as
 * JsonName and put on each backing field, so the capitalised keys map onto these properties. Every
 * property defaults to null, so keys missing from the payload stay null.
 */
package com.cynonex.app.sports.cricket.models.score

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor. Totals such as
 * totalExtras and runsScored are kept as received and never recomputed from their parts. Java
 * serialization also needs the nested list and Partnership values to be serializable.
 */
data class Inning(
    @field:JsonName("Id")
    var id: Int? = null,
    @field:JsonName("FixtureId")
    var fixtureId: Int? = null,
    @field:JsonName("InningNumber")
    var inningNumber: Int? = null,
    @field:JsonName("BattingTeamId")
    var battingTeamId: Int? = null,
    @field:JsonName("Batsmen")
    var batsmen: ArrayList<Batsman>? = null,
    @field:JsonName("BowlingTeamId")
    var bowlingTeamId: Int? = null,
    @field:JsonName("Bowlers")
    var bowlers: ArrayList<Bowler>? = null,
    @field:JsonName("Wickets")
    var wickets: ArrayList<Wicket>? = null,
    @field:JsonName("IsDeclared")
    var isDeclared: Boolean? = null,
    @field:JsonName("IsFollowOn")
    var isFollowOn: Boolean? = null,
    @field:JsonName("IsForfeited")
    var isForfeited: Boolean? = null,
    @field:JsonName("OvernightRuns")
    var overnightRuns: Int? = null,
    @field:JsonName("OvernightWickets")
    var overnightWickets: Int? = null,
    @field:JsonName("ByesRuns")
    var byesRuns: Int? = null,
    @field:JsonName("LegByesRuns")
    var legByesRuns: Int? = null,
    @field:JsonName("NoBalls")
    var noBalls: Int? = null,
    @field:JsonName("Penalties")
    var penalties: Int? = null,
    @field:JsonName("TotalExtras")
    var totalExtras: Int? = null,
    @field:JsonName("WideBalls")
    var wideBalls: Int? = null,
    @field:JsonName("OversBowled")
    var oversBowled: String? = null,
    @field:JsonName("RunsScored")
    var runsScored: Int? = null,
    @field:JsonName("NumberOfWicketsFallen")
    var numberOfWicketsFallen: Int? = null,
    @field:JsonName("Day")
    var day: Int? = null,
    @field:JsonName("DuckworthLewisOvers")
    var duckworthLewisOvers: String? = null,
    @field:JsonName("Partnership")
    var partnership: Partnership? = null
) : Serializable
