/*
 * Shows one inning's scorecard: a score line, an extras breakdown and three lists for batsmen,
 * bowlers and wickets. onCreate reads the inning and the player list from the fragment arguments.
 * onCreateView connects each RecyclerView to its adapter and binds that data straight away.
 * updateInning later rebinds newer data through the same bindInningData path. Every step reads
 * binding and the adapters with !!, so binding can only happen after onCreateView has run. Scroll
 * positions of the batsmen and bowlers lists are kept across onPause and onResume in a bundle held
 * by the companion object, which onDestroy empties.
 */
package app.scorecard.innings

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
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

class FirstInningFragment : BaseFragment() {
    private var binding: BowlerItemBinding? = null
    private var firstInning: Inning? = null
    private var batsmenAdapter: CricketAdapter? = null
    private var bowlersAdapter: CricketAdapter? = null
    private var wicketsAdapter: ScoreboardAdapter? = null
    /**
     * Starts as an empty list, but onCreate replaces it with whatever the arguments hold under
     * "playerList", and that may be null.
     */
    private var playerList: ArrayList<Any?>? =  ArrayList<Any?>()
    private val batsmenStateKey = "recycler_state_iff_1"
    private val bowlersStateKey = "recycler_state_iff_2"

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was created without an arguments bundle; if the
        // inning key is absent the inning stays null and onCreateView skips binding.
        val args = arguments!!
        firstInning = args.getSerializable("1stInning") as Inning?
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

        // Binds data that came through the arguments; data arriving later goes through
        // updateInning instead.
        if(firstInning!= null) {
            bindInningData(firstInning, playerList)
        }
        return binding!!.root
    }

    /**
     * A null inning leaves the current display unchanged.
     */
    override fun updateInning(inni: Inning?,f:ArrayList<Any?>?) {
        if(inni!= null) {
            bindInningData(inni,f)
        }
    }

    /**
     * The parameter shadows the field, so an update renders the passed inning without storing it;
     * if the view is recreated, the inning from the arguments is bound again.
     */
    fun bindInningData(firstInning: Inning?,f:ArrayList<Any?>?){
        // With totalExtras 12, wideBalls 5, noBalls 2, byesRuns 3 and legByesRuns 2 this gives "12
        // (5w, 2nb, 3b, 2 lb) "; a null total shows as empty before the bracket.
        binding!!.extrasText.text = "${firstInning!!.totalExtras ?: ""}" + " (" + firstInning!!.wideBalls + "w, " + firstInning!!.noBalls + "nb, " + firstInning!!.byesRuns + "b, " + firstInning!!.legByesRuns + " lb) "
        binding!!.scoreText.text = "${firstInning!!.runsScored}" + "/" + "${firstInning!!.numberOfWicketsFallen}" + " (${firstInning!!.oversBowled} overs)"

        batsmenAdapter!!.items = firstInning!!.batsmen as ArrayList<Any>?
        batsmenAdapter!!.players = f as ArrayList<Player>?
        batsmenAdapter!!.notifyDataSetChanged()
        bowlersAdapter!!.items = firstInning!!.bowlers as ArrayList<Any>?
        bowlersAdapter!!.players = f as ArrayList<Player>?
        bowlersAdapter!!.notifyDataSetChanged()
        // The same player list feeds all three adapters; for the wickets list it is the item list,
        // and the inning's wickets go in as the payload.
        wicketsAdapter!!.items = f as ArrayList<Any>?
        wicketsAdapter!!.payload = firstInning!!.wickets
        wicketsAdapter!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // If no pause has stored a bundle yet, the !! throws and the exception is caught and
            // printed; once cleared, the bundle is empty, so later lookups return null.
            savedRecyclerState!!.clear()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Each pause replaces the previous bundle; the wickets list's position is not saved.
        savedRecyclerState = Bundle()
        val batsmenState = binding!!.batsmenList.layoutManager!!.onSaveInstanceState()
        val bowlersState = binding!!.bowlersList.layoutManager!!.onSaveInstanceState()
        savedRecyclerState!!.putParcelable(batsmenStateKey, batsmenState)
        savedRecyclerState!!.putParcelable(bowlersStateKey, bowlersState)
    }

    override fun onResume() {
        super.onResume()
        // Skipped while nothing has been saved; because the bundle lives in the companion object,
        // every instance of this class shares it.
        savedRecyclerState?.let { bundle ->
            val batsmenState = bundle.getParcelable<Parcelable>(batsmenStateKey)
            val bowlersState = bundle.getParcelable<Parcelable>(bowlersStateKey)
            binding!!.batsmenList.layoutManager!!.onRestoreInstanceState(batsmenState)
            binding!!.bowlersList.layoutManager!!.onRestoreInstanceState(bowlersState)

        }
    }

    companion object {
        // list scroll positions kept across pause/resume
        private var savedRecyclerState: Bundle? = null
    }

}
