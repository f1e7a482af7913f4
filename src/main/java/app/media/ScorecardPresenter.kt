package app.media

import app.matchsummary.ScorecardTabsFragment

/**
 * The scorecard tab's presenter (kind 21), held by the match summary screen: a live refresh
 * reloads the scorecard while the tab's screen is alive.
 */
class ScorecardPresenter(private val fragment: ScorecardTabsFragment, val kind: Int) {

    fun refreshView() {
        // The activity null check comes first because requireActivity throws when the fragment is
        // detached.
        if (fragment.activity == null || fragment.requireActivity().isDestroyed) {
            return
        }
        fragment.updateScorecard(true)
    }
}
