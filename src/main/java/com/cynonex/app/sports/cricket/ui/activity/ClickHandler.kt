package com.cynonex.app.sports.cricket.ui.activity

import android.content.Intent
import android.view.View
import app.matchsummary.MatchSummaryFragment
import holder.CurrentMatch

/**
 * The match summary's toolbar buttons: kind 0 is back, 1 shares the match, any other value opens
 * the point table of the match's competition.
 */
class ClickHandler(val activity: ActivityMatchSummary, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()

            1 -> {
                // The status is known only once the summary tab has loaded.
                val status = MatchSummaryFragment.currentSummary?.fixture?.gameStatus
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, CurrentMatch.title)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    listOfNotNull(CurrentMatch.title, status).joinToString("\n")
                )
                // createChooser shows the app picker on every share instead of using a remembered
                // default.
                activity.startActivity(Intent.createChooser(shareIntent, "Share"))
            }

            else -> {
                val intent = Intent(activity, ActivityPointTable::class.java)
                // Both values are read from CurrentMatch at click time, so they follow whichever
                // match was set there last.
                intent.putExtra("competitionId", CurrentMatch.competitionId)
                intent.putExtra("series_name", CurrentMatch.seriesName)
                activity.startActivity(intent)
            }
        }
    }
}
