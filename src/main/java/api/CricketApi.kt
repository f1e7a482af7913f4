/*
 * Declares the GET requests the app sends to the server at ApiClient's base address. Each returns
 * a Retrofit Call that the caller runs or enqueues, and the Gson converter builds the model named
 * in Call from the reply body.
 */
package api

import com.cynonex.app.sports.cricket.models.commantary.CommentsMain
import com.cynonex.app.sports.cricket.models.home.MatchFix
import com.cynonex.app.sports.cricket.models.score.Scorecard
import com.cynonex.app.sports.cricket.models.series.SeriesMain
import com.cynonex.app.sports.cricket.models.standings.StandingsMain
import com.cynonex.app.sports.cricket.models.summary.Summary
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app's one Retrofit service. The fixture calls take how many upcoming, in-progress and
 * completed fixtures to send. The commentary calls send one innings, its overs newest first, a
 * page at a time; getComments sends the page of overs before fromOver.
 */
interface CricketApi {

    /**
     * The three counts go as query strings; Retrofit leaves out any query parameter passed as
     * null, so a null count is not sent at all.
     */
    @GET("fixtures")
    fun getFixtures(
        @Query("upcoming") upcoming: String?,
        @Query("inProgress") inProgress: String?,
        @Query("completed") completed: String?
    ): Call<MatchFix>

    @GET("competition/fixtures")
    fun getMatchFixtures(
        @Query("competitionId") competitionId: String?,
        @Query("upcoming") upcoming: String?,
        @Query("inProgress") inProgress: String?,
        @Query("completed") completed: String?
    ): Call<MatchFix>

    /**
     * The Kotlin name is tourCompetitionId, but the query key sent is competitionId, the same key
     * getMatchFixtures uses.
     */
    @GET("tour/fixtures")
    fun getMatches(
        @Query("competitionId") tourCompetitionId: String?,
        @Query("upcoming") upcoming: String?,
        @Query("inProgress") inProgress: String?,
        @Query("completed") completed: String?
    ): Call<MatchFix>

    @GET("standings")
    fun getStandings(@Query("competitionId") competitionId: String?): Call<StandingsMain>

    @GET("series")
    fun getSeries(): Call<SeriesMain>

    @GET("summary")
    fun getSummary(@Query("matchId") matchId: String?): Call<Summary>

    @GET("scorecard")
    fun getScorecard(@Query("matchId") matchId: String?): Call<Scorecard>

    @GET("commentary")
    fun getCommentary(
        @Query("matchId") matchId: String?,
        @Query("innings") innings: String?
    ): Call<CommentsMain>

    /**
     * Sends the same path and queries as getCommentary.
     */
    @GET("commentary")
    fun fetchComments(
        @Query("matchId") matchId: String?,
        @Query("innings") innings: String?
    ): Call<CommentsMain>

    /**
     * Unlike the other commentary calls, this one names the match by key rather than by matchId.
     */
    @GET("commentary/more")
    fun getComments(
        @Query("key") apiKey: String?,
        @Query("innings") innings: String?,
        @Query("fromOver") fromOver: String?
    ): Call<CommentsMain>
}
