/*
 * Exercises three screens in Robolectric: ActivitySeriesList, the ActivityMatchList it opens for a
 * competition, and the same activity in tour mode, where each competition of the tour gets its own
 * tab fragment. Tests either click through from the series list or build the match list directly
 * from extras, then compare the visible texts of every row. Rows are read by child index, which is
 * why the tall-screen qualifier is needed. Dates are compared under UTC, set before each test and
 * undone after it.
 */
package com.cynonex.app.sports.cricket.series

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tour.ui.SecondTourMatchesFragment
import com.cynonex.app.sports.cricket.models.home.CompletedFixture
import app.tour.ui.FirstTourMatchesFragment
import app.tour.ui.ThirdTourMatchesFragment
import com.cynonex.app.sports.cricket.AppTest
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.models.series.TourCompetition
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchList
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary
import com.cynonex.app.sports.cricket.ui.activity.ActivitySeriesList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TimeZone

/** The series list (an entry point of its own), a competition's match list, and a tour's pages. */
// A tall screen, so that every row of a list is laid out.
@Config(qualifiers = "h1200dp")
class SeriesAndMatchListTest : AppTest() {

    private val zone = TimeZone.getDefault()

    // The rows show dates in the device's zone; the data's dates are read in UTC here.
    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun seriesList(): ActivitySeriesList = Robolectric.buildActivity(
        ActivitySeriesList::class.java, Intent(RuntimeEnvironment.getApplication(), ActivitySeriesList::class.java)
    ).setup().get()

    /** Clicks a series row and opens the match list it starts. */
    private fun openRow(list: ActivitySeriesList, row: Int): ActivityMatchList {
        list.binding!!.recyclerView.getChildAt(row).performClick()
        // nextStartedActivity takes the intent that the click started. Building the activity from
        // that intent plays the part of the system launching it.
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(ActivityMatchList::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ActivityMatchList::class.java, intent).setup().get()
    }

    private fun matchList(competitionId: Int): ActivityMatchList {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMatchList::class.java)
            .putExtra("CompetitionId", competitionId).putExtra("series_name", "Coastal Premier T20 2026")
            .putExtra("IsTour", false).putExtra("tourList", null as java.io.Serializable?)
        return Robolectric.buildActivity(ActivityMatchList::class.java, intent).setup().get()
    }

    private fun tour(vararg ids: Int): ActivityMatchList {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMatchList::class.java)
            .putExtra("CompetitionId", 0).putExtra("series_name", "A tour").putExtra("IsTour", true)
            .putExtra("tourList", ArrayList(ids.map { TourCompetition(id = it) }))
        return Robolectric.buildActivity(ActivityMatchList::class.java, intent).setup().get()
    }

    /** The tour's pages: the visible texts of each, and whether its loader still shows. */
    private fun pages(tour: ActivityMatchList) = tour.supportFragmentManager.fragments.map {
        // isShown is false when the loader or any of its ancestors is hidden, so a page that
        // failed or came back empty is expected to report false.
        texts(it.requireView()) to it.requireView().findViewById<View>(R.id.loader_image)!!.isShown
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    @Test
    fun seriesListShowsTheSeriesAndARowOpensItsMatchList() {
        val list = seriesList()
        settle()
        assertEquals(
            listOf(
                listOf("Coastal Premier T20 2026", "01 Mar - 29 Mar 2026"),
                listOf("Northland tour of Southland 2026", "05 Mar - 26 Mar 2026")
            ),
            rows(list.binding!!.recyclerView)
        )
        assertEquals(View.GONE, list.binding!!.loadingImage.visibility)

        val matches = openRow(list, 0)
        settle()
        assertEquals("Coastal Premier T20 2026", matches.binding.titleText.text.toString())
        assertEquals(3, matches.binding.recyclerView.childCount)
    }

    @Test
    fun matchListShowsScoreAndScheduleRowsAndARowOpensTheSummary() {
        val matches = matchList(101)
        settle()
        assertEquals(
            listOf(
                listOf("Coastal Premier T20 2026", "T20", "HAW", "7-164", " (20)", "RIV", "4-156", " (20)", "Win", "Harbour Hawks won by 8 runs"),
                listOf("Coastal Premier T20 2026", "T20", "SUM", "3-165", " (20)", "VAL", "2-105", " (12.3)", "", "Valley Vipers need 61 runs from 45 balls"),
                listOf("Coastal Premier T20 2026", "T20", "Lakeside Lions", "Harbour Hawks", "18 Mar 2026  02:00PM", "Match 9 \u2022 Lakeside Stadium")
            ),
            rows(matches.binding.recyclerView)
        )
        assertEquals(View.GONE, matches.binding.loadingImage.visibility)

        matches.binding.recyclerView.getChildAt(1).performClick()
        val summary = shadowOf(matches).nextStartedActivity
        assertEquals(ActivityMatchSummary::class.java.name, summary.component!!.className)
        // The ids travel as strings here, even though matchList() put CompetitionId in as an Int.
        assertEquals("1002", summary.getStringExtra("MatchId"))
        assertEquals("101", summary.getStringExtra("CompetitionId"))
        assertEquals("SUM vs VAL", summary.getStringExtra("title"))
        assertEquals("Coastal Premier T20 2026", summary.getStringExtra("series_name"))
        assertEquals(true, summary.getBooleanExtra("isLiveMatch", false))
    }

    @Test
    fun rowsWithoutATeamFormatsOrVenueNameShowTheirDefaults() {
        val matches = matchList(101)
        settle()
        // Edits the adapter's own items in place; notifyDataSetChanged then makes the rows rebind
        // from them.
        val items = matches.sportsAdapter.items!!.map { it as CompletedFixture }
        items[0].homeTeam = null
        items[0].competition!!.formats = ArrayList()
        items[2].competition!!.formats = null
        items[2].venue!!.name = null
        matches.sportsAdapter.notifyDataSetChanged()
        settle(500)
        val rows = rows(matches.binding.recyclerView)
        // A missing home team falls back to the text Home. An empty format list gives an empty
        // label, the same as the null list on the third row.
        assertEquals(listOf("Coastal Premier T20 2026", "", "Home", "7-164"), rows[0].take(4))
        // With the venue name null, the bullet is dropped as well, which leaves only the match
        // name.
        assertEquals(listOf("Coastal Premier T20 2026", "", "Lakeside Lions", "Harbour Hawks", "18 Mar 2026  02:00PM", "Match 9"), rows[2])
    }

    @Test
    fun tourShowsATabPerCompetitionEachWithItsOwnMatches() {
        val list = seriesList()
        settle()
        val matches = openRow(list, 1)
        settle()
        assertEquals("Northland tour of Southland 2026", matches.binding.titleText.text.toString())
        assertEquals(3, matches.binding.tabLayout.tabCount)
        val pages = matches.supportFragmentManager.fragments
        fun page(type: Class<*>) = texts(pages.single { type.isInstance(it) }.requireView())
        // A two-innings Test shows both of a team's innings joined by " & ", and joins their overs
        // the same way inside the parentheses.
        assertEquals(listOf("Northland tour of Southland Test Series 2026", "Test", "SOU", "10-100 & 10-112", " (21.4 & 25.5)", "NOR", "10-139 & 10-122", " (28.4 & 29.5)", "Win", "Northland won by 49 runs"),
            page(FirstTourMatchesFragment::class.java))
        assertEquals(listOf("Northland tour of Southland ODI Series 2026", "ODI", "Southland", "Northland", "20 Mar 2026  01:00AM", "1st ODI \u2022 National Cricket Ground"),
            page(SecondTourMatchesFragment::class.java))
        assertEquals(listOf("Northland tour of Southland T20I Series 2026", "T20I", "Southland", "Northland", "26 Mar 2026  06:00AM", "1st T20I \u2022 Harbour Oval"),
            page(ThirdTourMatchesFragment::class.java))
    }

    @Test
    fun failedCallsHideTheLoaders() {
        server.stop()
        val list = seriesList()
        val matches = matchList(101)
        val tour = tour(201, 202, 203)
        settle()
        assertEquals(View.GONE, list.binding!!.loadingImage.visibility)
        assertEquals(0, list.binding!!.recyclerView.childCount)
        assertEquals(View.GONE, matches.binding.loadingImage.visibility)
        assertEquals(0, matches.binding.recyclerView.childCount)
        // Each of the three tour pages is expected to have no visible text and a loader that is no
        // longer shown.
        assertEquals(List(3) { listOf<String>() to false }, pages(tour))
    }

    @Test
    fun responseErrorsLeaveTheListsEmpty() {
        // Here the server is running. For these ids the screens still end with empty lists and
        // hidden loaders.
        val matches = matchList(999)
        val tour = tour(901, 902, 903)
        settle()
        assertEquals(View.GONE, matches.binding.loadingImage.visibility)
        assertEquals(0, matches.binding.recyclerView.childCount)
        assertEquals(List(3) { listOf<String>() to false }, pages(tour))
    }
}
