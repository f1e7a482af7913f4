/*
 * Gson fills this class from a fixtures response, sorting matches into upcoming, in-progress and
 * completed lists, with an error flag beside them.
 */
package com.cynonex.app.sports.cricket.models.home

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All three lists use CompletedFixture as their element type. A missing JSON key leaves its field
 * null rather than an empty list.
 */
data class MatchFix(

    @SerializedName("UpcomingFixtures")
    var upcomingFixtures: ArrayList<CompletedFixture>? = null,

    @SerializedName("InProgressFixtures")
    var inProgressFixtures: ArrayList<CompletedFixture>? = null,

    @SerializedName("CompletedFixtures")
    var completedFixtures: ArrayList<CompletedFixture>? = null,

    @SerializedName("ResponseError")
    var responseError: Boolean? = null

):Serializable
