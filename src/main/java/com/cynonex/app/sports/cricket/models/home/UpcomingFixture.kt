/*
 * Holds one fixture record read from JSON by Gson, with each Kotlin property bound to the feed's
 * capitalized key through the SerializedName annotation imported under the alias SerializedKey.
 * Every property is a nullable var that defaults to null, so a key missing from the JSON leaves
 * that property null. Start and end times stay as raw strings and are not parsed here.
 */
package com.cynonex.app.sports.cricket.models.home

import java.io.Serializable
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * nested Competition, HomeTeam, AwayTeam and Venue objects, so two fixtures are equal only if all
 * of those match. Java serialization of a fixture succeeds only when each nested object it holds
 * is Serializable or null. Some id-like values, such as ResultTypeId and GameStatusId, are typed
 * String while the other ids are Int. Changing a property's type changes which JSON values Gson
 * will accept for that key.
 */
data class UpcomingFixture(
    @SerializedKey("Competition") var competition: Competition? = null,
    @SerializedKey("HomeTeam") var homeTeam: HomeTeam? = null,
    @SerializedKey("AwayTeam") var awayTeam: AwayTeam? = null,
    @SerializedKey("Venue") var venue: Venue? = null,
    @SerializedKey("Id") var id: Int? = null,
    @SerializedKey("Name") var name: String? = null,
    @SerializedKey("StartDateTime") var startDateTime: String? = null,
    @SerializedKey("EndDateTime") var endDateTime: String? = null,
    @SerializedKey("GameTypeId") var gameTypeId: Int? = null,
    @SerializedKey("GameType") var gameType: String? = null,
    @SerializedKey("IsLive") var isLive: Boolean? = null,
    @SerializedKey("IsCompleted") var isCompleted: Boolean? = null,
    @SerializedKey("IsDuckworthLewis") var isDuckworthLewis: Boolean? = null,
    @SerializedKey("MatchDay") var matchDay: Int? = null,
    @SerializedKey("NumberOfDays") var numberOfDays: Int? = null,
    @SerializedKey("ResultText") var resultText: String? = null,
    @SerializedKey("ResultTypeId") var resultTypeId: String? = null,
    @SerializedKey("ResultType") var resultType: String? = null,
    @SerializedKey("GameStatusId") var gameStatusId: String? = null,
    @SerializedKey("GameStatus") var gameStatus: String? = null,
    @SerializedKey("TossResult") var tossResult: String? = null,
    @SerializedKey("TossDecision") var tossDecision: String? = null,
    @SerializedKey("TicketUrl") var ticketUrl: String? = null,
    @SerializedKey("Featured") var featured: Boolean? = null,
    @SerializedKey("IsWomensMatch") var isWomensMatch: Boolean? = null,
    @SerializedKey("FanHashTag") var fanHashTag: String? = null,
    @SerializedKey("TwitterHandle") var twitterHandle: String? = null,
    @SerializedKey("SocialEventId") var socialEventId: String? = null,
    @SerializedKey("TuneIn") var tuneIn: Boolean? = null,
    @SerializedKey("MatchDayHomePageImageUrl") var matchDayHomePageImageUrl: String? = null,
    @SerializedKey("FanSocialEventId") var fanSocialEventId: String? = null,
    @SerializedKey("IsVideoReplays") var isVideoReplays: Boolean? = null,
    @SerializedKey("GamedayStatus") var gamedayStatus: String? = null,
    @SerializedKey("IsEnableGameday") var isEnableGameday: Boolean? = null,
    @SerializedKey("MoreInfoUrl") var moreInfoUrl: String? = null,
    @SerializedKey("OversRemaining") var oversRemaining: String? = null,
    @SerializedKey("Order") var order: Int? = null,
    @SerializedKey("CompetitionId") var competitionId: Int? = null,
    @SerializedKey("VenueId") var venueId: Int? = null,
    @SerializedKey("HomeTeamId") var homeTeamId: Int? = null,
    @SerializedKey("AwayTeamId") var awayTeamId: Int? = null,
    @SerializedKey("LegacyFixtureId") var legacyFixtureId: Int? = null,
    @SerializedKey("IsInProgress") var isInProgress: Boolean? = null,
    @SerializedKey("TotalOvers") var totalOvers: String? = null,
    @SerializedKey("IsPublished") var isPublished: Boolean? = null
) : Serializable
