package com.cynonex.app.sports.cricket.models.standings

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Root of the standings response: the rows of every group, the flags that say which columns the
 * table shows, and the error flag.
 */
data class StandingsMain(

    @SerializedName("Standings")
    var standings: ArrayList<Standing>? = null,

    @SerializedName("StandingsFlag")
    var standingsFlag: StandingsFlag? = null,

    @SerializedName("ResponseError")
    var responseError: Boolean? = null

) : Serializable
