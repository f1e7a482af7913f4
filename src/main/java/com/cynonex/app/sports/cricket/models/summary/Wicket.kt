/*
 * Carries one wicket record that Gson fills from the JSON keys named in the annotations; every
 * field is nullable and stays null when its key is absent.
 */
package com.cynonex.app.sports.cricket.models.summary

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class Wicket (

  @b_2("PlayerId"        ) var playerId        : Int?    = null,
  @b_2("Order"           ) var order           : Int?    = null,
  @b_2("OverBallDisplay" ) var overBallDisplay : String? = null,
  @b_2("Runs"            ) var runs            : Int?    = null,
  @b_2("InningsBallId"   ) var inningsBallId   : Int?    = null

) : Serializable
