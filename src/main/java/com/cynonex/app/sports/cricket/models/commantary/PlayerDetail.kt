/*
 * Player details for one game type, mapped by Gson from the JSON keys in the SerializedName
 * aliases.
 */
package com.cynonex.app.sports.cricket.models.commantary

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * gameTypeId and debutDate stay raw strings, not parsed.
 */
data class PlayerDetail(
    @b_2("PlayerId") var playerId: Int? = null,
    @b_2("GameTypeId") var gameTypeId: String? = null,
    @b_2("GameType") var gameType: String? = null,
    @b_2("DebutDate") var debutDate: String? = null,
    @b_2("ImageUrl") var imageUrl: String? = null,
): Serializable
