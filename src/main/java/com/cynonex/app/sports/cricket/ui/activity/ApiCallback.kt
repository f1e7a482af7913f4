/*
 * Receives the fixtures reply for the match list and moves it into the activity. The fixtures go
 * into pendingItems, which then becomes the adapter's items before a full redraw.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.view.View
import com.cynonex.app.sports.cricket.models.home.MatchFix
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.AdHelper

/**
 * The match list's fixtures reply (kind 1): completed, live and upcoming fixtures are listed in
 * that order, and the loader is hidden.
 */
class ApiCallback(private val activity: ActivityMatchList, val kind: Int) : Callback<MatchFix> {

    override fun onResponse(call: Call<MatchFix>, response: Response<MatchFix>) {
        if (activity.isDestroyed) return
        // A null body, as on an error status, still sets the adapter's items and hides the loader.
        val fixtures = response.body()
        if (fixtures != null) {
            // Missing lists count as empty. pendingItems is only appended to here and is never
            // cleared.
            activity.pendingItems.addAll(fixtures.completedFixtures.orEmpty())
            activity.pendingItems.addAll(fixtures.inProgressFixtures.orEmpty())
            activity.pendingItems.addAll(fixtures.upcomingFixtures.orEmpty())
        }
        activity.sportsAdapter.items = activity.pendingItems
        activity.sportsAdapter.notifyDataSetChanged()
        activity.binding.loadingImage.visibility = View.GONE
    }

    override fun onFailure(call: Call<MatchFix>, t: Throwable) {
        activity.binding.loadingImage.visibility = View.GONE
        AdHelper.logError("ActMatchList => " + t.message)
    }
}
