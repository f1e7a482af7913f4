/*
 * Fixtures are appended to what page.matches already holds, then the whole list is handed to the
 * adapter and redrawn. Both reply paths cast the fragment to ThirdTourMatchesFragment, so any
 * other fragment type throws ClassCastException.
 */
package app.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.tour.ui.ThirdTourMatchesFragment
import com.cynonex.app.sports.cricket.models.home.MatchFix
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.AdHelper

/**
 * A tour page's matches reply (kind 19, the third tour's page): completed, live and upcoming
 * fixtures are added to the page's list in that order, and the loader is hidden.
 */
class TourMatchesCallback(private val fragment: Fragment, val kind: Int) : Callback<MatchFix> {

    override fun onResponse(call: Call<MatchFix>, response: Response<MatchFix>) {
        val page = fragment as ThirdTourMatchesFragment
        // A page whose activity is gone or destroyed gets no list update, yet its loader is still
        // hidden below.
        if (page.activity != null && !page.requireActivity().isDestroyed) {
            val fixtures = response.body()
            // A null body, as with an error status, adds nothing, but the adapter is still
            // refreshed with the current list.
            if (fixtures != null) {
                page.matches.addAll(fixtures.completedFixtures.orEmpty())
                page.matches.addAll(fixtures.inProgressFixtures.orEmpty())
                page.matches.addAll(fixtures.upcomingFixtures.orEmpty())
            }
            // adapter must be set before the reply arrives, or !! throws.
            val adapter = page.adapter!!
            adapter.items = page.matches
            adapter.notifyDataSetChanged()
        }
        hideLoader(page)
    }

    override fun onFailure(call: Call<MatchFix>, t: Throwable) {
        hideLoader(fragment as ThirdTourMatchesFragment)
        AdHelper.logError("FrgTourResults => " + t.message)
    }

    private fun hideLoader(page: ThirdTourMatchesFragment) {
        val binding = page.binding
        if (binding != null) {
            (binding.c as AppCompatImageView).visibility = View.GONE
        }
    }
}
