/*
 * Home is launched against StubServer, and the tests check what its Recent, Live and Upcoming
 * lists show, the extras each row click passes, refresh by menu and by the 30 s timer, and failed
 * or error calls. bannerImage acts as the loader: it is visible while a fixtures call is out and
 * hidden after the call ends. awaitCall waits on it. Some tests stop the server and later restart
 * it on the same port, since ApiClient keeps that base URL.
 */
package com.cynonex.app.sports.cricket.home

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import com.cynonex.app.sports.cricket.AppTest
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.ui.activity.ActivityHomeMain
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration
import java.util.TimeZone

class HomeFixturesTest : AppTest() {
    /**
     * The zone is captured when the test is constructed and restored after each test, because one
     * test changes the process-wide default.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    // Home as the splash starts it.
    private fun launch() = Robolectric.buildActivity(ActivityHomeMain::class.java,
        Intent(RuntimeEnvironment.getApplication(), ActivityHomeMain::class.java)).setup()

    // Runs the looper for 2 s of app time and then while the fixtures call is out (its loader shows).
    private fun ActivityHomeMain.awaitCall() {
        var rounds = 0
        // Runs at least 20 rounds (2 s), then continues while bannerImage is visible, up to 200
        // rounds (20 s). For example, a call that ends at 3.5 s of app time stops the loop after
        // about 35 rounds.
        while ((rounds < 20 || binding!!.bannerImage.visibility == View.VISIBLE) && rounds++ < 200) settle(100)
        // The final 500 ms lets the lists bind after the loader hides.
        settle(500)
    }

    private fun ActivityHomeMain.recent() = recentFragmentRef!!.binding!!.recyclerView
    private fun ActivityHomeMain.live() = liveFragmentRef!!.binding!!.recycler as RecyclerView
    private fun ActivityHomeMain.upcoming() = upcomingFragmentRef!!.binding!!.recycler as RecyclerView

    @Test
    fun tabsListTheCompletedLiveAndUpcomingFixtures() {
        // The zone is fixed at UTC+5:30 so the upcoming times don't depend on the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val home = launch().get()
        home.awaitCall()

        // Each row reads series, format and status, then each side's short name, its score as
        // wickets-runs, and its overs in brackets. Test scores join two innings with &.
        assertEquals(
            listOf(
                "Coastal Premier T20 2026", "T20", "Completed", "HAW", "7-164", " (20)", "RIV", "4-156", " (20)",
                "Harbour Hawks won by 8 runs",
                "Northland tour of Southland Test Series 2026", "Test", "Completed",
                "SOU", "10-100 & 10-112", " (21.4 & 25.5)", "NOR", "10-139 & 10-122", " (28.4 & 29.5)",
                "Northland won by 49 runs"
            ),
            texts(home.recent())
        )
        assertEquals(
            listOf(
                "Coastal Premier T20 2026", "T20", "Live", "SUM", "3-165", " (20)", "VAL", "2-105", " (12.3)",
                "Valley Vipers need 61 runs from 45 balls"
            ),
            texts(home.live())
        )
        // Start times are shown in the device's zone: 14:00 UTC is 7:30 PM in India.
        assertTrue(
            texts(home.upcoming()).containsAll(
                listOf(
                    "18 Mar 2026  07:30PM", "Lakeside Lions", "Harbour Hawks", "Coastal Premier T20 2026", "T20",
                    "Match 9 • Lakeside Stadium",
                    "20 Mar 2026  06:30AM", "Southland", "Northland", "Northland tour of Southland ODI Series 2026",
                    "ODI", "1st ODI • National Cricket Ground"
                )
            )
        )
        assertEquals(View.GONE, home.binding!!.bannerImage.visibility)
    }

    @Test
    fun rowClicksStartTheMatchSummaryWithTheMatchExtras() {
        val home = launch().get()
        home.awaitCall()

        home.recent().getChildAt(0).performClick()
        val recent = shadowOf(home).nextStartedActivity
        assertEquals(ActivityMatchSummary::class.java.name, recent.component!!.className)
        assertEquals("1001", recent.getStringExtra("MatchId"))
        assertEquals("101", recent.getStringExtra("CompetitionId"))
        assertEquals("HAW vs RIV", recent.getStringExtra("title"))
        assertEquals("Coastal Premier T20 2026", recent.getStringExtra("series_name"))
        // The default passed to getBooleanExtra is the opposite of the expected value, so a
        // missing extra fails the check.
        assertEquals(false, recent.getBooleanExtra("isLiveMatch", true))

        home.live().getChildAt(0).performClick()
        val live = shadowOf(home).nextStartedActivity
        assertEquals(ActivityMatchSummary::class.java.name, live.component!!.className)
        assertEquals(listOf("1002", "101", "SUM vs VAL", "Coastal Premier T20 2026"),
            listOf("MatchId", "CompetitionId", "title", "series_name").map { live.getStringExtra(it) })
        assertEquals(true, live.getBooleanExtra("isLiveMatch", false))

        home.upcoming().getChildAt(1).performClick()
        val upcoming = shadowOf(home).nextStartedActivity
        assertEquals(ActivityMatchSummary::class.java.name, upcoming.component!!.className)
        assertEquals(listOf("2002", "202", "SOU vs NOR", "Northland tour of Southland ODI Series 2026"),
            listOf("MatchId", "CompetitionId", "title", "series_name").map { upcoming.getStringExtra(it) })
        assertEquals(false, upcoming.getBooleanExtra("isLiveMatch", true))
    }

    @Test
    fun menuRefreshFetchesAgain() {
        // The first fetch fails: nothing listens on the server's port yet.
        val port = server.port
        // The port is kept so the server can return on it later. ApiClient.baseUrl still points
        // there.
        server.stop()
        val home = launch().get()
        home.awaitCall()
        assertEquals(0, home.recent().childCount)
        assertEquals(View.GONE, home.binding!!.bannerImage.visibility)

        // On the same port, ApiClient's base URL reaches the new server without being set again.
        server = StubServer.start(port)
        shadowOf(home).clickMenuItem(R.id.action_refresh)
        home.awaitCall()

        // The refresh brings the same two completed fixtures and one live fixture as a normal
        // launch.
        assertEquals(2, home.recent().childCount)
        assertEquals(1, home.live().childCount)
        assertEquals(View.GONE, home.binding!!.bannerImage.visibility)
    }

    @Test
    fun refreshTimerTicksEvery30sOfResumedTime() {
        val port = server.port
        server.stop()
        val screen = launch()
        val home = screen.get()
        home.awaitCall()
        assertEquals(0, home.recent().childCount)

        // Paused, the timer keeps its time left and fetches nothing.
        screen.pause()
        server = StubServer.start(port)
        // Sixty seconds of app time pass while paused with the server up; a timer still running
        // would have fetched in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(0, home.recent().childCount)

        // Resumed, its tick comes when the 30 s run out and fetches the fixtures.
        screen.resume()
        // These 27 s, plus awaitCall's minimum 2 s, cover the time left on the timer, so its tick
        // falls inside the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(27))
        home.awaitCall()
        assertEquals(2, home.recent().childCount)
        assertEquals(1, home.live().childCount)
    }

    @Test
    fun failedCallLeavesTheListsAsTheyWereWithTheLoaderHidden() {
        val home = launch().get()
        home.awaitCall()
        // A snapshot of every pager text after a successful load.
        val shown = texts(home.binding!!.pager)

        server.stop()
        shadowOf(home).clickMenuItem(R.id.action_refresh)
        home.awaitCall()

        // The failed refresh neither cleared nor changed the lists.
        assertEquals(shown, texts(home.binding!!.pager))
        assertEquals(View.GONE, home.binding!!.bannerImage.visibility)
    }

    @Test
    fun errorResponseLeavesTheListsEmptyWithTheLoaderHidden() {
        // A path the server doesn't hold: the fixtures call gets an error response.
        ApiClient.baseUrl = server.baseUrl + "nothing/"
        val home = launch().get()
        home.awaitCall()

        assertEquals(0, home.recent().childCount)
        assertEquals(0, home.upcoming().childCount)
        assertEquals(View.GONE, home.binding!!.bannerImage.visibility)
        // Only the title and the three tab labels remain visible.
        assertEquals(listOf("Cricket Scores", "Recent", "Live", "Upcoming"), texts(home.binding!!.rootLayout))
    }
}
