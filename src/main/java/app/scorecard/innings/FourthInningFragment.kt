/*
 * Shows the scorecard of the inning passed under "4stInning": a score line, an extras breakdown
 * and lists of batsmen, bowlers and wickets. onCreate takes the inning and the player list from
 * the arguments. onCreateView sets up the three RecyclerViews and binds at once if an inning is
 * present. updateInning rebinds later data through the same bindInningData, which needs
 * onCreateView to have run first because it reads binding and the adapters with !!.
 */
package app.scorecard.innings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.BaseFragment
import com.cynonex.app.sports.cricket.models.score.Inning
import com.cynonex.app.sports.cricket.models.score.Player
import cricket.ui.adapters.CricketAdapter
import cricket.ui.adapters.ScoreboardAdapter
import databinding.BowlerItemBinding

class FourthInningFragment : BaseFragment() {
    private var fourthInning: Inning? = null
    private var binding: BowlerItemBinding? = null
    private var batsmenAdapter: CricketAdapter? = null
    private var bowlersAdapter: CricketAdapter? = null
    private var wicketsAdapter:ScoreboardAdapter? = null
    private var playerList: ArrayList<Any?>? =  ArrayList<Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if no arguments bundle was supplied; missing keys only leave the fields null.
        val args = arguments!!
        fourthInning = args.getSerializable("4stInning") as Inning?
        playerList = args.getSerializable("playerList") as ArrayList<Any?>?
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = BowlerItemBinding.inflate(inflater,container)
        binding!!.batsmenList.layoutManager = LinearLayoutManager(activity)
        binding!!.batsmenList.itemAnimator = DefaultItemAnimator()
        // adapter type 0: batsmen rows
        batsmenAdapter = CricketAdapter(requireActivity(),0)
        binding!!.batsmenList.adapter  = batsmenAdapter

        binding!!.bowlersList.layoutManager = LinearLayoutManager(activity)
        binding!!.bowlersList.itemAnimator = DefaultItemAnimator()
        // adapter type 1: bowler rows
        bowlersAdapter = CricketAdapter(requireActivity(),1)
        binding!!.bowlersList.adapter = bowlersAdapter

        binding!!.wicketsList.layoutManager = LinearLayoutManager(activity)
        binding!!.wicketsList.itemAnimator = DefaultItemAnimator()
        wicketsAdapter = ScoreboardAdapter(requireActivity())
        binding!!.wicketsList.adapter  = wicketsAdapter

        // With no inning in the arguments, the lists stay empty until updateInning supplies one.
        if(fourthInning!= null) {
            bindInningData(fourthInning, playerList)
        }
        return binding!!.root
    }

    /**
     * Null input is ignored, so the last bound inning stays on screen.
     */
    override fun updateInning(inni: Inning?,f:ArrayList<Any?>?) {
        if(inni!= null) {
            bindInningData(inni,f)
        }
    }

    /**
     * The parameter shadows the field, so the field keeps the inning from the arguments.
     */
    fun bindInningData(fourthInning: Inning?,f:ArrayList<Any?>?){
        // With extras 9 made of 4 wides, 1 no ball, 2 byes and 2 leg byes, this reads "9 (4w, 1nb,
        // 2b, 2 lb) ".
        binding!!.extrasText.text = "${fourthInning!!.totalExtras}"+" ("+fourthInning!!.wideBalls +"w, "+fourthInning!!.noBalls+"nb, "+fourthInning!!.byesRuns+"b, "+fourthInning!!.legByesRuns+" lb) "
        // With 210 runs, 8 wickets and 50 overs bowled this gives "210/8 (50 overs)".
        binding!!.scoreText.text = "${fourthInning!!.runsScored}"+"/"+"${fourthInning!!.numberOfWicketsFallen}"+ " (${fourthInning!!.oversBowled} overs)"

        batsmenAdapter!!.items = fourthInning!!.batsmen as ArrayList<Any>?
        batsmenAdapter!!.players = f as ArrayList<Player>?
        batsmenAdapter!!.notifyDataSetChanged()

        bowlersAdapter!!.items = fourthInning!!.bowlers as ArrayList<Any>?
        bowlersAdapter!!.players = f as ArrayList<Player>?
        bowlersAdapter!!.notifyDataSetChanged()

        // One player list is shared by all three adapters; the wickets adapter takes it as its
        // items and the inning's wickets as its payload.
        wicketsAdapter!!.items = f as ArrayList<Any>?
        wicketsAdapter!!.payload = fourthInning!!.wickets
        wicketsAdapter!!.notifyDataSetChanged()

    }

}
