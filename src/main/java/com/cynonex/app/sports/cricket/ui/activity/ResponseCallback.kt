package com.cynonex.app.sports.cricket.ui.activity

import android.view.View
import com.cynonex.app.sports.cricket.models.standings.Standing
import com.cynonex.app.sports.cricket.models.standings.StandingsMain
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.AdHelper

/**
 * The point table's standings reply (kind 2). Teams are listed group by group, each group after a
 * header row; the flags say which columns the table shows. A failed call or an error reply shows
 * the retry panel.
 */
class ResponseCallback(private val activity: ActivityPointTable, val kind: Int) : Callback<StandingsMain> {

    override fun onResponse(call: Call<StandingsMain>, response: Response<StandingsMain>) {
        // The call can finish after the screen has closed; such a reply is dropped, and a binding
        // already released counts the same.
        if (activity.isDestroyed) return
        val binding = activity.binding ?: return
        binding.pbLoading.visibility = View.GONE
        val body = response.body()
        val standings = body?.standings
        // No body, an error flag or no standings list shows the retry panel; an empty list is not
        // an error and leaves an empty table.
        if (body == null || body.responseError == true || standings == null) {
            binding.llError.visibility = View.VISIBLE
            return
        }
        binding.llError.visibility = View.GONE
        val rows = ArrayList<Any>()
        // groupBy keeps the order in which the groups first appear.
        for ((group, teams) in standings.groupBy { it.groupingKey }) {
            // Teams with no group key are listed without a header row.
            if (group != null) {
                rows.add(Standing(groupName = group).apply { isGroup = true })
            }
            rows.addAll(teams)
        }
        // Throws if the activity has no adapter yet.
        val adapter = activity.adapter!!
        // Flags and rows are both set before the single redraw, so no row is drawn with the old
        // columns.
        adapter.payload = body.standingsFlag
        adapter.items = rows
        adapter.notifyDataSetChanged()
    }

    override fun onFailure(call: Call<StandingsMain>, t: Throwable) {
        val binding = activity.binding
        if (binding != null) {
            binding.pbLoading.visibility = View.GONE
            binding.llError.visibility = View.VISIBLE
        }
        // Logged even when the screen is gone and nothing can be shown.
        AdHelper.logError("ActPointTable => " + t.message)
    }
}
