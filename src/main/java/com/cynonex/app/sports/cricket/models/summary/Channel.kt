/*
 * Describes one channel entry from a cricket summary, which Gson fills through the key
 * annotations.
 */
package com.cynonex.app.sports.cricket.models.summary

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property defaults to null, so absent keys leave it null; the logo and URL values are kept
 * as unparsed strings.
 */
data class Channel(
    @field:JsonKey("ChannelConstantId")
    var channelConstantId: Int? = null,
    @field:JsonKey("Id")
    var id: Int? = null,
    @field:JsonKey("ChannelLogo")
    var channelLogo: String? = null,
    @field:JsonKey("ChannelName")
    var channelName: String? = null,
    @field:JsonKey("ChannelURL")
    var channelURL: String? = null,
    @field:JsonKey("ChannelType")
    var channelType: String? = null,
    @field:JsonKey("RegistrationUrl")
    var registrationUrl: String? = null
) : Serializable
