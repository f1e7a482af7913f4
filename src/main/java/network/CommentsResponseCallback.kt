package network

import ballbyball.OverAdapter
import androidx.fragment.app.Fragment
import app.commentary.CommentaryInningsFourFragment
import app.commentary.CommentaryInningsOneFragment
import app.commentary.CommentaryInningsThreeFragment
import app.commentary.CommentaryInningsTwoFragment
import com.cynonex.app.sports.cricket.models.commantary.CommentsMain
import com.cynonex.app.sports.cricket.models.commantary.Inning
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.AdHelper

/**
 * The commentary innings pages' comments reply: kinds 12 to 15 are the first to fourth innings
 * pages. The page's innings is taken from the reply and its overs are shown; the loader is hidden
 * either way.
 */
class CommentsResponseCallback(private val fragment: Fragment, private val kind: Int) : Callback<CommentsMain> {

    override fun onResponse(call: Call<CommentsMain>, response: Response<CommentsMain>) {
        // The activity check comes first so requireActivity cannot throw; a page whose activity is
        // gone keeps its old inning.
        val active = fragment.activity != null && !fragment.requireActivity().isDestroyed
        val body = response.body()
        when (kind) {
            12 -> {
                val page = fragment as CommentaryInningsOneFragment
                if (active) page.inning = showInning(body, 0, page.adapter)
                // The loader is hidden even when the page is inactive or the reply is empty.
                page.hideProgress()
            }
            13 -> {
                val page = fragment as CommentaryInningsTwoFragment
                if (active) page.inning = showInning(body, 1, page.adapter)
                page.hideProgress()
            }
            14 -> {
                val page = fragment as CommentaryInningsThreeFragment
                if (active) page.inning = showInning(body, 2, page.adapter)
                page.hideProgress()
            }
            else -> {
                // Kind 15 and any other kind land here; a fragment of another class throws
                // ClassCastException.
                val page = fragment as CommentaryInningsFourFragment
                if (active) page.inning = showInning(body, 3, page.adapter)
                page.hideProgress()
            }
        }
    }

    override fun onFailure(call: Call<CommentsMain>, t: Throwable) {
        when (kind) {
            12 -> (fragment as CommentaryInningsOneFragment).hideProgress()
            13 -> (fragment as CommentaryInningsTwoFragment).hideProgress()
            14 -> (fragment as CommentaryInningsThreeFragment).hideProgress()
            else -> (fragment as CommentaryInningsFourFragment).hideProgress()
        }
        // kind - 11 gives the innings number: kind 13 logs "Ing2CmntFrg => " and the message.
        AdHelper.logError("Ing" + (kind - 11) + "CmntFrg => " + t.message)
    }

    /**
     * Puts the overs of innings number index into the adapter and returns that innings, or null
     * when the reply has no such innings.
     */
    private fun showInning(body: CommentsMain?, index: Int, adapter: OverAdapter?): Inning? {
        val innings = body?.innings
        // A short reply gives null: a two-innings reply asked for index 2 sets the page's inning
        // to null.
        if (innings == null || innings.size <= index) return null
        val inning = innings[index]
        // The innings is still returned when it has no overs or there is no adapter; only the list
        // update is skipped.
        if (inning.overs != null && adapter != null) {
            // secondaryOvers gets its own copy below, so changes to it leave inning.overs as
            // loaded.
            adapter.overs = inning.overs
            // The load-more pages (ActionListener kinds 9 to 12) rebuild the shown list from the
            // overs loaded so far, which start with this page.
            adapter.secondaryOvers = ArrayList(inning.overs!!)
            adapter.notifyDataSetChanged()
        }
        return inning
    }
}
