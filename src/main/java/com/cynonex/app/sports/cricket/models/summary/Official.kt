/*
 * Holds a match official's name, umpire type and retirement flag, decoded by Gson from capitalised
 * JSON keys.
 */
package com.cynonex.app.sports.cricket.models.summary

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

/**
 * Missing keys leave fields null, since each defaults to null.
 */
data class Official(
    @JsonName("FirstName")
    var firstName: String? = null,
    @JsonName("LastName")
    var lastName: String? = null,
    @JsonName("Initials")
    var initials: String? = null,
    @JsonName("UmpireType")
    var umpireType: String? = null,
    @JsonName("HasRetired")
    var hasRetired: Boolean? = null
): Serializable
