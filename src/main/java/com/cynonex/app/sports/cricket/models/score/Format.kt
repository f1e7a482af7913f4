/*
 * Describes one competition format, listed in Competition.formats, with three nullable strings
 * that Gson binds to their JSON keys.
 */
package com.cynonex.app.sports.cricket.models.score

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Format(
    @SerializedName("DisplayName")
    var displayName: String? = null,
    @SerializedName("AssociatedMatchType")
    var associatedMatchType: String? = null,
    @SerializedName("SeriesFormatName")
    var seriesFormatName: String? = null
): Serializable
