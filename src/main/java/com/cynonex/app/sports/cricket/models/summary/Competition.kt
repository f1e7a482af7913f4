/*
 * Holds one competition as read from JSON by Gson, with each Kotlin property tied to a PascalCase
 * key through its SerializedName annotation. Every property is nullable and defaults to null, so
 * keys missing from the payload stay null rather than failing. Dates, priority and related series
 * ids stay raw strings and are not parsed here. Format entries nest inside it, and both classes
 * are Serializable, so the whole object graph can pass through Java serialization.
 */
package com.cynonex.app.sports.cricket.models.summary

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor, and data-class
 * equality and copy cover all twenty mutable properties.
 */
data class Competition(
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("Url")
    var url: String? = null,
    @SerializedName("ImageUrl")
    var imageUrl: String? = null,
    @SerializedName("BannerImageUrl")
    var bannerImageUrl: String? = null,
    @SerializedName("DrinksNotificationEnabled")
    var drinksNotificationEnabled: Boolean? = null,
    @SerializedName("Order")
    var order: Int? = null,
    @SerializedName("TwitterHandle")
    var twitterHandle: String? = null,
    @SerializedName("StartDateTime")
    var startDateTime: String? = null,
    @SerializedName("EndDateTime")
    var endDateTime: String? = null,
    @SerializedName("ThemeUrl")
    var themeUrl: String? = null,
    @SerializedName("ViewerVerdict")
    var viewerVerdict: Boolean? = null,
    @SerializedName("Priority")
    var priority: String? = null,
    @SerializedName("StatisticsProvider")
    var statisticsProvider: String? = null,
    @SerializedName("RelatedSeriesIds")
    var relatedSeriesIds: String? = null,
    @SerializedName("IsWomensCompetition")
    var isWomensCompetition: Boolean? = null,
    @SerializedName("Formats")
    var formats: ArrayList<Format>? = null,
    @SerializedName("LegacyCompetitionId")
    var legacyCompetitionId: Int? = null,
    @SerializedName("IsPublished")
    var isPublished: Boolean? = null,
    @SerializedName("SitecoreId")
    var sitecoreId: String? = null
) : Serializable
