/*
 * Holds one competition record that Gson fills from JSON whose keys are the capitalised names in
 * the SerializedName annotations. Every property is nullable and defaults to null, so a key
 * missing from the payload leaves its field null instead of failing the parse. The formats list
 * nests Format records that are parsed the same way. Both classes implement Serializable, so a
 * whole competition, list included, can go through Java serialization.
 */
package com.cynonex.app.sports.cricket.models.home

import java.io.Serializable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality, hashCode and copy cover every property listed. Times and related
 * series ids are kept as plain strings and are not parsed here.
 */
data class Competition(

    // Variables corresponding to "Competition" object
    @SerializedName("Id") var id: Int? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Url") var url: String? = null,
    @SerializedName("ImageUrl") var imageUrl: String? = null,
    @SerializedName("BannerImageUrl") var bannerImageUrl: String? = null,
    @SerializedName("DrinksNotificationEnabled") var drinksNotificationEnabled: Boolean?= null,
    @SerializedName("Order") var order: Int? = null,
    @SerializedName("TwitterHandle") var twitterHandle: String? = null,
    @SerializedName("StartDateTime") var startDateTime: String? = null,
    @SerializedName("EndDateTime") var endDateTime: String? = null,
    @SerializedName("ThemeUrl") var themeUrl: String? = null,
    @SerializedName("ViewerVerdict") var viewerVerdict: Boolean? = null,
    @SerializedName("Priority") var priority: String? = null,
    @SerializedName("StatisticsProvider") var statisticsProvider: String? = null,
    @SerializedName("RelatedSeriesIds") var relatedSeriesIds: String? = null,
    @SerializedName("IsWomensCompetition") var isWomensCompetition: Boolean? = null,
    @SerializedName("Formats") var formats: ArrayList<Format>? = null,
    @SerializedName("LegacyCompetitionId") var legacyCompetitionId: Int? = null,
    @SerializedName("IsPublished") var isPublished: Boolean? = null,
    @SerializedName("SitecoreId") var sitecoreId: String? = null,

) : Serializable
