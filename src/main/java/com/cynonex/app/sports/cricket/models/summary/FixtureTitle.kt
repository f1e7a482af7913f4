/*
 * Pairs a fixture name with its score text, both taken from JSON as plain strings.
 */
package com.cynonex.app.sports.cricket.models.summary

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Either property stays null when its key is absent.
 */
data class FixtureTitle(
    @SerializedName("FixtureName")
    var fixtureName: String? = null,
    @SerializedName("Score")
    var score: String? = null
) : Serializable
