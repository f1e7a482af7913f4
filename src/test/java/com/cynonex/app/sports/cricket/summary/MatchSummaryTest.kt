/*
 * Robolectric tests of the match summary screen: each opens ActivityMatchSummary with the extras a
 * fixture row sends, lets it settle, then reads the MatchSummaryFragment's view binding and
 * compares the texts and visibilities shown. Match 1001 is completed, 1002 live and 1003 upcoming,
 * while 9999 and a stopped server cover the error and failure paths. Two tests drive the
 * fragment's callback or partnership task directly instead of going through the network. The last
 * one pauses and resumes the activity to check that timed reloads happen only while the screen is
 * resumed.
 */
package com.cynonex.app.sports.cricket.summary

import android.content.Intent
import android.view.View
import app.matchsummary.MatchSummaryFragment
import app.matchsummary.PartnershipLookupTask
import com.cynonex.app.sports.cricket.AppTest
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary
import com.cynonex.app.sports.cricket.ui.activity.ActivityPointTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import retrofit2.Response
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.concurrent.Executor

class MatchSummaryTest : AppTest() {

    /** The screen as a fixture row starts it (MatchItemClickListener's extras). */
    private fun open(matchId: String, title: String, live: Boolean): ActivityController<ActivityMatchSummary> {
        // CompetitionId 101 and the series name are the values the options-button test expects to
        // reach the point table.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMatchSummary::class.java)
            .putExtra("MatchId", matchId).putExtra("CompetitionId", "101").putExtra("title", title)
            .putExtra("series_name", "Coastal Premier T20 2026").putExtra("isLiveMatch", live)
        // setup() runs the activity through create, start and resume, so the fragment is attached
        // before the caller looks for it.
        return Robolectric.buildActivity(ActivityMatchSummary::class.java, intent).setup()
    }

    /**
     * single() throws when the activity holds no summary fragment or more than one, so the test
     * fails early.
     */
    private fun summaryTab(activity: ActivityMatchSummary) =
        activity.supportFragmentManager.fragments.filterIsInstance<MatchSummaryFragment>().single()

    /**
     * Formats a UTC instant in the JVM's default zone and locale, so the expectation follows the
     * test machine. In UTC with an English locale, 2026-03-14T14:00:00Z and the pattern "dd MMM
     * yyyy hh:mmaa" give 14 Mar 2026 02:00PM.
     */
    private fun local(utc: String, pattern: String) = SimpleDateFormat(pattern).format(Date.from(Instant.parse(utc)))

    @Test
    fun completedMatchShowsCardTossVenueMatchTimeAndOfficials() {
        val tab = summaryTab(open("1001", "HAW vs RIV", false).get())
        settle()
        val b = tab.binding!!
        // The result line follows from the scores: 164 against 156 is a win by 8 runs. Overs keep
        // a leading space, as in " (20)".
        assertEquals(
            listOf("Coastal Premier T20 2026", "T20", "Completed", "HAW", "7-164", " (20)", "RIV", "4-156", " (20)",
                "Harbour Hawks won by 8 runs"),
            texts(b.summaryCard.root)
        )
        val start = local("2026-03-14T14:00:00Z", "dd MMM yyyy hh:mmaa")
        val end = local("2026-03-14T17:30:00Z", "dd MMM yyyy hh:mmaa")
        assertEquals("Match Time: $start - $end", b.matchTime.text.toString())
        assertEquals("Venue: Harbour Oval", b.venue.text.toString())
        assertEquals("Toss: Riverside Rangers won the toss and elected to bowl", b.toss.text.toString())
        assertEquals("Derek Stone, Peter Langley", b.onFieldUmpires.text.toString())
        assertEquals("Suresh Venkat", b.videoUmpires.text.toString())
        assertEquals("Alan Morrow", b.matchReferee.text.toString())
        assertEquals(View.GONE, b.progress.visibility)
    }

    @Test
    fun liveMatchShowsScoresCurrentPartnershipAndBowler() {
        val tab = summaryTab(open("1002", "SUM vs VAL", true).get())
        settle()
        val b = tab.binding!!
        // The chase target is 166, one more than 165: 166 - 105 leaves 61 runs, and 20 overs (120
        // balls) minus 12.3 overs (75 balls) leaves 45 balls.
        assertEquals(
            listOf("Coastal Premier T20 2026", "T20", "Live", "SUM", "3-165", " (20)", "VAL", "2-105", " (12.3)",
                "Valley Vipers need 61 runs from 45 balls"),
            texts(b.summaryCard.root)
        )
        // The strike rate is 54 / 37 * 100 = 145.945..., shown as 145.95. For the bowler, 2.3
        // overs are 15 balls, so 24 runs over 2.5 overs is an economy of 9.60. A partnership with
        // no balls yet shows a rate of 0.00.
        assertEquals(
            listOf("0 Runs, 0 balls, RR: 0.00", "( Ishan Kerr 0, Harvey Rao 0 )",
                "Ishan Kerr", "54", "37", "4", "2", "145.95",
                "Harvey Rao*", "0", "0", "0", "0", "0.00",
                "Yusuf Varma", "2.3", "0", "24", "1", "9.60"),
            texts(b.liveSection)
        )
        // The away side is batting. The home indicator must be INVISIBLE, not GONE, so switching
        // it to GONE would fail this test.
        assertEquals(View.VISIBLE, b.battingIndicators.awayIndicator.visibility)
        assertEquals(View.INVISIBLE, b.battingIndicators.homeIndicator.visibility)
    }

    @Test
    fun upcomingMatchShowsStartTimeAndNoLiveSection() {
        val tab = summaryTab(open("1003", "LAK vs HAW", false).get())
        settle()
        val b = tab.binding!!
        assertEquals(
            listOf("Coastal Premier T20 2026", "T20", "Upcoming", "LAK", "HAW", local("2026-03-18T14:00:00Z", "dd MMM yyyy  hh:mmaa")),
            texts(b.summaryCard.root).filter { it.isNotEmpty() }
        )
        assertEquals(View.GONE, b.liveSection.visibility)
        assertEquals("Toss: -", b.toss.text.toString())
    }

    @Test
    fun aFixtureWithoutItsAwayTeamShowsTheAwayDefaults() {
        val tab = summaryTab(open("1003", "LAK vs HAW", false).get())
        settle()
        // currentSummary is held on the fragment class. The test edits that fixture in place and
        // replays it through the callback, so no settle is needed afterwards.
        val summary = MatchSummaryFragment.currentSummary!!
        summary.fixture!!.awayTeam = null
        // onResponse needs a call object. Response.success wraps the edited summary as a
        // successful response.
        tab.summaryCallback.onResponse(tab.summaryApi!!.getSummary("1003")!!, Response.success(summary))

        assertEquals(listOf("LAK", "Away"), listOf(tab.cardBinding!!.homeShortName, tab.cardBinding!!.awayShortName).map { it.text.toString() })
        assertEquals("Away Team", tab.binding!!.awaySquadName.text.toString())
    }

    @Test
    fun thePartnershipLookupOfALeftScreenPostsNothing() {
        summaryTab(open("1002", "SUM vs VAL", true).get())
        settle()
        val current = MatchSummaryFragment.currentSummary!!.fixture!!.innings!!.last()
        // There is no assertion: the test passes if the lookup, run for a fragment that was never
        // attached, throws nothing. The executor runs the work on the calling thread.
        PartnershipLookupTask(MatchSummaryFragment()).executeOnExecutor(Executor { it.run() }, current)
    }

    @Test
    fun responseErrorAndFailedCallHideTheProgress() {
        val unknown = summaryTab(open("9999", "A vs B", false).get())
        settle()
        // 9999 is in no fixture, so the summary request gets an error answer. The progress still
        // hides and the title stays empty.
        assertEquals(View.GONE, unknown.binding!!.progress.visibility)
        assertEquals("", unknown.cardBinding!!.matchTitle.text.toString())

        // Stopping the server makes the next request fail outright, which covers the failure
        // callback rather than an error body.
        server.stop()
        val failed = summaryTab(open("1001", "HAW vs RIV", false).get())
        settle()
        assertEquals(View.GONE, failed.binding!!.progress.visibility)
        assertEquals("", failed.cardBinding!!.matchTitle.text.toString())
    }

    @Test
    fun optionsButtonOpensThePointTableOfTheMatchCompetition() {
        val activity = open("1001", "HAW vs RIV", false).get()
        // The click needs no loaded summary. The competition id and series name that reach the
        // point table are the ones open() put in the intent, with the key now spelled
        // competitionId.
        activity.binding!!.optionsButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityPointTable::class.java.name, started.component!!.className)
        assertEquals("101", started.getStringExtra("competitionId"))
        assertEquals("Coastal Premier T20 2026", started.getStringExtra("series_name"))
    }

    @Test
    fun refreshTimerTickReloadsTheSummaryWhileTheScreenIsResumed() {
        val controller = open("1002", "SUM vs VAL", true)
        settle()
        val status = summaryTab(controller.get()).cardBinding!!.matchStatus
        // Clearing the status makes a reload visible, because only a fresh bind puts Live back.
        status.text = ""
        controller.pause()
        // While paused, the 31000 given to settle must bring no reload, so the status stays empty.
        settle(31000)
        assertEquals("", status.text.toString())
        controller.resume()
        // After resume the same span brings a reload, and the status reads Live again.
        settle(31000)
        assertEquals("Live", status.text.toString())
    }
}
