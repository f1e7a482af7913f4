/*
 * Opens ActivityPointTable with a competition id and series name as extras and compares its
 * visible texts in order: a back label, the title, then each group's header followed by one row
 * per team. The other tests cover the error view, both for a stopped server and for an id whose
 * response is an error, and reloading from that view.
 */
package com.cynonex.app.sports.cricket.standings

import android.content.Intent
import android.view.View
import com.cynonex.app.sports.cricket.AppTest
import com.cynonex.app.sports.cricket.ui.activity.ActivityPointTable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StubServer

/** The point table, opened with the extras the match summary's options button puts. */
// A tall screen, so that every row of the table is laid out.
@Config(qualifiers = "h1200dp")
class PointTableTest : AppTest() {

    private fun open(competitionId: String): ActivityPointTable {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityPointTable::class.java)
            .putExtra("competitionId", competitionId)
            .putExtra("series_name", "Coastal Premier T20 2026")
        return Robolectric.buildActivity(ActivityPointTable::class.java, intent).setup().get()
    }

    @Test
    fun showsEachGroupWithItsTeamsAndOnlyTheFlaggedColumns() {
        val table = open("101")
        settle()

        // Per team: name, played, won, lost, no result, points, net run rate (tied, drawn and bonus are not flagged).
        assertEquals(
            listOf(
                "Back", "Coastal Premier T20 2026",
                "Group A",
                "Harbour Hawks", "2", "2", "0", "0", "4", "+0.912",
                "Lakeside Lions", "2", "1", "1", "0", "2", "-0.105",
                "Riverside Rangers", "2", "0", "2", "0", "0", "-0.807",
                "Group B",
                "Summit Strikers", "1", "1", "0", "0", "2", "+1.250",
                "Forest Falcons", "2", "0", "1", "1", "1", "-1.250",
                "Valley Vipers", "1", "0", "0", "1", "1", "0.000"
            ),
            texts(table.binding!!.root)
        )
    }

    @Test
    fun failedCallShowsTheErrorViewAndReloadLoadsAgain() {
        // The port is kept so the server can be restarted where the activity's calls are sent.
        val port = server.port
        server.stop()
        val table = open("101")
        settle()
        assertEquals(View.VISIBLE, table.binding!!.llError.visibility)
        assertEquals(View.GONE, table.binding!!.pbLoading.visibility)

        server = StubServer.start(port)
        table.binding!!.btnReload.performClick()
        settle()
        assertEquals(View.GONE, table.binding!!.llError.visibility)
        // This reads index 1, not 0, because the board's first text is the Group A header, as the
        // full layout above shows.
        assertEquals("Harbour Hawks", texts(table.binding!!.rvScoreBoard)[1])
    }

    @Test
    fun responseErrorShowsTheErrorView() {
        val table = open("999")
        settle()
        assertEquals(View.VISIBLE, table.binding!!.llError.visibility)
        assertEquals(emptyList<String>(), texts(table.binding!!.rvScoreBoard))
    }
}
