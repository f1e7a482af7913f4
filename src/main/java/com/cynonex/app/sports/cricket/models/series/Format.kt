/*
 * Describes one format of a competition as plain display-name and match-type strings.
 */
package com.cynonex.app.sports.cricket.models.series

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The field: target puts each SerializedName on the backing field, where Gson reads it.
 */
data class Format(

	@field:SerializedName("DisplayName")
	var displayName: String? = null,

	@field:SerializedName("AssociatedMatchType")
	var associatedMatchType: String? = null,

	@field:SerializedName("SeriesFormatName")
	var seriesFormatName: String? = null
) : Serializable
