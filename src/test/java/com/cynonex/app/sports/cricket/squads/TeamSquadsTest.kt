/*
 * Checks ActivityTeamSquads as it is reached from the Summary tab of a completed match.
 * squadsIntent() opens ActivityMatchSummary, clicks the home squad button and returns the intent
 * that click started, which carries the players in its PlayerList extra. The home and away tab
 * fragments each show a RecyclerView, read through list(), and the tests check that the players
 * are split between the two by team.
 */
package com.cynonex.app.sports.cricket.squads

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.matchsummary.MatchSummaryFragment
import com.cynonex.app.sports.cricket.AppTest
import com.cynonex.app.sports.cricket.models.summary.Player
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary
import com.cynonex.app.sports.cricket.ui.activity.ActivityTeamSquads
import com.cynonex.app.sports.cricket.ui.fragment.squads.AwaySquadFragment
import com.cynonex.app.sports.cricket.ui.fragment.squads.HomeSquadFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class TeamSquadsTest : AppTest() {

    /** What the Summary tab's squad button starts, for the completed match HAW vs RIV. */
    private fun squadsIntent(): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMatchSummary::class.java)
            .putExtra("MatchId", "1001").putExtra("CompetitionId", "101").putExtra("title", "HAW vs RIV")
            .putExtra("series_name", "Coastal Premier T20 2026").putExtra("isLiveMatch", false)
        val summary = Robolectric.buildActivity(ActivityMatchSummary::class.java, intent).setup().get()
        settle()
        // single() fails the test unless the activity holds exactly one MatchSummaryFragment.
        summary.supportFragmentManager.fragments.filterIsInstance<MatchSummaryFragment>().single()
            .binding!!.homeSquadButton.performClick()
        return shadowOf(summary).nextStartedActivity
    }

    private fun open(intent: Intent): ActivityTeamSquads =
        Robolectric.buildActivity(ActivityTeamSquads::class.java, intent).setup().get().also { settle(500) }

    private inline fun <reified F : Fragment> list(squads: ActivityTeamSquads) =
        squads.supportFragmentManager.fragments.filterIsInstance<F>().single().requireView() as RecyclerView

    @Test
    fun homeAndAwayTabsListOnlyTheirTeamsPlayersWithNamesAndRoles() {
        val intent = squadsIntent()
        assertEquals(ActivityTeamSquads::class.java.name, intent.component!!.className)
        val squads = open(intent)
        assertEquals(listOf("Harbour Hawks", "Riverside Rangers"), texts(squads.binding!!.tabLayout))
        val home = list<HomeSquadFragment>(squads)
        val away = list<AwaySquadFragment>(squads)
        // The visible texts alternate a player's name and role, so six texts cover the first three
        // players.
        assertEquals(listOf("Reece Kohli", "Batsman", "Aryan Siddiqui", "Batsman", "Sahil Cole", "Batsman"), texts(home).take(6))
        assertEquals(12, home.adapter!!.itemCount)
        assertEquals(listOf("Dylan Shah", "Batsman", "Quinn Fletcher", "Batsman", "Hassan Malik", "Batsman"), texts(away).take(6))
        assertEquals(12, away.adapter!!.itemCount)
    }

    @Test
    fun aTeamWithNoPlayersShowsAnEmptyList() {
        val intent = squadsIntent()
        @Suppress("UNCHECKED_CAST")
        val homeOnly = (intent.getSerializableExtra("PlayerList") as ArrayList<Player>).filter { it.teamId == 11 }
        intent.putExtra("PlayerList", ArrayList(homeOnly))
        val squads = open(intent)
        val home = list<HomeSquadFragment>(squads)
        val away = list<AwaySquadFragment>(squads)
        assertEquals(12, home.adapter!!.itemCount)
        assertEquals(0, away.adapter!!.itemCount)
        // An empty adapter lays out no rows, so no text is visible.
        assertEquals(emptyList<String>(), texts(away))
    }
}
