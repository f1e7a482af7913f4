/*
 * Groups a match's fixture, players, report and title with two Gson-decoded availability flags.
 */
package com.cynonex.app.sports.cricket.models.summary

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Serializing this succeeds only if every nested type is Serializable; a null flag means its key
 * was absent, not false.
 */
data class Summary(
    @SerializedName("Fixture") var fixture: Fixture? = null,
    @SerializedName("Players") var players: ArrayList<Player>? =
        null,
    @SerializedName("MatchReport") var matchReport: MatchReport? = null,
    @SerializedName("HasCommentary") var hasCommentary: Boolean? = null,
    @SerializedName("HasScoreCard") var hasScoreCard: Boolean? =
        null,
    @SerializedName("FixtureTitle") var fixtureTitle: FixtureTitle? = null
) : Serializable
