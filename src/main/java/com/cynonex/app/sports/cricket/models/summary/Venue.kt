/*
 * Describes a match venue's identity, location and contact details as Gson decodes them from
 * capitalized JSON keys.
 */
package com.cynonex.app.sports.cricket.models.summary

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Latitude and Longitude stay strings, so callers must parse them before any numeric use.
 */
data class Venue(
    @SerializedName("Id") var id: Int? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("City") var city: String? = null,
    @SerializedName("ImageUrl") var imageUrl: String? = null,
    @SerializedName("Latitude") var latitude: String? = null,
    @SerializedName("Longitude") var longitude: String? = null,
    @SerializedName("PhoneNumber") var phoneNumber: String? = null
) : Serializable
