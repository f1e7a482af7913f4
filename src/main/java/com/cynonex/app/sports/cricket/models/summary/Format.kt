/*
 * Describes one format a competition offers, with names and match type taken from JSON as strings.
 */
package com.cynonex.app.sports.cricket.models.summary

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable so that a Competition holding a list of these can itself be serialized.
 */
data class Format(
    @SerializedName("DisplayName")
    var displayName: String? = null,
    @SerializedName("AssociatedMatchType")
    var associatedMatchType: String? = null,
    @SerializedName("SeriesFormatName")
    var seriesFormatName: String? = null
) : Serializable
