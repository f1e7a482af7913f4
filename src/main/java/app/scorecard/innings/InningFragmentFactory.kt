package app.scorecard.innings

import android.os.Bundle
import com.cynonex.app.sports.cricket.models.score.Inning
import com.cynonex.app.sports.cricket.models.score.Player

/**
 * Builds the first and second innings tabs with their Bundle arguments, the way the third and
 * fourth are built by hand in ScorecardTabsFragment.
 */
object InningFragmentFactory {

    fun firstInning(inning: Inning?, players: ArrayList<Player>?): FirstInningFragment {
        val fragment = FirstInningFragment()
        val bundle = Bundle()
        // A null inning or player list is stored as a null value under its key.
        bundle.putSerializable("1stInning", inning)
        bundle.putSerializable("playerList", players)
        fragment.arguments = bundle
        return fragment
    }

    fun secondInning(inning: Inning?, players: ArrayList<Player>?): SecondInningFragment {
        val fragment = SecondInningFragment()
        val bundle = Bundle()
        // This key is "2stInning", not "1stInning"; the tab that reads it must use this exact
        // spelling.
        bundle.putSerializable("2stInning", inning)
        bundle.putSerializable("playerList", players)
        fragment.arguments = bundle
        return fragment
    }
}
