/*
 * Renders the inning found under "3stInning" as score text, extras text and batsmen, bowlers and
 * wickets lists. onCreate reads the inning and player list from the arguments. onCreateView
 * prepares the three RecyclerViews with their adapters and binds straight away if an inning is
 * there. Later data arrives through updateInning and takes the same bindInningData path; that path
 * reads binding and the adapters with !!, so it relies on onCreateView having run.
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

class ThirdInningFragment : BaseFragment() {
    private var thirdInning: Inning? = null
    private var binding:BowlerItemBinding? = null
    private var batsmenAdapter: CricketAdapter? = null
    private var bowlersAdapter: CricketAdapter? = null
    private var wicketsAdapter: ScoreboardAdapter? = null
    private var playerList: ArrayList<Any?>? =  ArrayList<Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was built without arguments; a missing inning key leaves the
        // inning null.
        val args = arguments!!
        thirdInning = args.getSerializable("3stInning") as Inning?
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

        // Without an inning from the arguments the lists start empty and wait for updateInning.
        if(thirdInning!= null) {
            bindInningData(thirdInning,playerList)
        }
        return binding!!.root
    }
    /**
     * Null inputs are dropped, keeping the last bound inning on screen.
     */
    override fun updateInning(inni: Inning?,f:ArrayList<Any?>?) {
        if(inni!= null) {
            bindInningData(inni,f)
        }
    }

    /**
     * The parameter shadows the field, so updates do not replace the inning stored from the
     * arguments.
     */
    fun bindInningData(thirdInning: Inning?,f:ArrayList<Any?>?){
            // Extras of 11 from 6 wides, 2 no balls, 1 bye and 2 leg byes give "11 (6w, 2nb, 1b, 2
            // lb) ".
            binding!!.extrasText.text = "${thirdInning!!.totalExtras}" + " (" + thirdInning!!.wideBalls + "w, " + thirdInning!!.noBalls + "nb, " + thirdInning!!.byesRuns + "b, " + thirdInning!!.legByesRuns + " lb) "
            // With 176 runs, 10 wickets and 42 overs this reads "176/10 (42 overs)".
            binding!!.scoreText.text = "${thirdInning!!.runsScored}" + "/" + "${thirdInning!!.numberOfWicketsFallen}" + " (${thirdInning!!.oversBowled} overs)"

            batsmenAdapter!!.items = thirdInning!!.batsmen as ArrayList<Any>?
            batsmenAdapter!!.players = f as ArrayList<Player>?
            batsmenAdapter!!.notifyDataSetChanged()

            bowlersAdapter!!.items = thirdInning!!.bowlers as ArrayList<Any>?
            bowlersAdapter!!.players = f as ArrayList<Player>?
            bowlersAdapter!!.notifyDataSetChanged()

            // All three adapters share one player list; here it becomes the item list and the
            // inning's wickets are passed as payload.
            wicketsAdapter!!.items = f as ArrayList<Any>?
            wicketsAdapter!!.payload = thirdInning!!.wickets
            wicketsAdapter!!.notifyDataSetChanged()
    }
}
