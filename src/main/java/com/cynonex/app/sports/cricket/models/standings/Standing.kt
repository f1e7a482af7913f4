/*
 * Holds one team's row of a cricket standings table, filled from JSON whose keys are given by b_2,
 * an alias for Gson's SerializedName. Points, run rate and bonus values are kept as strings, and
 * Java Serializable lets instances be stored or passed whole.
 */
package com.cynonex.app.sports.cricket.models.standings

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only these constructor properties take part in the generated equals, hashCode, toString and
 * copy.
 */
data class Standing(

        @field:b_2("Team")
        var team: Team? = null,

        @field:b_2("CompetitionId")
        var competitionId: Int? = null,

        @field:b_2("TeamId")
        var teamId: Int? = null,

        @field:b_2("GroupName")
        var groupName: String? = null,

        @field:b_2("RoundType")
        var roundType: String? = null,

        @field:b_2("Deductions")
        var deductions: String? = null,

        @field:b_2("Drawn")
        var drawn: Int? = null,

        @field:b_2("Lost")
        var lost: Int? = null,

        @field:b_2("MatchTied")
        var matchTied: Int? = null,

        @field:b_2("NetRunRate")
        var netRunRate: String? = null,

        @field:b_2("NoResult")
        var noResult: Int? = null,

        @field:b_2("Played")
        var played: Int? = null,

        @field:b_2("Points")
        var points: String? = null,

        @field:b_2("Position")
        var position: Int? = null,

        @field:b_2("Won")
        var won: Int? = null,

        @field:b_2("BattingBonus")
        var battingBonus: String? = null,

        @field:b_2("BowlingBonus")
        var bowlingBonus: String? = null,

        @field:b_2("Bonus")
        var bonus: String? = null,

        @field:b_2("LegacyTeamId")
        var legacyTeamId: Int? = null,

        @field:b_2("TeamName")
        var teamName: String? = null) : Serializable {

    /**
     * Declared in the body, so it defaults to false and two standings differing only here still
     * compare equal.
     */
    var isGroup: Boolean = false

    /**
     * Has no backing field and reads groupName on each access, so it is null whenever groupName
     * is.
     */
    val groupingKey: String?
        get() = groupName

    companion object {

        /**
         * Java serialization checks this id, and changing it makes previously serialized standings
         * fail to deserialize.
         */
        private const val serialVersionUID = -1923027203913531438
    }
}
