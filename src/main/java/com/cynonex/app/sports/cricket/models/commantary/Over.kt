/*
 * Holds one over of commentary, filled by Gson from JSON whose keys are the strings in the aliased
 * SerializedName annotations.
 */
package com.cynonex.app.sports.cricket.models.commantary

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * All properties default to null, so absent JSON keys stay null; runrate arrives as text.
 */
data class Over(
    @b_2("Id") var id: Int? = null,
    @b_2("OverNumber") var overNumber: Int? = null,
    @b_2("Runrate") var runrate: String? = null,
    @b_2("RunsConceded") var runsConceded: Int? = null,
    @b_2("Wickets") var wickets: Int? = null,
    @b_2("RunsExtras") var runsExtras: Int? = null,
    @b_2("TotalInningRuns") var totalInningRuns: Int? = null,
    @b_2("TotalInningWickets") var totalInningWickets: Int? = null,
    @b_2("TotalRuns") var totalRuns: Int? = null,
    @b_2("Balls") var balls: ArrayList<Ball>? = null
): Serializable
