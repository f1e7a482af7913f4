/*
 * Forwards a click to the fragment's openTeamSquads. Mode 0 and every other mode make the same
 * call, so mode never changes the outcome.
 */
package app.matchsummary

import android.view.View

class TeamSquadsClickListener(val myFragment: MatchSummaryFragment, val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode) {

            0 -> myFragment.openTeamSquads()
            else ->{
                myFragment.openTeamSquads()
            }
        }

    }
}
