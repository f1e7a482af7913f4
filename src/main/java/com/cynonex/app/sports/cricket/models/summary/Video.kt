/*
 * Holds one video's metadata, with each property read by Gson from the JSON key in its annotation.
 */
package com.cynonex.app.sports.cricket.models.summary

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Duration and PublishedDate stay raw strings; data-class equality compares all seven mutable
 * properties.
 */
data class Video(
    @SerializedName("VideoId") var videoId: String? = null,
    @SerializedName("Duration") var duration: String? = null,
    @SerializedName("Title") var title: String? = null,
    @SerializedName("ThumbnailUrl") var thumbnailUrl: String? = null,
    @SerializedName("VideoStillUrl") var videoStillUrl: String? = null,
    @SerializedName("PublishedDate") var publishedDate: String? = null,
    @SerializedName("Economics") var economics: String? = null
) : Serializable
