/*
 * Binds completed cricket fixtures into card rows the same way as CompletedFixtureAdapter, with
 * the same item layout and holder type. It differs in how it resolves the home team id and in
 * guarding the innings loop. The owner must set activity before rows are bound or recycled, and
 * must set fixtures for any rows to appear. onCreateViewHolder stores the binding on the holder,
 * onBindViewHolder fills it from one fixture, and onViewRecycled clears both logo loads. A tap on
 * a card goes to a MatchItemClickListener built from this adapter, the position and 1, where
 * CompletedFixtureAdapter passes 0.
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

class CompletedFixtureWithIdAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows to show; getItemCount treats null like an empty list.
     */
    var fixtures: ArrayList<CompletedFixture>? = null
    lateinit var activity: FragmentActivity

    // Shown while a team logo loads or when it has none
    var placeholderDrawable: Drawable? = null

    /**
     * Returns 0 for a null or empty list, so no row is bound while fixtures is null.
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
        // A failure here is printed and does not stop the rest of the row from binding.
        try { binding.gameType.text = item.gameType } catch (e: Exception) { e.printStackTrace() }
        binding.resultText.text = item.resultText

        // This application context serves both the logo loads and the later Glide clears.
        val context = activity.applicationContext

        AppUtils.loadImage(context, binding.homeTeamLogo, placeholderDrawable, item.homeTeam?.logoUrl)
        AppUtils.loadImage(context, binding.awayTeamLogo, placeholderDrawable, item.awayTeam?.logoUrl)

        binding.homeTeamName.text = if (item.homeTeam != null) item.homeTeam!!.shortName else "Home"
        binding.awayTeamName.text = if (item.awayTeam != null) item.awayTeam!!.shortName else "Away"

        if (item.innings != null && item.innings!!.size > 0) {
            // The "yourTeam" builders feed the home views and the "otherTeam" builders feed the
            // away views.
            val `yourTeamOneScore` = StringBuilder()
            val `otherTeamOneScore` = StringBuilder()
            val `yourTeamOneOvers` = StringBuilder()
            val `otherTeamOneOvers` = StringBuilder()

            // If anything in the loop throws, the text appended so far stays in the builders and
            // is still shown below.
            try {
                // Falls back to the home team's own id, then to 0, when the fixture has no home team id
                val homeTeamId = if (item.homeTeamId != null) item.homeTeamId!! else if (item.homeTeam != null && item.homeTeam!!.id != null) item.homeTeam!!.id!! else 0
                for (inning in item.innings!!) {
                    // When the id falls back to 0, any innings whose battingTeamId is 0 counts as
                    // a home innings.
                    if (homeTeamId == inning.battingTeamId) {
                        // Every inning after the first adds " & " to both score and overs, so two
                        // home innings read like "10-250 & 7d-300" with " (80.3 & 90)".
                        if (`yourTeamOneScore`.toString() != "") {
                            `yourTeamOneScore`.append(" & ")
                            `yourTeamOneOvers`.append(" & ")
                        }
                        // Only an explicit true marks a declaration with "d"; null and false both
                        // use the plain "wickets-runs" form.
                        if (inning.isDeclared == true) {
                            `yourTeamOneScore`.append(inning.numberOfWicketsFallen).append("d-").append(inning.runsScored)
                        } else {
                            `yourTeamOneScore`.append(inning.numberOfWicketsFallen).append("-").append(inning.runsScored)
                        }
                        `yourTeamOneOvers`.append(inning.oversBowled)
                    } else {
                        if (`otherTeamOneScore`.toString() != "") {
                            `otherTeamOneScore`.append(" & ")
                            `otherTeamOneOvers`.append(" & ")
                        }
                        if (inning.isDeclared == true) {
                            `otherTeamOneScore`.append(inning.numberOfWicketsFallen).append("d-").append(inning.runsScored)
                        } else {
                            `otherTeamOneScore`.append(inning.numberOfWicketsFallen).append("-").append(inning.runsScored)
                        }
                        `otherTeamOneOvers`.append(inning.oversBowled)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.homeTeamScore.text = `yourTeamOneScore`.toString()
            // A side with no innings shows an empty score and " ()" for its overs.
            binding.homeTeamOvers.text = " ($yourTeamOneOvers)"
            binding.awayTeamScore.text = `otherTeamOneScore`.toString()
            binding.awayTeamOvers.text = " ($otherTeamOneOvers)"
        } else {
            // With no innings, the score reads "0-00" and the overs view " (0.0)".
            binding.homeTeamScore.text = "0-00"
            binding.homeTeamOvers.text = " (0.0)"
            binding.awayTeamScore.text = "0-00"
            binding.awayTeamOvers.text = " (0.0)"
        }

        (binding.cardView as CardView).setOnClickListener(
            MatchItemClickListener(this@CompletedFixtureWithIdAdapter, position, 1)
        )
    }

    /**
     * Inflates the shared item layout and keeps the binding on the holder for later binding and
     * recycling.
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
        // Holders of any other type are ignored.
        if (holder is CompletedFixtureViewHolder) {
            val context = activity.applicationContext
            val binding = holder.binding
            Glide.with(context).clear(binding.homeTeamLogo)
            Glide.with(context).clear(binding.awayTeamLogo)
        }
    }
}
