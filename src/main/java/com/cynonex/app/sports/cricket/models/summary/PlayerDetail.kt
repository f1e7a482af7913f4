/*
 * Carries a player's game-type and debut data, filled by Gson from the annotated JSON keys.
 */
package com.cynonex.app.sports.cricket.models.summary

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave their property at its null default.
 */
data class PlayerDetail(
    @SerializedName("PlayerId") var playerId: Int? = null,
    @SerializedName("GameTypeId") var gameTypeId: String? = null,
    @SerializedName("GameType") var gameType: String? = null,
    @SerializedName("DebutDate") var debutDate: String? = null,
    @SerializedName("ImageUrl") var imageUrl: String? = null
) : Serializable
