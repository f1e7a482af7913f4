/*
 * Displays the inning stored under "2stInning" as a score line, an extras line and three lists for
 * batsmen, bowlers and wickets. The inning and player list come from the arguments in onCreate.
 * onCreateView creates each RecyclerView's layout manager, animator and adapter, then binds at
 * once when an inning exists. updateInning sends newer data through the same bindInningData, which
 * depends on binding and the adapters already being set by onCreateView.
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

class SecondInningFragment : BaseFragment() {
    private var secondInning: Inning? = null
    private var binding: BowlerItemBinding? = null
    private var batsmenAdapter: CricketAdapter? = null
    private var bowlersAdapter: CricketAdapter? = null
    private var wicketsAdapter : ScoreboardAdapter? = null
    private var playerList: ArrayList<Any?>? =  ArrayList<Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the fragment has no arguments; absent keys just give null values.
        val args = arguments!!
        secondInning = args.getSerializable("2stInning") as Inning?
        playerList = args.getSerializable("playerList") as ArrayList<Any?>?
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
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

        // Binding is skipped when the arguments held no inning; updateInning can fill the lists
        // afterwards.
        if(secondInning!= null) {
            bindInningData(secondInning, playerList)
        }
        return binding!!.root
    }

    /**
     * A null inning leaves whatever is shown in place.
     */
    override fun updateInning(inni: Inning?,f:ArrayList<Any?>?) {
        if(inni!= null) {
            bindInningData(inni,f)
        }
    }

    /**
     * The parameter shadows the field, so an updated inning is drawn but not kept in the field.
     */
    fun bindInningData(secondInning: Inning?,f:ArrayList<Any?>?){
        // With 7 extras from 3 wides, 0 no balls, 1 bye and 3 leg byes the text is "7 (3w, 0nb,
        // 1b, 3 lb) ".
        binding!!.extrasText.text = "${secondInning!!.totalExtras}"+" ("+secondInning!!.wideBalls +"w, "+secondInning!!.noBalls+"nb, "+secondInning!!.byesRuns+"b, "+secondInning!!.legByesRuns+" lb) "
        // With 98 runs, 4 wickets and 15 overs bowled this shows "98/4 (15 overs)".
        binding!!.scoreText.text = "${secondInning!!.runsScored}"+"/"+"${secondInning!!.numberOfWicketsFallen}"+ " (${secondInning!!.oversBowled} overs)"

        batsmenAdapter!!.items = secondInning!!.batsmen as ArrayList<Any>?
        batsmenAdapter!!.players = f as ArrayList<Player>?
        batsmenAdapter!!.notifyDataSetChanged()
        bowlersAdapter!!.items = secondInning!!.bowlers as ArrayList<Any>?
        bowlersAdapter!!.players = f as ArrayList<Player>?
        bowlersAdapter!!.notifyDataSetChanged()
        // The wickets adapter gets the shared player list as items and the inning's wickets as
        // payload; each notifyDataSetChanged redraws its whole list.
        wicketsAdapter!!.items = f as ArrayList<Any>?
        wicketsAdapter!!.payload = secondInning!!.wickets
        wicketsAdapter!!.notifyDataSetChanged()
    }
}
