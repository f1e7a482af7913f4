/*
 * Holds a team's identity, image links, home, toss and match-winner flags, and bonus values as
 * read from JSON. Each property takes the JSON key named in its field annotation and stays null
 * when that key is absent.
 */
package com.cynonex.app.sports.cricket.models.commantary

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property defaults to null, so a no-argument constructor exists, and Serializable allows
 * Java serialization of instances.
 */
data class AwayTeam(
    @field:b_2("Id")
    var id: Int? = null,

    @field:b_2("Name")
    var name: String? = null,

    @field:b_2("ShortName")
    var shortName: String? = null,

    @field:b_2("TeamColor")
    var teamColor: String? = null,

    @field:b_2("LogoUrl")
    var logoUrl: String? = null,

    @field:b_2("BackgroundImageUrl")
    var backgroundImageUrl: String? = null,

    @field:b_2("TeambadgeImageUrl")
    var teambadgeImageUrl: String? = null,

    @field:b_2("IsHomeTeam")
    var isHomeTeam: Boolean? = null,

    @field:b_2("IsTossWinner")
    var isTossWinner: Boolean? = null,

    @field:b_2("IsMatchWinner")
    var isMatchWinner: Boolean? = null,

    @field:b_2("BattingBonus")
    var battingBonus: String? = null,

    @field:b_2("BowlingBonus")
    var bowlingBonus: String? = null,

    @field:b_2("IsActive")
    var isActive: Boolean? = null

) : Serializable
