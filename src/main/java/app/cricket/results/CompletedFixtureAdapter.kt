/*
 * Binds a list of completed cricket fixtures into card rows of a RecyclerView. The owner sets
 * fixtures, activity and, if wanted, placeholderDrawable before the list is shown. activity is
 * lateinit, so binding or recycling a row before it is set throws. onCreateViewHolder inflates a
 * CompletedFixtureItemBinding and stores it on the holder. onBindViewHolder fills that binding
 * from one fixture and its innings, and onViewRecycled cancels the two logo loads started during
 * binding. Each card gets a MatchItemClickListener built from this adapter, the row position and
 * 0.
 */
package app.cricket.results

import utils.AppUtils

import databinding.CompletedFixtureItemBinding

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.cynonex.app.sports.cricket.models.home.CompletedFixture
import com.cynonex.app.sports.cricket.models.home.Inning

class CompletedFixtureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows to show; getItemCount treats null like an empty list.
     */
    var fixtures: ArrayList<CompletedFixture>? = null
    lateinit var activity: FragmentActivity

    // Shown while a team logo loads or when it has none
    var placeholderDrawable: Drawable? = null

    /**
     * Reports 0 for a null or empty list, so RecyclerView asks onBindViewHolder, which reads
     * fixtures!!, for no position unless the list is non-null.
     */
    override fun getItemCount() = if (fixtures != null && fixtures!!.size > 0) fixtures!!.size else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates every holder as a
        // CompletedFixtureViewHolder.
        val binding = (holder as CompletedFixtureViewHolder).binding
        val item: CompletedFixture = fixtures!![position]

        // Uses the competition's name, or the fixture's own name when competition is null.
        binding.competitionName.text = if (item.competition != null) item.competition!!.name else item.name
        binding.gameStatus.text = item.gameStatus
        // If setting the game type throws, the stack trace is printed and the remaining views are
        // still bound.
        try { binding.gameType.text = item.gameType } catch (e: Exception) { e.printStackTrace() }
        binding.resultText.text = item.resultText

        // The application context is used for both logo loads here and for the Glide clears in
        // onViewRecycled.
        val context = activity.applicationContext

        AppUtils.loadImage(context, binding.homeTeamLogo, placeholderDrawable, item.homeTeam?.logoUrl)
        AppUtils.loadImage(context, binding.awayTeamLogo, placeholderDrawable, item.awayTeam?.logoUrl)

        binding.homeTeamName.text = if (item.homeTeam != null) item.homeTeam!!.shortName else "Home"
        binding.awayTeamName.text = if (item.awayTeam != null) item.awayTeam!!.shortName else "Away"

        // Innings batted by the home team go to the home score, all others to the away score
        if (item.innings != null && item.innings!!.size > 0) {
            // txt1 and txt3 collect the home score and overs, and txt2 and txt4 collect the away
            // score and overs.
            val txt1 = StringBuilder()
            val txt2 = StringBuilder()
            val txt3 = StringBuilder()
            val txt4 = StringBuilder()
            for (inning: Inning in item.innings!!) {
                // With ==, a null homeTeamId matches only an innings whose battingTeamId is also
                // null, so the away side gets every other innings.
                if (item.homeTeamId == inning.battingTeamId) {
                    // Each inning after the first adds " & " to both the score and the overs
                    // builder, which keeps the two lists aligned.
                    if (txt1.toString() != "") {
                        txt1.append(" & ")
                        txt3.append(" & ")
                    }
                    // A null isDeclared counts as not declared. For example, home innings of 10
                    // wickets for 250 in 80.3 overs and then 7 declared for 300 in 90 overs give
                    // "10-250 & 7d-300" and " (80.3 & 90)".
                    if (inning.isDeclared == true) {
                        txt1.append(inning.numberOfWicketsFallen).append("d-").append(inning.runsScored)
                    } else {
                        txt1.append(inning.numberOfWicketsFallen).append("-").append(inning.runsScored)
                    }
                    txt3.append(inning.oversBowled)
                } else {
                    if (txt2.toString() != "") {
                        txt2.append(" & ")
                        txt4.append(" & ")
                    }
                    if (inning.isDeclared == true) {
                        txt2.append(inning.numberOfWicketsFallen).append("d-").append(inning.runsScored)
                    } else {
                        txt2.append(inning.numberOfWicketsFallen).append("-").append(inning.runsScored)
                    }
                    txt4.append(inning.oversBowled)
                }
            }
            binding.homeTeamScore.text = txt1.toString()
            // If a side batted no innings, its score is empty and its overs read " ()".
            binding.homeTeamOvers.text = " ($txt3)"
            binding.awayTeamScore.text = txt2.toString()
            binding.awayTeamOvers.text = " ($txt4)"
        } else {
            binding.homeTeamScore.text = "0-00"
            binding.homeTeamOvers.text = " (0.0)"
            binding.awayTeamScore.text = "0-00"
            binding.awayTeamOvers.text = " (0.0)"
        }

        (binding.cardView as CardView).setOnClickListener(
            MatchItemClickListener(this@CompletedFixtureAdapter, position, 0)
        )
    }

    /**
     * Inflates the item layout and keeps the binding on the holder, where onBindViewHolder and
     * onViewRecycled read it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CompletedFixtureItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        val holder = CompletedFixtureViewHolder(binding.root as CardView)
        holder.binding = binding
        return holder
    }

    // Stops pending logo loads for a row that is being recycled
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Holders of any other type are left untouched.
        if (holder is CompletedFixtureViewHolder) {
            val context = activity.applicationContext
            val binding = holder.binding

            Glide.with(context).clear(binding.homeTeamLogo)
            Glide.with(context).clear(binding.awayTeamLogo)
        }
    }
}
