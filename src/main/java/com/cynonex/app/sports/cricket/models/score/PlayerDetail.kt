/*
 * Holds one player's per-format details read by Gson from capitalized JSON keys; gameTypeId and
 * debutDate stay Strings, and missing keys remain null.
 */
package com.cynonex.app.sports.cricket.models.score

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

data class PlayerDetail(
    @field:b_2("PlayerId")
    var playerId: Int? = null,
    @field:b_2("GameTypeId")
    var gameTypeId: String? = null,
    @field:b_2("GameType")
    var gameType: String? = null,
    @field:b_2("DebutDate")
    var debutDate: String? = null,
    @field:b_2("ImageUrl")
    var imageUrl: String? = null,
) : Serializable
