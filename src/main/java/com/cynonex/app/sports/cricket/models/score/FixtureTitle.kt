/*
 * Pairs a fixture's name with its score text, both as raw nullable strings bound by Gson.
 */
package com.cynonex.app.sports.cricket.models.score

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class FixtureTitle(
    @SerializedName("FixtureName")
    var fixtureName: String? = null,
    @SerializedName("Score")
    var score: String? = null
): Serializable
