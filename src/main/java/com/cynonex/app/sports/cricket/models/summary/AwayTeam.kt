/*
 * Holds one team's details within a cricket match summary, with Gson filling each field from the
 * JSON key named in its annotation; Serializable lets it travel whole.
 */
package com.cynonex.app.sports.cricket.models.summary

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable and defaults to null, so a missing JSON key stays null. The field
 * target places each name on the backing field, where Gson reads it.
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
