/*
 * Holds one match official read by Gson from capitalized JSON keys; every field is nullable and
 * defaults to null, so absent keys stay null.
 */
package com.cynonex.app.sports.cricket.models.score

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

data class Official(
    @field:b_2("FirstName")
    var firstName: String? = null,
    @field:b_2("LastName")
    var lastName: String? = null,
    @field:b_2("Initials")
    var initials: String? = null,
    @field:b_2("UmpireType")
    var umpireType: String? = null,
    @field:b_2("HasRetired")
    var hasRetired: Boolean? = null,
) : Serializable
