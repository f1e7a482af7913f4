/*
 * Turns a click on a list row into a screen launch, choosing the adapter class, item type and
 * target activity from the integer type given at construction. Types 0 to 3 read a completed
 * fixture at the stored position, build a title from the two teams' short names and open
 * ActivityMatchSummary with the match, competition, title, series name and live flag as extras.
 * Any other type reads a CurrentCompetitionDetail from a CricketAdapter and opens
 * ActivityMatchList. Each branch casts owner directly, so the adapter passed in must be the class
 * its type expects.
 */
package app.cricket.results

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SportsListAdapter
import com.cynonex.app.sports.cricket.models.home.CompletedFixture
import com.cynonex.app.sports.cricket.models.series.CurrentCompetitionDetail
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchList
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary
import com.cynonex.app.sports.cricket.ui.activity.ActivitySeriesList
import com.cynonex.app.sports.cricket.ui.activity.BaseActivity
import cricket.ui.adapters.CricketAdapter

/**
 * One instance is bound to one row. Position is fixed when the listener is created, so if the
 * adapter's list changes afterwards, the click reads whatever item now sits at that index.
 */
class MatchItemClickListener(
    val owner: RecyclerView.Adapter<*>, // Adapter that holds the clicked item
    val position: Int,
    val type: Int // Type to differentiate between different adapters
) :
    View.OnClickListener {

    /**
     * The view argument is never read. Everything comes from owner, position and type.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if type is 0 but owner is another adapter
                // class, so the caller must pair type and adapter correctly.
                val adapter = owner as CompletedFixtureAdapter
                // fixtures!! throws when the list is null, and an index past its end throws as
                // well.
                val fixture1 = adapter.fixtures!![position]
                val matches: String?
                val home = fixture1.homeTeam
                val away = fixture1.awayTeam
                // The short title needs both teams; if either is missing, the fixture's own name
                // is used instead. For example, home shortName A and away shortName B give the
                // title "A vs B".
                if (home != null && away != null) {
                    matches = home.shortName + " vs " + away.shortName
                } else {
                    matches = fixture1.name
                }
                // Set before startActivity, so the shared static flag is already true when the
                // launch is requested.
                BaseActivity.isInternalLaunch = true
                // Ids are sent as strings by concatenating with an empty string, so an id of 42
                // arrives as "42". series_name prefers the competition's name and falls back to
                // gameType only when competition is null.
                adapter.activity.startActivity(Intent(adapter.activity, ActivityMatchSummary::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("MatchId", "" + fixture1.id)
                    .putExtra("CompetitionId", "" + fixture1.competitionId)
                    .putExtra("title", matches)
                    .putExtra(
                        "series_name",
                        if (fixture1.competition != null) fixture1.competition?.name else fixture1.gameType
                    )
                    .putExtra("isLiveMatch", fixture1.isLive)
                )
            }

            // Same steps as type 0, reading from a CompletedFixtureWithIdAdapter. Only the order
            // of the extras differs, which does not change the Intent's contents.
            1 -> {
                val adapter = owner as CompletedFixtureWithIdAdapter
                val fixture1 = adapter.fixtures!![position]
                val matches: String?
                val home = fixture1.homeTeam
                val away = fixture1.awayTeam
                if (home != null && away != null) {
                    matches = home.shortName + " vs " + away.shortName
                } else {
                    matches = fixture1.name
                }
                BaseActivity.isInternalLaunch = true
                adapter.activity.startActivity(Intent(adapter.activity, ActivityMatchSummary::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("MatchId", "" + fixture1.id)
                    .putExtra("CompetitionId", "" + fixture1.competitionId)
                    .putExtra("title", matches)
                    .putExtra("isLiveMatch", fixture1.isLive)
                    .putExtra(
                        "series_name",
                        if (fixture1.competition != null) fixture1.competition?.name else fixture1.gameType
                    )
                )
            }

            // Same steps again, reading from a BannerListAdapter.
            2 -> {
                val adapter = owner as BannerListAdapter
                val fixture1 = adapter.fixtures!![position]
                val matches: String?
                val home = fixture1.homeTeam
                val away = fixture1.awayTeam
                if (home != null && away != null) {
                    matches = home.shortName + " vs " + away.shortName
                } else {
                    matches = fixture1.name
                }
                BaseActivity.isInternalLaunch = true
                adapter.activity.startActivity(Intent(adapter.activity, ActivityMatchSummary::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("MatchId", "" + fixture1.id)
                    .putExtra("CompetitionId", "" + fixture1.competitionId)
                    .putExtra("title", matches)
                    .putExtra("isLiveMatch", fixture1.isLive)
                    .putExtra(
                        "series_name",
                        if (fixture1.competition != null) fixture1.competition?.name else fixture1.gameType
                    )
                )
            }

            3 -> {
                val adapter = owner as SportsListAdapter
                // SportsListAdapter holds items of a wider type, so the row is cast to
                // CompletedFixture. The cast throws if the item at this position is anything else.
                val fixture1 = adapter.items!![position] as CompletedFixture
                val matches: String?
                val home = fixture1.homeTeam
                val away = fixture1.awayTeam
                if (home != null && away != null) {
                    matches = home.shortName + " vs " + away.shortName
                } else {
                    matches = fixture1.name
                }
                // Unlike the other fixture branches, this one leaves BaseActivity.isInternalLaunch
                // unchanged before launching.
                adapter.activity.startActivity(
                    Intent(adapter.activity, ActivityMatchSummary::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    ).putExtra("MatchId", "" + fixture1.id)
                        .putExtra("CompetitionId", "" + fixture1.competitionId)
                        .putExtra("title", matches)
                        .putExtra(
                            "series_name",
                            if (fixture1.competition != null) fixture1.competition?.name else fixture1.gameType
                        )
                        .putExtra("isLiveMatch", fixture1.isLive)
                )
            }

            else -> {
                // Reached for every type other than 0 to 3, so any unexpected type value also
                // expects a CricketAdapter. The cast of adapter.activity to ActivitySeriesList?
                // yields null only when activity itself is null; an activity of another class
                // makes the cast throw.
                val adapter = owner as CricketAdapter
                // Only the branch where adapter.activity is an ActivitySeriesList opens anything;
                // when the cast yields null the let block is skipped and the click does nothing.
                val activity = adapter.activity as ActivitySeriesList?
                activity?.let {
                    // The nullable cast lets a null item through, but the !! uses below then
                    // throw, so the item at this position must be a non-null
                    // CurrentCompetitionDetail.
                    val competitionDetail = adapter.items!![position] as CurrentCompetitionDetail?
                    BaseActivity.isInternalLaunch = true

                    // Tours open with competition id 0 and carry their competitions along
                    activity.startActivity(
                        Intent(
                            activity, ActivityMatchList::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
                            "CompetitionId", if (competitionDetail != null && competitionDetail.isTour) 0 else competitionDetail!!.competitionId
                        ).putExtra(
                            "series_name",
                            competitionDetail!!.name
                        ).putExtra(
                            "IsTour",
                            competitionDetail!!.isTour
                        ).putExtra(
                            "tourList",
                            if (competitionDetail!!.isTour) competitionDetail!!.tourCompetitions else null
                        )
                    )
                }
            }
        }

    }
}
