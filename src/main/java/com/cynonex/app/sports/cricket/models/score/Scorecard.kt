/*
 * Holds one scorecard response as Gson reads it from JSON, mapping each capitalized key such as
 * "Fixture" or "Players" to a property.
 */
package com.cynonex.app.sports.cricket.models.score

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All fields are nullable and default to null, so a key missing from the JSON leaves its field
 * null.
 */
data class Scorecard (
    @JsonName("Fixture") var fixture : Fixture? = null,
    @JsonName("Players") var players : ArrayList<Player>? = null,
    @JsonName("FixtureTitle") var fixtureTitle : FixtureTitle? = null,
    @JsonName("ResponseError") var responseError : Boolean? = null
) : Serializable
