/*
 * Holds one innings of a cricket fixture as read from JSON, with each property bound to its JSON
 * key through the aliased Gson SerializedName annotation. Every property is nullable and defaults
 * to null, so any key missing from the payload stays null. Implementing Serializable lets
 * instances go through Java serialization.
 */
package com.cynonex.app.sports.cricket.models.home

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

/**
 * As a data class, equality and hashCode cover every property listed. Overs bowled,
 * Duckworth-Lewis overs and both run rates are kept as strings, so doing arithmetic on them means
 * parsing them first.
 */
data class Inning(

    @b_2("Id")
    var id: Int? = null,
    @b_2("FixtureId")
    var fixtureId: Int? = null,
    @b_2("InningNumber")
    var inningNumber: Int? = null,
    @b_2("BattingTeamId")
    var battingTeamId: Int? = null,
    @b_2("BowlingTeamId")
    var bowlingTeamId: Int? = null,
    @b_2("IsDeclared")
    var isDeclared: Boolean? = null,
    @b_2("IsFollowOn")
    var isFollowOn: Boolean? = null,
    @b_2("IsForfeited")
    var isForfeited: Boolean? = null,
    @b_2("OvernightRuns")
    var overnightRuns: Int? = null,
    @b_2("OvernightWickets")
    var overnightWickets: Int? = null,
    @b_2("ByesRuns")
    var byesRuns: Int? = null,
    @b_2("LegByesRuns")
    var legByesRuns: Int? = null,
    @b_2("NoBalls")
    var noBalls: Int? = null,
    @b_2("Penalties")
    var penalties: Int? = null,
    @b_2("TotalExtras")
    var totalExtras: Int? = null,
    @b_2("WideBalls")
    var wideBalls: Int? = null,
    @b_2("OversBowled")
    var oversBowled: String? = null,
    @b_2("RunsScored")
    var runsScored: Int? = null,
    @b_2("CurrentRunRate")
    var currentRunRate: String? = null,
    @b_2("NumberOfWicketsFallen")
    var numberOfWicketsFallen: Int? = null,
    @b_2("Day")
    var day: Int? = null,
    @b_2("DuckworthLewisOvers")
    var duckworthLewisOvers: String? = null,
    @b_2("RequiredRunRate")
    var requiredRunRate: String? = null,


    ) : Serializable
