package com.cynonex.app.sports.cricket.models.standings

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The team of a standings row.
 */
data class Team(

    @SerializedName("Id") var id: Int? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("ShortName") var shortName: String? = null,
    @SerializedName("LogoUrl") var logoUrl: String? = null

) : Serializable
