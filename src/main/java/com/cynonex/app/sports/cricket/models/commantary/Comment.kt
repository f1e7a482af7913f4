/*
 * Carries one commentary entry that Gson reads from JSON.
 */
package com.cynonex.app.sports.cricket.models.commantary

import java.io.Serializable

import com.google.gson.annotations.SerializedName as FieldName

/**
 * commentTypeId is a String while overNumber is an Int, and an absent key leaves its property
 * null.
 */
data class Comment (

  @FieldName("CommentTypeId") var commentTypeId : String? = null,
  @FieldName("Message"       ) var message       : String? = null,
  @FieldName("OverNumber"    ) var overNumber    : Int?    = null

): Serializable
