/*
 * Drives the Scorecard tab of the match summary in Robolectric and checks the per-innings tabs and
 * the batting, extras, bowling and wicket rows on each page. Each test goes through scorecard(),
 * which starts ActivityMatchSummary with the extras a fixture row puts, turns its pager to index 1
 * and returns that page's ScorecardTabsFragment. titles() and page() then read the fragment's tab
 * layout and inner pages, and assertRow() searches for a run of adjacent texts.
 */
package com.cynonex.app.sports.cricket.scorecard

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.matchsummary.ScorecardTabsFragment
import com.cynonex.app.sports.cricket.AppTest
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.Collections

/** The Scorecard tab of ActivityMatchSummary: one page per innings, against the stand-in server. */
class ScorecardTest : AppTest() {

    /** Opens the match with the extras a fixture row puts, then turns to the Scorecard tab. */
    private fun scorecard(matchId: String, competitionId: String, title: String, live: Boolean = false): ScorecardTabsFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMatchSummary::class.java)
            .putExtra("MatchId", matchId).putExtra("CompetitionId", competitionId).putExtra("title", title)
            .putExtra("isLiveMatch", live).putExtra("series_name", "Coastal Premier T20 2026")
        val activity = Robolectric.buildActivity(ActivityMatchSummary::class.java, intent).setup().get()
        activity.binding!!.viewPager.currentItem = 1
        settle()
        return activity.pagerAdapter!!.fragments!![1] as ScorecardTabsFragment
    }

    private fun titles(card: ScorecardTabsFragment) =
        (0 until card.binding!!.tabLayout.tabCount).map { card.binding!!.tabLayout.getTabAt(it)!!.text.toString() }

    private fun page(card: ScorecardTabsFragment, index: Int) = (card.pagerAdapter!!.fragments!![index] as Fragment).requireView()

    /**
     * Passes when the expected cells appear consecutively and in order in the flattened texts: for
     * texts [x, a, b] and row (a, b), indexOfSubList gives 1, and it gives -1 when the row is
     * absent. The failure message prints both lists.
     */
    private fun assertRow(texts: List<String>, vararg row: String) =
        assertTrue("${row.toList()} in $texts", Collections.indexOfSubList(texts, row.toList()) >= 0)

    @Test
    fun completedMatchShowsEachInningsOnItsOwnTab() {
        val card = scorecard("1001", "101", "HAW vs RIV")

        assertEquals(listOf("1st HAW", "2nd RIV"), titles(card))
        val first = texts(page(card, 0))
        // The expected strike rate is 100 × runs / balls to two decimals: 8 off 4 gives 200.00,
        // and 31 off 21 on the next row gives 147.62.
        assertRow(first, "164/7 (20 overs)", "Reece Kohli", "st Bennett b Barker", "8", "4", "2", "0", "200.00")
        assertRow(first, "Arjun Upton", "not out", "31", "21", "2", "1", "147.62")
        // The extras text ends with a space and its parts add up to its total, 3 + 1 + 0 + 1 = 5.
        // Economy is runs over overs: 37 / 4.0 = 9.25, and on the next row 36 / 3.0 = 12.00.
        assertRow(first, "5 (3w, 1nb, 0b, 1 lb) ", "Declan Barker", "4.0", "0", "37", "2", "9.25")
        assertRow(first, "Grant Fernando", "3.0", "0", "36", "0", "12.00", "Reece Kohli", "0.4", "8-1")
        assertRow(first, "Jasper Sutton", "19.3", "161-7")
        val second = texts(page(card, 1))
        assertRow(second, "156/4 (20 overs)", "Dylan Shah", "c Iyer b Qureshi", "19", "16", "3", "0", "118.75")
        assertRow(second, "15 (6w, 2nb, 1b, 6 lb) ", "Jasper Sutton", "4.0", "0", "33", "0", "8.25")
        assertRow(second, "Quinn Fletcher", "19.2", "154-4")
    }

    @Test
    fun liveMatchStarsTheBatsmanOnStrike() {
        val card = scorecard("1002", "101", "SUM vs VAL", live = true)

        val second = texts(page(card, 1))
        assertRow(second, "Ishan Kerr", "not out", "54", "37")
        // The asterisk is the only thing that separates the batsman on strike from the other
        // not-out batsman.
        assertRow(second, "Harvey Rao*", "not out", "0", "0")
    }

    @Test
    fun fourInningsMatchShowsFourTabs() {
        val card = scorecard("2001", "201", "SOU vs NOR")

        assertEquals(listOf("1st NOR", "2nd SOU", "3rd NOR", "4th SOU"), titles(card))
        // The test turns to the fourth tab before reading page 3, so that page's view exists when
        // requireView is called.
        card.binding!!.viewPager.currentItem = 3
        settle(500)
        assertEquals("112/10 (25.5 overs)", texts(page(card, 3))[0])
    }

    @Test
    fun refreshViewReloadsTheInnings() {
        val card = scorecard("1001", "101", "HAW vs RIV")
        val score = page(card, 0).findViewById<TextView>(R.id.score_text)!!
        // The same TextView is read again after the refresh. Blanking it first proves that the
        // refresh rewrites the existing page and does not only build new views.
        score.text = ""

        (card.requireActivity() as ActivityMatchSummary).scorecardUpdater!!.refreshView()
        // The loader shows at once, before the reload completes, and is hidden again once it has.
        assertEquals(View.VISIBLE, card.binding!!.loaderImage.visibility)
        settle()

        assertEquals(View.GONE, card.binding!!.loaderImage.visibility)
        assertEquals("164/7 (20 overs)", score.text.toString())
        assertEquals(listOf("1st HAW", "2nd RIV"), titles(card))
    }

    @Test
    fun failedCallHidesTheLoaderAndShowsNoTabs() {
        server.stop()
        val card = scorecard("1001", "101", "HAW vs RIV")

        assertEquals(View.GONE, card.binding!!.loaderImage.visibility)
        assertEquals(0, card.binding!!.tabLayout.tabCount)
    }
}
