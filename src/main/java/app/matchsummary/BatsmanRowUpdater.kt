/*
 * Fills one of the two batsman rows of a MatchSummaryFragment's view from one batsman entry of an
 * innings. PartnershipLookupTask builds one of these for each partner and posts it with
 * runOnUiThread, because this code writes to the binding's text views.
 */
package app.matchsummary

import com.cynonex.app.sports.cricket.models.summary.Inning

class BatsmanRowUpdater(val myFragment: MatchSummaryFragment, val matchInnings: Inning, val batsmanIndex: Int, val mode: Int) :
    Runnable {

    override fun run() {
        // Mode 0 writes the first row and any other value writes the second. batsmanIndex must be
        // a valid index into matchInnings.batsmen, or get throws.
        when(mode) {

            0 -> {
                // The name comes from getPlayerName with the partnership's first-player on-strike
                // flag, so the partnership and the fragment's binding must both be non-null here.
                myFragment.binding!!.firstBatsmanName.setText(MatchSummaryFragment.getPlayerName(matchInnings.batsmen!!.get(batsmanIndex).playerId, matchInnings.partnership!!.firstPlayerIsOnStrike))
                myFragment.binding!!.firstBatsmanRuns.setText(matchInnings.batsmen!!.get(batsmanIndex).runsScored.toString())
                myFragment.binding!!.firstBatsmanBalls.setText(matchInnings.batsmen!!.get(batsmanIndex).ballsFaced.toString())
                myFragment.binding!!.firstBatsmanFours.setText(matchInnings.batsmen!!.get(batsmanIndex).foursScored.toString())
                myFragment.binding!!.firstBatsmanSixes.setText(matchInnings.batsmen!!.get(batsmanIndex).sixesScored.toString())
                myFragment.binding!!.firstBatsmanStrikeRate.setText(matchInnings.batsmen!!.get(batsmanIndex).strikeRate.toString())
            }
            else ->{
                // This matches the first row, but it passes the second player's on-strike flag.
                myFragment.binding!!.secondBatsmanName.setText(MatchSummaryFragment.getPlayerName(matchInnings.batsmen!!.get(batsmanIndex).playerId, matchInnings.partnership!!.secondPlayerIsOnStrike))
                myFragment.binding!!.secondBatsmanRuns.setText(matchInnings.batsmen!!.get(batsmanIndex).runsScored.toString())
                myFragment.binding!!.secondBatsmanBalls.setText(matchInnings.batsmen!!.get(batsmanIndex).ballsFaced.toString())
                myFragment.binding!!.secondBatsmanFours.setText(matchInnings.batsmen!!.get(batsmanIndex).foursScored.toString())
                myFragment.binding!!.secondBatsmanSixes.setText(matchInnings.batsmen!!.get(batsmanIndex).sixesScored.toString())
                myFragment.binding!!.secondBatsmanStrikeRate.setText(matchInnings.batsmen!!.get(batsmanIndex).strikeRate.toString())
            }
        }

    }
}
