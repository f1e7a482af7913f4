/*
 * Holds one cricket fixture record as Gson reads it from JSON, with PascalCase keys mapped to
 * camelCase properties through SerializedName, imported here as JsonKey. Nested competition, team,
 * venue and innings objects sit beside flat scalar fields such as result text, toss details,
 * status flags and ids. Every property is nullable and defaults to null, so a key that is missing
 * from the JSON stays null and each caller has to null-check it. Some ids are typed String (result
 * type, game status, win type) and others Int, so a JSON value must match the declared type for
 * Gson to parse it.
 */
package com.cynonex.app.sports.cricket.models.home

import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which Gson uses before it sets the fields. The generated equals and hashCode cover
 * all of these mutable properties, including the innings list, so changing a fixture after it has
 * been put in a hashed set or map changes its hash. Java serialization of an instance succeeds
 * only if the nested types and the Inning objects are Serializable as well.
 */
data class CompletedFixture(

    @JsonKey("Competition")
    var competition: Competition? = null,

    @JsonKey("HomeTeam")
    var homeTeam: HomeTeam? = null,

    @JsonKey("AwayTeam")
    var awayTeam: AwayTeam? = null,

    @JsonKey("Venue")
    var venue: Venue? = null,

    @JsonKey("Innings")
    var innings: ArrayList<Inning>? = null,

    @JsonKey("Id")
    var id: Int? = null,

    @JsonKey("Name")
    var name: String? = null,

    @JsonKey("StartDateTime")
    var startDateTime: String? = null,

    @JsonKey("EndDateTime")
    var endDateTime: String? = null,

    @JsonKey("GameTypeId")
    var gameTypeId: Int? = null,

    @JsonKey("GameType")
    var gameType: String? = null,

    @JsonKey("IsLive")
    var isLive: Boolean? = null,

    @JsonKey("IsCompleted")
    var isCompleted: Boolean? = null,

    @JsonKey("IsDuckworthLewis")
    var isDuckworthLewis: Boolean? = null,

    @JsonKey("MatchDay")
    var matchDay: Int? = null,

    @JsonKey("NumberOfDays")
    var numberOfDays: Int? = null,

    @JsonKey("ResultText")
    var resultText: String? = null,

    @JsonKey("ResultTypeId")
    var resultTypeId: String? = null,

    @JsonKey("ResultType")
    var resultType: String? = null,

    @JsonKey("GameStatusId")
    var gameStatusId: String? = null,

    @JsonKey("GameStatus")
    var gameStatus: String? = null,

    @JsonKey("TossResult")
    var tossResult: String? = null,

    @JsonKey("TossDecision")
    var tossDecision: String? = null,

    @JsonKey("WinningMargin")
    var winningMargin: Int? = null,

    @JsonKey("WinTypeId")
    var winTypeId: String? = null,

    @JsonKey("WinType")
    var winType: String? = null,

    @JsonKey("TicketUrl")
    var ticketUrl: String? = null,

    @JsonKey("Featured")
    var featured: Boolean? = null,

    @JsonKey("IsWomensMatch")
    var isWomensMatch: Boolean? = null,

    @JsonKey("FanHashTag")
    var fanHashTag: String? = null,

    @JsonKey("TwitterHandle")
    var twitterHandle: String? = null,

    @JsonKey("SocialEventId")
    var socialEventId: String? = null,

    @JsonKey("TuneIn")
    var tuneIn: Boolean? = null,

    @JsonKey("MatchDayHomePageImageUrl")
    var matchDayHomePageImageUrl: String? = null,

    @JsonKey("FanSocialEventId")
    var fanSocialEventId: String? = null,

    @JsonKey("IsVideoReplays")
    var isVideoReplays: Boolean? = null,

    @JsonKey("GamedayStatus")
    var gamedayStatus: String? = null,

    @JsonKey("IsEnableGameday")
    var isEnableGameday: Boolean? = null,

    @JsonKey("MoreInfoUrl")
    var moreInfoUrl: String? = null,

    @JsonKey("OversRemaining")
    var oversRemaining: String? = null,

    @JsonKey("Order")
    var order: Int? = null,

    @JsonKey("CompetitionId")
    var competitionId: Int? = null,

    @JsonKey("VenueId")
    var venueId: Int? = null,

    @JsonKey("HomeTeamId")
    var homeTeamId: Int? = null,

    @JsonKey("AwayTeamId")
    var awayTeamId: Int? = null,

    @JsonKey("LegacyFixtureId")
    var legacyFixtureId: Int? = null,

    @JsonKey("IsInProgress")
    var isInProgress: Boolean? = null,

    @JsonKey("TotalOvers")
    var totalOvers: String? = null,

    @JsonKey("IsPublished")
    var isPublished: Boolean? = null

) : Serializable
