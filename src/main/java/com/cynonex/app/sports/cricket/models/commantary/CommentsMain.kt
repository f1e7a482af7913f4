/*
 * Top-level commentary response that Gson fills from JSON, gathering innings, both teams, players
 * and the fixture title into one Serializable object.
 */
package com.cynonex.app.sports.cricket.models.commantary

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Any key absent from the JSON leaves its property null, so each must be null-checked.
 * responseError is a nullable Boolean, so null is distinct from false.
 */
data class CommentsMain (

  @FieldName("Innings"       ) var innings       : ArrayList<Inning>? = null,
  @FieldName("HomeTeam"      ) var homeTeam      : HomeTeam?          = null,
  @FieldName("AwayTeam"      ) var awayTeam      : AwayTeam?          = null,
  @FieldName("Players"       ) var players       : ArrayList<Player>? = null,
  @FieldName("FixtureTitle" ) var fixtureTitle: FixtureTitle? = null,
  @FieldName("ResponseError") var responseError: Boolean?     = null,
) : Serializable
