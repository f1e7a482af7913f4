/*
 * Describes one format of a competition, filled by Gson from the annotated keys; any key that is
 * missing stays null.
 */
package com.cynonex.app.sports.cricket.models.home

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Must stay Serializable because Competition holds these in its formats list.
 */
data class Format(

    // Variables corresponding to "Format" object
    @SerializedName("DisplayName") var displayName: String? = null,
    @SerializedName("AssociatedMatchType") var associatedMatchType: String? = null,
    @SerializedName("SeriesFormatName") var seriesFormatName: String? = null,

) : Serializable
