/*
 * Runs off the UI thread to find which batsmen of an innings form its current partnership. The
 * first loop looks up partnership.firstPlayerId and the second loop looks up secondPlayerId. Each
 * match posts a BatsmanRowUpdater to the fragment's activity UI thread, with mode 0 for the first
 * player and 1 for the second.
 */
package app.matchsummary

import android.os.AsyncTask
import com.cynonex.app.sports.cricket.models.summary.Inning

class PartnershipLookupTask(val myFragment: MatchSummaryFragment) :
    AsyncTask<Inning?, Any?, Any?>() {

    override fun doInBackground(vararg mInnings: Inning?): Any? {
        // Only the first argument is used. It must be non-null and have a non-null batsmen list.
        val matchInnings: Inning = mInnings[0]!!
        val batsmenList = if (matchInnings != null) matchInnings.batsmen else null
        val batsmenCount = batsmenList!!.size

        for (index in 0 until batsmenCount) {
            // With no partnership, both loops finish without posting anything, so both rows keep
            // their current text.
            if (matchInnings.partnership != null) {
                if (matchInnings.partnership!!.firstPlayerId == matchInnings.batsmen!!.get(index).playerId) {
                    // Nothing is posted once the fragment has been detached from its activity.
                    myFragment.activity?.runOnUiThread(
                        BatsmanRowUpdater(myFragment,
                            matchInnings, index, 0
                        )
                    )
                    // Stops at the first matching entry, so a player id listed twice uses its
                    // earliest index.
                    break
                }
            }
        }

        val secondCount = matchInnings.batsmen!!.size

        for (secondIndex in 0 until secondCount) {
            if (matchInnings.partnership != null) {
                if (matchInnings.partnership!!.secondPlayerId == matchInnings.batsmen!!.get(secondIndex).playerId) {
                    myFragment.activity?.runOnUiThread(
                        BatsmanRowUpdater(myFragment,
                            matchInnings, secondIndex, 1
                        )
                    )
                    break
                }
            }
        }

        return null;
    }
}
