/*
 * Holds one bowler's figures as Gson reads them from JSON keys such as "RunsConceded", using
 * SerializedName imported under the alias FieldName.
 */
package com.cynonex.app.sports.cricket.models.commantary

import java.io.Serializable

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Every property is nullable with a null default, so a key missing from the JSON stays null.
 * oversBowled and economy are strings rather than numbers, so they must be parsed before any
 * arithmetic.
 */
data class Bowler (

  @FieldName("PlayerId"      ) var playerId      : Int?     = null,
  @FieldName("OversBowled"   ) var oversBowled   : String?  = null,
  @FieldName("MaidensBowled" ) var maidensBowled : Int?     = null,
  @FieldName("BallsBowled"   ) var ballsBowled   : Int?     = null,
  @FieldName("DotBalls"      ) var dotBalls      : Int?     = null,
  @FieldName("NoBalls"       ) var noBalls       : Int?     = null,
  @FieldName("WideBalls"     ) var wideBalls     : Int?     = null,
  @FieldName("Order"         ) var order         : Int?     = null,
  @FieldName("RunsConceded"  ) var runsConceded  : Int?     = null,
  @FieldName("WicketsTaken"  ) var wicketsTaken  : Int?     = null,
  @FieldName("IsOnStrike"    ) var isOnStrike    : Boolean? = null,
  @FieldName("Economy"       ) var economy       : String?  = null

):Serializable
