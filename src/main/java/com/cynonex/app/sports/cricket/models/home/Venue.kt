/*
 * Holds one match venue as Gson reads it from JSON, matching each field to the capitalised key in
 * its annotation.
 */
package com.cynonex.app.sports.cricket.models.home

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Latitude and longitude arrive as strings, so callers must parse them before use. Any absent key
 * leaves its field null.
 */
data class Venue(

    @SerializedName("Id")
    var id: Int? = null,

    @SerializedName("Name")
    var name: String? = null,

    @SerializedName("City")
    var city: String? = null,

    @SerializedName("ImageUrl")
    var imageUrl: String? = null,

    @SerializedName("Latitude")
    var latitude: String? = null,

    @SerializedName("Longitude")
    var longitude: String? = null,

    @SerializedName("PhoneNumber")
    var phoneNumber: String? = null,

): Serializable
