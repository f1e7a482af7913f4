/*
 * Fills a RecyclerView with one of three row kinds, and the kind is fixed for the whole adapter by
 * viewType at construction, not chosen per position: 0 gives batting rows, 1 gives bowling rows,
 * and any other value gives series rows. Callers fill items with elements of the matching model
 * class, and for the scorecard modes they fill players as a name lookup. onCreateViewHolder and
 * onBindViewHolder both switch on the same field, so the holder that is created is always the
 * holder class that the bind step casts to. Series rows load a logo with Glide, format a local
 * date range and send clicks to MatchItemClickListener.
 */
package cricket.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SeriesViewHolder
import app.cricket.databinding.BatsmanItemBinding
import app.cricket.databinding.BowlerItemBinding
import app.cricket.databinding.SeriesItemBinding
import app.cricket.results.MatchItemClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.models.score.Batsman
import com.cynonex.app.sports.cricket.models.score.Bowler
import com.cynonex.app.sports.cricket.models.score.Player
import com.cynonex.app.sports.cricket.models.series.CurrentCompetitionDetail
import com.cynonex.app.sports.cricket.ui.activity.ActivitySeriesList
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class CricketAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row mode shared by every position. The viewType argument that RecyclerView passes to
     * onCreateViewHolder is ignored in favour of this field.
     */
    val viewType: Int
    var activity: FragmentActivity? = null
    /**
     * Every element must be a Batsman, a Bowler or a CurrentCompetitionDetail to match the mode.
     * The bind step casts the whole list without checking, so a wrong element fails only when its
     * fields are read.
     */
    var items: ArrayList<Any>? = null
    /**
     * Scorecard rows are matched to this list by playerId so that they can show displayName.
     */
    var players: ArrayList<Player>? = null

    /**
     * Leaves activity, items and players null in series mode, so getItemCount reports 0 until
     * items is assigned.
     */
    constructor() {
        viewType = 2
    }

    /**
     * Both lists start empty, so nothing shows until callers add rows and notify the adapter.
     */
    constructor(activity: FragmentActivity, viewType: Int) {
        this.viewType = viewType
        this.activity = activity
        items = ArrayList()
        players = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.batsman_item,
                    parent,
                    false
                ) as LinearLayout
                // The inflated root is cast to LinearLayout, so the layout root must be a
                // LinearLayout or this cast throws.
                return BallViewHolder(BatsmanItemBinding.bind(view))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.bowler_item,
                    parent,
                    false
                ) as LinearLayout
                return BowlerViewHolder(BowlerItemBinding.bind(view))

            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                R.layout.series_item,
                parent,
                false
                )
                return SeriesViewHolder(SeriesItemBinding.bind(view))
            }
        }


    }

    override fun getItemCount(): Int {
        // A null list and an empty list both report 0 rows.
        if (items != null && items!!.size > 0) {
            return items!!.size
        } else return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder.setIsRecyclable(true)
                val ballHolder = holder as BallViewHolder
                // The name colour follows isBatting, while the asterisk added below follows the
                // separate isOnStrike field.
                val isOnStrike = (items as ArrayList<Batsman>?)?.get(position)?.isBatting == true
                val color = if (isOnStrike) activity?.resources?.getColor(
                    R.color.app_color_primary,
                    null
                ) else activity?.resources?.getColor(
                    R.color.app_color_text_grey,
                    null
                )
                // The colour is read from the activity's resources, so binding in this mode relies
                // on activity having been set.
                ballHolder.binding.tvName.setTextColor(color!!)
                val playerId = (items as ArrayList<Batsman>?)?.get(position)?.playerId
                var name = ""
                val strikeIndicator = (items as ArrayList<Batsman>?)?.get(position)?.isOnStrike == true
                // Linear scan in which the first id match wins and the loop stops. If no player
                // matches, the name stays empty. For example, a playerId equal to players[2].id,
                // with displayName "A" and isOnStrike true, shows "A*".
                if (players != null && players!!.size > 0)
                    for (x in 0..players!!.size - 1) {
                        if (playerId == players!!.get(x).id) {
                            name = players!!.get(x).displayName ?: ""
                            if (strikeIndicator) name += "*"
                            break
                        }
                    }
                ballHolder.binding.tvName.text = name
                ballHolder.binding.tvDismissal.text =
                    (items as ArrayList<Batsman>?)?.get(position)?.dismissalText.toString()

                // Stats are shown only for batsmen with a dismissal text
                if ((items as ArrayList<Batsman>?)?.get(position)?.dismissalText != "") {

                    ballHolder.binding.tvRuns.text =
                        (items as ArrayList<Batsman>?)?.get(position)?.runsScored.toString()
                    ballHolder.binding.tvBalls.text =
                        (items as ArrayList<Batsman>?)?.get(position)?.ballsFaced.toString()
                    ballHolder.binding.tvFours.text =
                        (items as ArrayList<Batsman>?)?.get(position)?.foursScored.toString()
                    ballHolder.binding.tvSixes.text =
                        (items as ArrayList<Batsman>?)?.get(position)?.sixesScored.toString()
                    ballHolder.binding.tvStrikeRate.text =
                        (items as ArrayList<Batsman>?)?.get(position)?.strikeRate.toString()

                } else {
                    // Dashes appear only when dismissalText equals "" exactly. A null dismissal
                    // text is unequal to "" and takes the stats branch above.
                    ballHolder.binding.tvRuns.text = "-"
                    ballHolder.binding.tvBalls.text = "-"
                    ballHolder.binding.tvFours.text = "-"
                    ballHolder.binding.tvSixes.text = "-"
                    ballHolder.binding.tvStrikeRate.text = "-"
                }

            }
            1 -> {
                holder.setIsRecyclable(true)
                val bowlerHolder = holder as BowlerViewHolder
                // For bowlers, one field, isOnStrike, drives both the primary colour and the
                // asterisk.
                val isOnStrike = (items as ArrayList<Bowler>?)?.get(position)?.isOnStrike == true
                val color = if (isOnStrike) activity?.resources?.getColor(
                    R.color.app_color_primary,
                    null
                ) else activity?.resources?.getColor(
                    R.color.app_color_text_grey,
                    null
                )
                bowlerHolder.binding.tvName.setTextColor(color!!)
                val playerId = (items as ArrayList<Bowler>?)?.get(position)?.playerId
                var name = ""
                val strikeIndicator = (items as ArrayList<Bowler>?)?.get(position)?.isOnStrike == true
                if (players != null && players!!.size > 0) {
                    for (x in 0..players!!.size - 1) {
                        if (playerId == players!!.get(x).id) {
                            name = players!!.get(x).displayName ?: ""
                            if (strikeIndicator) name += "*"
                            break
                        }
                    }
                }
                bowlerHolder.binding.tvName.text = name
                // Shows whole overs, a dot, then the balls of the current over. For example,
                // oversBowled 3 and ballsBowled 4 give "3.4".
                bowlerHolder.binding.tvOvers.text = (items as ArrayList<Bowler>?)?.get(position)?.oversBowled.toString()+"."+(items as ArrayList<Bowler>?)?.get(position)?.ballsBowled
                bowlerHolder.binding.tvMaidens.text =
                    (items as ArrayList<Bowler>?)?.get(position)?.maidensBowled.toString()
                bowlerHolder.binding.tvRuns.text =
                    (items as ArrayList<Bowler>?)?.get(position)?.runsConceded.toString()
                bowlerHolder.binding.tvWickets.text =
                    (items as ArrayList<Bowler>?)?.get(position)?.wicketsTaken.toString()
                bowlerHolder.binding.tvEconomy.text =
                    (items as ArrayList<Bowler>?)?.get(position)?.economy.toString()

            }
            else -> {
                holder.setIsRecyclable(true)
                val seriesHolder = holder as SeriesViewHolder

                // The cast requires the adapter to have been built with an ActivitySeriesList.
                // Disk caching is off and the memory cache is skipped, so the logo is requested
                // again on every bind.
                Glide
                    .with((activity as ActivitySeriesList).applicationContext)
                    .load((items as ArrayList<CurrentCompetitionDetail>?)?.get(position)?.logoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .priority(Priority.HIGH)
                    .into(seriesHolder.binding.ivLogo)
                seriesHolder.binding.tvName.text = (items as ArrayList<CurrentCompetitionDetail>?)?.get(position)?.name


                // The Z is quoted, so it matches literally and carries no zone. The UTC zone set
                // on the parser is what makes the parsed instant correct.
                val inputPattern = "yyyy-MM-dd'T'HH:mm:ss'Z'"
                val startDate = (items as ArrayList<CurrentCompetitionDetail>?)?.get(position)?.startDateTime
                val endDate = (items as ArrayList<CurrentCompetitionDetail>?)?.get(position)?.endDateTime


                val inputFormat = SimpleDateFormat(inputPattern).apply {
                    timeZone = TimeZone.getTimeZone("UTC") // Input dates are in UTC
                }
                // The start omits the year and the end includes it, so a range reads day and
                // month, a dash, then day, month and year. Month names come from the default
                // locale because no Locale is passed.
                val outputPatternStart = "dd MMM"
                val outputFormatStart = SimpleDateFormat(outputPatternStart)

                val outputPatternEnd = "dd MMM yyyy"
                val outputFormatEnd = SimpleDateFormat(outputPatternEnd)

                // Set the TimeZone to system default for formatting
                outputFormatStart.apply {
                    // Converting to the device zone can move a date one day away from its UTC
                    // calendar day when the time is near midnight.
                    timeZone = TimeZone.getDefault() // Convert date to system's default time zone
                }

                // Set the TimeZone to system default for formatting
                outputFormatEnd.apply {
                    timeZone = TimeZone.getDefault() // Convert date to system's default time zone
                }

                // Remains empty if either parse throws, so the date view is then cleared rather
                // than left showing a recycled row's text.
                var startDateString = ""

                // Both dates are parsed before anything is appended. A null or malformed end date
                // therefore leaves the text empty instead of half-filled.
                try {
                    // Parse the date string into a Date object
                    val startDateTime: Date = inputFormat.parse(startDate)
                    val endDateTime: Date = inputFormat.parse(endDate)

                    // Format the Date object into the desired output format
                    startDateString  += outputFormatStart.format(startDateTime)
                    startDateString += " - " + outputFormatEnd.format(endDateTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                seriesHolder.binding.tvDate.text = startDateString
                // The listener receives this adapter, the position as bound and the constant 4.
                // The position is captured now, so it is only current until the row is bound
                // again.
                seriesHolder.binding.llContainer.setOnClickListener(MatchItemClickListener(this, position, 4))

            }
        }

    }
}
