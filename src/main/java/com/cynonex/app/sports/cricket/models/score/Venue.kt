/*
 * Describes a venue as Gson reads it from JSON, with each property bound to a capitalized key
 * through the aliased SerializedName annotation.
 */
package com.cynonex.app.sports.cricket.models.score

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Latitude and longitude are kept as strings, not numbers, and every field defaults to null.
 */
data class Venue   (
    @JsonName("Id") var id : Int? = null,
    @JsonName("Name")var name: String? = null,
    @JsonName("City") var city : String? = null,
    @JsonName("ImageUrl") var imageUrl : String? = null,
    @JsonName("Latitude") var latitude : String? = null,
    @JsonName("Longitude") var longitude : String? = null,
    @JsonName("PhoneNumber") var phoneNumber : String? = null
) : Serializable
