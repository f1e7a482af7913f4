/*
 * Holds one cricket match summary as Gson reads it from JSON, with each property bound to its
 * capitalised JSON key by @SerializedName. The match record nests the competition, both teams, the
 * venue, and lists of innings, channels and officials, alongside flat flags, text, counts and id
 * fields. Every property is a nullable var that defaults to null, so any key absent from the
 * payload stays null. Callers must null-check each value before use.
 */
package com.cynonex.app.sports.cricket.models.summary

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can call; absent keys therefore keep their null defaults instead of being left unset.
 * Because this is a data class, equals, hashCode, toString and copy use every property, including
 * the nested lists. Java serialization writes the whole object graph, so Competition, HomeTeam,
 * AwayTeam, Venue, Inning, Channel and Official must also be Serializable, or writing a Fixture
 * that holds one of them throws NotSerializableException.
 */
data class Fixture(

    @SerializedName("Competition")
    var competition: Competition? = null,
    @SerializedName("HomeTeam")
    var homeTeam: HomeTeam? = null,
    @SerializedName("AwayTeam")
    var awayTeam: AwayTeam? = null,
    @SerializedName("Venue")
    var venue: Venue? = null,
    @SerializedName("Innings")
    var innings: ArrayList<Inning>? = null,
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("StartDateTime")
    var startDateTime: String? = null,
    @SerializedName("EndDateTime")
    var endDateTime: String? = null,
    @SerializedName("GameTypeId")
    var gameTypeId: Int? = null,
    @SerializedName("GameType")
    var gameType: String? = null,
    @SerializedName("IsLive")
    var isLive: Boolean? = null,
    @SerializedName("IsCompleted")
    var isCompleted: Boolean? = null,
    @SerializedName("IsDuckworthLewis")
    var isDuckworthLewis: Boolean? = null,
    @SerializedName("MatchDay")
    var matchDay: Int? = null,
    @SerializedName("NumberOfDays")
    var numberOfDays: Int? = null,
    @SerializedName("ResultText")
    var resultText: String? = null,
    @SerializedName("ResultTypeId")
    var resultTypeId: String? = null,
    @SerializedName("ResultType")
    var resultType: String? = null,
    @SerializedName("GameStatusId")
    var gameStatusId: String? = null,
    @SerializedName("GameStatus")
    var gameStatus: String? = null,
    @SerializedName("TossResult")
    var tossResult: String? = null,
    @SerializedName("TossDecision")
    var tossDecision: String? = null,
    @SerializedName("WinningMargin")
    var winningMargin: Int? = null,
    @SerializedName("WinTypeId")
    var winTypeId: String? = null,
    @SerializedName("WinType")
    var winType: String? = null,
    @SerializedName("TicketUrl")
    var ticketUrl: String? = null,
    @SerializedName("Featured")
    var featured: Boolean? = null,
    @SerializedName("IsWomensMatch")
    var isWomensMatch: Boolean? = null,
    @SerializedName("FanHashTag")
    var fanHashTag: String? = null,
    @SerializedName("TwitterHandle")
    var twitterHandle: String? = null,
    @SerializedName("SocialEventId")
    var socialEventId: String? = null,
    @SerializedName("TuneIn")
    var tuneIn: Boolean? = null,
    @SerializedName("MatchDayHomePageImageUrl")
    var matchDayHomePageImageUrl: String? = null,
    @SerializedName("FanSocialEventId")
    var fanSocialEventId: String? = null,
    @SerializedName("IsVideoReplays")
    var isVideoReplays: Boolean? = null,
    @SerializedName("GamedayStatus")
    var gamedayStatus: String? = null,
    @SerializedName("IsEnableGameday")
    var isEnableGameday: Boolean? = null,
    @SerializedName("MoreInfoUrl")
    var moreInfoUrl: String? = null,
    @SerializedName("OversRemaining")
    var oversRemaining: String? = null,
    @SerializedName("Order")
    var order: Int? = null,
    @SerializedName("CompetitionId")
    var competitionId: Int? = null,
    @SerializedName("VenueId")
    var venueId: Int? = null,
    @SerializedName("HomeTeamId")
    var homeTeamId: Int? = null,
    @SerializedName("AwayTeamId")
    var awayTeamId: Int? = null,
    @SerializedName("Channels")
    var channels: ArrayList<Channel>? = null,
    @SerializedName("Officials")
    var officials: ArrayList<Official>? = null,
    @SerializedName("LegacyFixtureId")
    var legacyFixtureId: Int? = null,
    @SerializedName("IsInProgress")
    var isInProgress: Boolean? = null,
    @SerializedName("TotalOvers")
    var totalOvers: String? = null,
    @SerializedName("IsPublished")
    var isPublished: Boolean? = null

) : Serializable
