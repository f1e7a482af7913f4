/*
 * ActivityMatchSummary is opened with a fixture's extras against StubServer, and its pager is
 * turned to the Commentary page. The tests check the innings tabs, the over and ball rows, the
 * chip backgrounds, paging on scroll, and what shows when calls fail. Each innings page keeps its
 * overs in its adapter, newest first. Reaching the last loaded over requests five more.
 */
package com.cynonex.app.sports.cricket.commentary

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ballbyball.BallAdapter
import app.matchsummary.CommentaryFragment
import app.commentary.CommentaryInningsFourFragment
import app.commentary.CommentaryInningsOneFragment
import com.cynonex.app.sports.cricket.AppTest
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** The Commentary tab of ActivityMatchSummary: one page of overs per innings, paged from the stand-in server. */
class CommentaryTest : AppTest() {

    /** Opens the match with the extras a fixture row puts, then turns to the Commentary tab. */
    private fun commentary(matchId: String, competitionId: String, title: String): CommentaryFragment {
        // These are the extra keys that home's fixture rows put, as HomeFixturesTest checks.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMatchSummary::class.java)
            .putExtra("MatchId", matchId).putExtra("CompetitionId", competitionId).putExtra("title", title)
            .putExtra("isLiveMatch", false).putExtra("series_name", "Coastal Premier T20 2026")
        val activity = Robolectric.buildActivity(ActivityMatchSummary::class.java, intent).setup().get()
        // Page 2 of the summary pager is Commentary. settle lets its fragment load and its call
        // return before the fragment is read from the adapter.
        activity.binding!!.viewPager.currentItem = 2
        settle()
        return activity.pagerAdapter!!.fragments!![2] as CommentaryFragment
    }

    private fun titles(commentary: CommentaryFragment): List<String> {
        val tabs = commentary.binding!!.tabLayout as TabLayout
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    private fun page(commentary: CommentaryFragment, index: Int) = commentary.pagerAdapter!!.fragments!![index] as Fragment

    /** Scrolls an innings page's list to the over at position, as a reader does. */
    private fun scrollTo(page: Fragment, position: Int) {
        // scrollToPosition only moves the list. settle then runs the scroll listener, any page
        // request it makes, and the reply.
        page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.scrollToPosition(position)
        settle()
    }

    private fun assertRow(texts: List<String>, vararg row: String) =
        assertTrue("${row.toList()} in $texts", Collections.indexOfSubList(texts, row.toList()) >= 0)

    /**
     * A depth-first search for the first runs view whose text equals text. The cast assumes every
     * view with that id is a TextView.
     */
    private fun chip(view: View, text: String): TextView? = when {
        view.id == R.id.runs && (view as TextView).text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { chip(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun commentaryShowsAnInningsTabWithItsOversAndBalls() {
        val commentary = commentary("1001", "101", "HAW vs RIV")

        assertEquals(listOf("1st HAW", "2nd RIV"), titles(commentary))
        val first = page(commentary, 0).requireView()
        val shown = texts(first)
        // Texts follow row order: the over header, then each ball's number, chip and comment. The
        // end-of-innings line comes after the final ball's comment.
        assertRow(shown, "OVER 20 164-7 RUNS 10", "19.6", "1", "Wells to Lyons, 1 run", "End of innings: HAW 164/7 (20 overs)")
        assertRow(shown, "19.3", "W", "Wells to Sutton, OUT, caught by Bennett. Jasper Sutton c Bennett b Wells 23 (16)")
        assertRow(shown, "19.2", "6", "Wells to Sutton, SIX, launched over long-on")
        // createdFromResId shows which drawable the chip got. Wickets, sixes and ordinary scores
        // each use their own background.
        assertEquals(R.drawable.bg_ball_wicket, shadowOf(chip(first, "W")!!.background).createdFromResId)
        assertEquals(R.drawable.bg_ball_six, shadowOf(chip(first, "6")!!.background).createdFromResId)
        assertEquals(R.drawable.bg_ball_score, shadowOf(chip(first, "2")!!.background).createdFromResId)
        (commentary.binding!!.viewPager as ViewPager).currentItem = 1
        settle(500)
        assertEquals("OVER 20 156-4 RUNS 8", texts(page(commentary, 1).requireView())[0])
    }

    @Test
    fun aReboundBallRowShowsOnlyItsOwnCommentAndAnOverWithoutNumberShowsItsFirstComment() {
        val first = page(commentary("1001", "101", "HAW vs RIV"), 0) as CommentaryInningsOneFragment
        val over = first.adapter!!.overs!![0]
        // end is the first ball that has an EndOfOver comment. If no ball has one, indexOfFirst
        // gives -1 and the bind below fails.
        val end = over.balls!!.indexOfFirst { ball -> ball.comments.orEmpty().any { it.commentTypeId == "EndOfOver" } }
        // A separate adapter bound outside any RecyclerView checks one row on its own, using the
        // newest over's balls.
        val balls = BallAdapter(first.requireActivity()).apply { this.balls = over.balls; overNumber = 20 }
        val row = balls.createViewHolder(first.requireView() as ViewGroup, 0)
        balls.bindViewHolder(row, end)
        assertEquals(View.VISIBLE, row.binding.endOfOver.visibility)

        // The same row bound again to a ball without comments
        balls.balls = arrayListOf(over.balls!![end].copy(comments = null))
        // The row is reused, so this checks that binding resets endOfOver, divider and message
        // rather than carrying them over from the previous ball.
        balls.bindViewHolder(row, 0)
        assertEquals(listOf(View.GONE, View.GONE), listOf(row.binding.endOfOver.visibility, row.binding.divider.visibility))
        assertEquals("", row.binding.message.text.toString())

        // With overNumber null, the over's row shows its first ball's first comment in place of
        // the header.
        over.overNumber = null
        first.adapter!!.notifyItemChanged(0)
        settle(500)
        assertEquals(over.balls!![0].comments!![0].message, texts(first.requireView())[0])
    }

    @Test
    fun scrollingToTheLastOverLoadsTheNextPageOnce() {
        val first = page(commentary("1001", "101", "HAW vs RIV"), 0) as CommentaryInningsOneFragment
        assertEquals(listOf(20, 19, 18, 17, 16), first.adapter!!.overs!!.map { it.overNumber })

        scrollTo(first, 4)
        // Position 4 is the last loaded over, so one page is requested and appends overs 15 down
        // to 11.
        assertEquals((20 downTo 11).toList(), first.adapter!!.overs!!.map { it.overNumber })
        scrollTo(first, 5)
        // Position 5 is not the last of the ten loaded overs, so no further page is requested.
        assertEquals((20 downTo 11).toList(), first.adapter!!.overs!!.map { it.overNumber })
        val shown = texts(first.requireView())
        assertRow(shown, "OVER 15 120-6 RUNS 7")
        assertEquals(View.GONE, first.requireView().findViewById<View>(R.id.loader_image)!!.visibility)
    }

    @Test
    fun fourthInningsShowsAndPagesItsOwnOvers() {
        val commentary = commentary("2001", "201", "SOU vs NOR")
        // This Test match has four innings, so it gets four tabs with the sides alternating.
        assertEquals(listOf("1st NOR", "2nd SOU", "3rd NOR", "4th SOU"), titles(commentary))
        (commentary.binding!!.viewPager as ViewPager).currentItem = 3
        settle(500)
        val fourth = page(commentary, 3) as CommentaryInningsFourFragment

        assertEquals("OVER 26 112-10 RUNS 1", texts(fourth.requireView())[0])
        scrollTo(fourth, 4)
        // The fourth innings pages on its own, adding overs 21 down to 17 after its first five.
        assertEquals((26 downTo 17).toList(), fourth.adapter!!.overs!!.map { it.overNumber })
    }

    @Test
    fun failedCallShowsNoInningsAndNoRetry() {
        // With the server stopped before the screen opens, the first commentary call fails.
        server.stop()
        val commentary = commentary("1001", "101", "HAW vs RIV")

        assertEquals(0, titles(commentary).size)
        assertEquals(emptyList<String>(), texts(commentary.requireView()))
    }

    @Test
    fun failedLoadMoreKeepsTheOversAndHidesTheLoader() {
        val first = page(commentary("1001", "101", "HAW vs RIV"), 0) as CommentaryInningsOneFragment
        // Stopping after the first page has loaded makes only the load-more call fail.
        server.stop()

        scrollTo(first, 4)
        assertEquals(listOf(20, 19, 18, 17, 16), first.adapter!!.overs!!.map { it.overNumber })
        assertEquals(View.GONE, first.requireView().findViewById<View>(R.id.loader_image)!!.visibility)
    }
}
