/*
 * Holds a fixture's name and score text read from JSON.
 */
package com.cynonex.app.sports.cricket.models.commantary

import java.io.Serializable

import com.google.gson.annotations.SerializedName as FieldName

/**
 * score is kept as a String, and both fields default to null.
 */
data class FixtureTitle (

  @FieldName("FixtureName") var fixtureName: String? = null,
  @FieldName("Score") var score: String? = null

): Serializable
