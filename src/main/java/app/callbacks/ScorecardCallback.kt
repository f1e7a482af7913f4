package app.callbacks

import android.view.View
import app.matchsummary.ScorecardTabsFragment
import app.media.BaseFragment
import com.cynonex.app.sports.cricket.models.score.Scorecard
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.AdHelper

/**
 * The scorecard tab's getScorecard reply. The first load builds one tab per innings through
 * setupTabs. A refresh hands each innings page its new innings through updateInning, because the
 * pager keeps the pages it already made; when the number of innings has changed, the tabs are
 * built again. The loader is hidden either way.
 */
class ScorecardCallback(private val fragment: ScorecardTabsFragment, private val isRefresh: Boolean) :
    Callback<Scorecard> {

    override fun onResponse(call: Call<Scorecard>, response: Response<Scorecard>) {
        // A reply can arrive after the fragment has left its activity. Then nothing is touched,
        // not even the loader.
        if (fragment.activity == null || fragment.requireActivity().isDestroyed) {
            return
        }
        hideLoader()
        val scores = response.body()
        val pages = fragment.pagerAdapter?.fragments
        val innings = scores?.fixture?.innings
        // Pages are matched to innings by index, so this path needs equal counts. A null body, a
        // missing adapter or a first load falls through to setupTabs.
        if (isRefresh && pages != null && innings != null && pages.size == innings.size) {
            for (i in pages.indices) {
                (pages[i] as BaseFragment).updateInning(innings[i], scores.players as ArrayList<Any?>?)
            }
        } else {
            ScorecardTabsFragment.setupTabs(fragment, scores)
        }
    }

    /**
     * On failure the existing tabs stay as they were. Only the loader is hidden and the message is
     * logged.
     */
    override fun onFailure(call: Call<Scorecard>, t: Throwable) {
        hideLoader()
        AdHelper.logError("FrgScorecard => " + t.message)
    }

    private fun hideLoader() {
        val binding = fragment.binding
        if (binding != null) {
            binding.loaderImage.visibility = View.GONE
        }
    }
}
