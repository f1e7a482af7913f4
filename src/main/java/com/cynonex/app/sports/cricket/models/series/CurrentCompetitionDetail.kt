/*
 * Holds one competition from a series response, filled by Gson from capitalized JSON keys. Its
 * formats and tour competitions arrive as nested lists, and its start and end date-times are kept
 * as raw strings rather than parsed.
 */
package com.cynonex.app.sports.cricket.models.series

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. When a key is
 * absent, its property stays null, or false for isTour, instead of failing the parse.
 */
data class CurrentCompetitionDetail(

    @SerializedName("CompetitionId")
    var competitionId: Int? = null,

    @SerializedName("Order")
    var order: Int? = null,

    @SerializedName("Name")
    var name: String? = null,

    @SerializedName("BannerUrl")
    var bannerUrl: String? = null,

    @SerializedName("LogoUrl")
    var logoUrl: String? = null,

    @SerializedName("SeriesUrl")
    var seriesUrl: String? = null,

    @SerializedName("StartDateTime")
    var startDateTime: String? = null,

    @SerializedName("EndDateTime")
    var endDateTime: String? = null,

    @SerializedName("IsTour")
    var isTour: Boolean = false,

    @SerializedName("Formats")
    var formats: ArrayList<Format>? = null,

    @SerializedName("TourId")
    var tourId: Int? = null,

    @SerializedName("TourCompetitions")
    var tourCompetitions: ArrayList<TourCompetition>? = null

) : Serializable
