/*
 * Wraps the top-level series response: the list of current competitions plus an error flag.
 */
package com.cynonex.app.sports.cricket.models.series

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Both properties are nullable and stay null when their keys are missing from the JSON.
 */
data class SeriesMain(

	@SerializedName("CurrentCompetitionDetails")
	var currentCompetitionDetails: ArrayList<CurrentCompetitionDetail>? = null,

	@SerializedName("ResponseError")
	var responseError: Boolean? = null

): Serializable
