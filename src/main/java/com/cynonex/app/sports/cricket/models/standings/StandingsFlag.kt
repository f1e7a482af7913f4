package com.cynonex.app.sports.cricket.models.standings

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Which columns of the standings table the competition fills; each is null when its key is absent.
 */
data class StandingsFlag(

    @SerializedName("HasPlayed") var hasPlayed: Boolean? = null,
    @SerializedName("HasWon") var hasWon: Boolean? = null,
    @SerializedName("HasLost") var hasLost: Boolean? = null,
    @SerializedName("HasTied") var hasTied: Boolean? = null,
    @SerializedName("HasDrawn") var hasDrawn: Boolean? = null,
    @SerializedName("HasNoResult") var hasNoResult: Boolean? = null,
    @SerializedName("HasBonus") var hasBonus: Boolean? = null,
    @SerializedName("HasPoints") var hasPoints: Boolean? = null,
    @SerializedName("HasNetRunRate") var hasNetRunRate: Boolean? = null

) : Serializable
