/*
 * Feeds a RecyclerView with one of two kinds of row, chosen once for the whole adapter by the
 * constructor's viewType: fixture cards when it is 0 and player cards for any other value.
 * onCreateViewHolder inflates the matching layout, checks every required child view and wraps the
 * views in a binding stored on the new holder, or throws with the resource name of the first
 * missing view. onBindViewHolder then takes the element at the bound position from the shared
 * items list, casts it to CompletedFixture or Player and fills that binding, loading images
 * through Glide. Callers must fill items with elements of the kind that matches viewType before
 * rows are bound.
 */
package app.adapters

import androidx.viewbinding.ViewBindings
import app.cricket.results.MatchItemClickListener
import app.databinding.FixtureItemBinding
import app.holders.PlayerViewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.common.reflect.ThreeViewBinding
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.models.home.CompletedFixture
import com.cynonex.app.sports.cricket.models.home.Inning
import com.cynonex.app.sports.cricket.models.summary.Player

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * activity supplies the application context for every Glide request. viewType is fixed at
 * construction, so one adapter instance never mixes fixture rows and player rows.
 */
class SportsListAdapter(
    val activity: FragmentActivity,
    val viewType: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing data, read by position in onBindViewHolder and counted by getItemCount. Null counts
     * as zero items, but a bind while it is null fails at the !! dereference.
     */
    var items: java.util.ArrayList<Any>? = arrayListOf()

    /**
     * The second parameter is the value RecyclerView passes as the view type, but the layout comes
     * from the adapter's own viewType field. Every holder this adapter creates is therefore of the
     * same class.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                // The row is inflated without being attached so that RecyclerView can add it
                // itself. The root must be a CardView, because it is cast to one below and later
                // used as the click target.
                val view = LayoutInflater.from(parent.context).inflate(2131492935, parent, false)
                // Each lookup records its id first, so a missing view can be named in the exception.
                var missingId = 2131296273
                // The labelled run block returns null as soon as any lookup misses, which falls
                // through to the elvis throw below. On success it yields the finished holder,
                // which is assigned to holder.
                holder = run bind@{
                    val tvMatchType1: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296273) ?: return@bind null
                    missingId = 2131296404
                    // Lookups whose result is discarded still act as presence checks. The layout
                    // must contain these views or creation fails, even though the binding never
                    // receives them.
                    ViewBindings.findChildViewById<CardView>(view, 2131296404) ?: return@bind null
                    missingId = 2131296407
                    ViewBindings.findChildViewById<CardView>(view, 2131296407) ?: return@bind null
                    missingId = 2131296408
                    ViewBindings.findChildViewById<CardView>(view, 2131296408) ?: return@bind null
                    missingId = 2131296411
                    ViewBindings.findChildViewById<CardView>(view, 2131296411) ?: return@bind null
                    // The cast throws ClassCastException if the layout's root is any type other
                    // than CardView.
                    val mainLayout = view as CardView
                    missingId = 2131296546
                    val ivFlagSecondSchedule: AppCompatImageView =
                        ViewBindings.findChildViewById(view, 2131296546) ?: return@bind null
                    missingId = 2131296548
                    val ivFirstTeamLogo: ImageView =
                        ViewBindings.findChildViewById(view, 2131296548) ?: return@bind null
                    missingId = 2131296549
                    val ivSecondTeamLogo: ImageView =
                        ViewBindings.findChildViewById(view, 2131296549) ?: return@bind null
                    missingId = 2131296550
                    val ivFlagFirstSchedule: AppCompatImageView =
                        ViewBindings.findChildViewById(view, 2131296550) ?: return@bind null
                    missingId = 2131296596
                    ViewBindings.findChildViewById<LinearLayout>(view, 2131296596) ?: return@bind null
                    missingId = 2131296598
                    val scoreLL: LinearLayout =
                        ViewBindings.findChildViewById(view, 2131296598) ?: return@bind null
                    missingId = 2131296599
                    val scheduleLayout: LinearLayout =
                        ViewBindings.findChildViewById(view, 2131296599) ?: return@bind null
                    missingId = 2131296756
                    ViewBindings.findChildViewById<RelativeLayout>(view, 2131296756) ?: return@bind null
                    missingId = 2131296894
                    val tvNameSecondChart: TextView =
                        ViewBindings.findChildViewById(view, 2131296894) ?: return@bind null
                    missingId = 2131296930
                    val tvNameFirstChart: TextView =
                        ViewBindings.findChildViewById(view, 2131296930) ?: return@bind null
                    missingId = 2131296938
                    val tvVenue: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296938) ?: return@bind null
                    missingId = 2131296950
                    val tvCompetitionName: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296950) ?: return@bind null
                    missingId = 2131296983
                    val tvDate: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296983) ?: return@bind null
                    missingId = 2131296984
                    val tvResult: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296984) ?: return@bind null
                    missingId = 2131296958
                    val tvCompetitionName2: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296958) ?: return@bind null
                    missingId = 2131296959
                    val tvSNameFirst: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296959) ?: return@bind null
                    missingId = 2131296960
                    val tvFirstTeamOvers: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296960) ?: return@bind null
                    missingId = 2131296961
                    val tvFirstTeamScore: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296961) ?: return@bind null
                    missingId = 2131296962
                    val tvSNameSecond: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296962) ?: return@bind null
                    missingId = 2131296963
                    val tvSecondTeamOvers: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296963) ?: return@bind null
                    missingId = 2131296964
                    val tvSecondTeamScore: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296964) ?: return@bind null
                    missingId = 2131296987
                    val tvMatchType2: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296987) ?: return@bind null
                    missingId = 2131296991
                    val tvResultDesc: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296991) ?: return@bind null
                    // The arguments are positional, so their order must match FixtureItemBinding's
                    // constructor exactly. The root card appears twice, first and third.
                    val binding = FixtureItemBinding(
                        mainLayout, tvMatchType1, mainLayout, ivFlagSecondSchedule,
                        ivFirstTeamLogo, ivSecondTeamLogo, ivFlagFirstSchedule, scoreLL, scheduleLayout,
                        tvNameSecondChart, tvNameFirstChart, tvVenue, tvCompetitionName, tvDate,
                        tvResult, tvCompetitionName2, tvSNameFirst, tvFirstTeamOvers, tvFirstTeamScore,
                        tvSNameSecond, tvSecondTeamOvers, tvSecondTeamScore, tvMatchType2, tvResultDesc
                    )
                    // The holder is built on the root card and then given the binding.
                    // onBindViewHolder casts the holder back and reads this binding, so it must be
                    // set before the holder is returned.
                    val fixtureHolder = SeriesFixtureViewHolder(mainLayout)
                    fixtureHolder.binding = binding
                    fixtureHolder
                } ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                // Player rows follow the same pattern with three required children: one image view
                // and two text views.
                val view = LayoutInflater.from(parent.context).inflate(2131492937, parent, false)
                // missingId starts at the first lookup's id, so the exception names the right view
                // even when the very first child is absent.
                var missingId = 2131296554
                holder = run bind@{
                    val playerImage: AppCompatImageView =
                        ViewBindings.findChildViewById(view, 2131296554) ?: return@bind null
                    missingId = 2131296980
                    val playerName: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296980) ?: return@bind null
                    missingId = 2131296981
                    val playerType: AppCompatTextView =
                        ViewBindings.findChildViewById(view, 2131296981) ?: return@bind null
                    val cardView = view as CardView
                    // The trailing 7 is passed to ThreeViewBinding along with the three child views; its
                    // meaning is not visible here.
                    val bindingPlayer = ThreeViewBinding(cardView, playerImage, playerName, playerType, 7)
                    // As with fixtures, the holder gets its binding before it is returned to
                    // RecyclerView.
                    val playerHolder = PlayerViewHolder(cardView)
                    playerHolder.binding = bindingPlayer
                    playerHolder
                } ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )

            }
        }
        // Reaching this point means every lookup succeeded, because any miss has already thrown.
        return holder
    }

    /**
     * Binds position i from items. The cast to CompletedFixture or Player follows the adapter's
     * viewType, so an element of the other kind throws ClassCastException. Each field is read
     * again from items[i] at every use rather than held in a local.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, i: Int
    ) {
        // Marks the holder as recyclable on every bind so that RecyclerView can reuse it once it
        // scrolls away.
        holder.setIsRecyclable(true)

        when (viewType) {
            0 -> {
                val viewHolder = holder as SeriesFixtureViewHolder
                val binding = viewHolder.binding

                // Completed and in-progress matches show the score block. Any other fixture,
                // including one where both flags are null, shows the schedule block. Both blocks
                // are set explicitly every time because a reused holder keeps the visibility from
                // its previous item.
                if ((items!![i] as CompletedFixture).isCompleted == true
                    || (items!![i] as CompletedFixture).isInProgress == true
                ) {
                    binding.scoreLL.visibility = View.VISIBLE
                    binding.scheduleLayout.visibility = View.GONE

                    // The fixture's own name is used only when there is no competition. A
                    // competition whose name is null leaves the text empty.
                    binding.tvCompetitionName2.text =
                        if ((items!![i] as CompletedFixture).competition != null)
                            (items!![i] as CompletedFixture).competition?.name
                        else
                            (items!![i] as CompletedFixture).name
                    // resultType and resultText are shown exactly as received, with no formatting.
                    binding.tvResult.text = (items!![i] as CompletedFixture).resultType
                    // A competition without formats leaves the match type empty.
                    binding.tvMatchType2.text =
                        if ((items!![i] as CompletedFixture).competition != null)
                            (items!![i] as CompletedFixture).competition?.formats?.getOrNull(0)?.associatedMatchType
                        else
                            (items!![i] as CompletedFixture).gameType

                    binding.tvResultDesc.text = (items!![i] as CompletedFixture).resultText

                    // A missing team loads the bundled profile drawable instead of a URL. A team
                    // that is present loads its logoUrl as given.
                    Glide.with(activity.applicationContext)
                        .load(
                            if ((items!![i] as CompletedFixture).homeTeam != null)
                                (items!![i] as CompletedFixture).homeTeam?.logoUrl
                            else
                                R.drawable.profile
                        )
                        .into(binding.ivFirstTeamLogo)
                    Glide.with(activity.applicationContext)
                        .load(
                            if ((items!![i] as CompletedFixture).awayTeam != null)
                                (items!![i] as CompletedFixture).awayTeam?.logoUrl
                            else
                                R.drawable.profile
                        )
                        .into(binding.ivSecondTeamLogo)

                    // Like the names of the schedule layout, a missing team reads "Home" or "Away".
                    binding.tvSNameFirst.text =
                        (items!![i] as CompletedFixture).homeTeam?.shortName ?: "Home"
                    binding.tvSNameSecond.text =
                        (items!![i] as CompletedFixture).awayTeam?.shortName ?: "Away"

                    // Innings are split between the two columns by batting team. Innings batted by
                    // the home team go to the first column, and every other inning goes to the
                    // second.
                    val inningList =
                        (items!![i] as CompletedFixture).innings
                    if (inningList != null && inningList.size > 0) {
                        val firstTeamScore = StringBuilder()
                        val secondTeamScore = StringBuilder()
                        val firstTeamOvers = StringBuilder()
                        val secondTeamOvers = StringBuilder()
                        // The home id comes from homeTeamId, then homeTeam.id, then 0. With 0, an
                        // inning goes to the first column only if its battingTeamId equals 0;
                        // otherwise every inning lands in the second column.
                        val teamId: Int? =
                            if ((items!![i] as CompletedFixture).homeTeamId != null)
                                (items!![i] as CompletedFixture).homeTeamId
                            else if ((items!![i] as CompletedFixture).homeTeam != null && (items!![i] as CompletedFixture).homeTeam?.id != null)
                                (items!![i] as CompletedFixture).homeTeam?.id
                            else
                                0
                        // Example: home innings of 7 wickets for 250 runs over 90.2, then 3
                        // wickets declared for 180 over 45.0, give "7-250 & 3d-180" and " (90.2 &
                        // 45.0)". Wickets come before runs, and a declared inning gets a d after
                        // the wicket count.
                        for (inning: Inning in (items!![i] as CompletedFixture).innings!!) {
                            if (teamId == inning.battingTeamId) {
                                // The separator is added only when the column already holds an
                                // inning, so a single inning has no leading " & ". The overs
                                // builder gets the same separator so that it stays aligned with
                                // the scores.
                                if (firstTeamScore.toString() != "") {
                                    firstTeamScore.append(" & ")
                                    firstTeamOvers.append(" & ")
                                }
                                if (inning.isDeclared == true) {
                                    firstTeamScore.append(inning.numberOfWicketsFallen)
                                        .append("d-")
                                        .append(inning.runsScored)
                                } else {
                                    firstTeamScore.append(inning.numberOfWicketsFallen)
                                        .append("-")
                                        .append(inning.runsScored)
                                }
                                firstTeamOvers.append(inning.oversBowled)

                            } else {
                                // The other side uses identical formatting in separate builders,
                                // so the two columns never mix.
                                if (secondTeamScore.toString() != "") {
                                    secondTeamScore.append(" & ")
                                    secondTeamOvers.append(" & ")
                                }
                                if (inning.isDeclared == true) {
                                    secondTeamScore.append(inning.numberOfWicketsFallen)
                                        .append("d-")
                                        .append(inning.runsScored)
                                } else {
                                    secondTeamScore.append(inning.numberOfWicketsFallen)
                                        .append("-")
                                        .append(inning.runsScored)
                                }

                                secondTeamOvers.append(inning.oversBowled)
                            }
                        }

                        binding.tvFirstTeamScore.text = firstTeamScore.toString()
                        // Overs are wrapped in parentheses after a space. If a side has no
                        // innings, its score is empty and its overs read " ()".
                        binding.tvFirstTeamOvers.text = " ($firstTeamOvers)"
                        binding.tvSecondTeamScore.text = secondTeamScore.toString()
                        binding.tvSecondTeamOvers.text = " ($secondTeamOvers)"

                    } else {
                        // With no innings at all, both sides show placeholder zeros rather than
                        // blank text.
                        binding.tvFirstTeamScore.text = "0-00"
                        binding.tvFirstTeamOvers.text = " " + "(0.0)"
                        binding.tvSecondTeamScore.text = "0-00"
                        binding.tvSecondTeamOvers.text = " " + "(0.0)"
                    }

                } else {
                    // Matches not yet started or in progress show kickoff details instead of
                    // scores.
                    binding.scoreLL.visibility = View.GONE
                    binding.scheduleLayout.visibility = View.VISIBLE

                    // startDateTime must match the UTC pattern below. A value in any other shape
                    // raises ParseException, which is caught and leaves the date text empty.
                    val startDateTime = (items!![i] as CompletedFixture).startDateTime
                    (items!![i] as CompletedFixture).endDateTime
                    // Start time arrives in UTC and is shown in the device's time zone.
                    val utcFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                    // The output is day, short month name and year, then two spaces, then the
                    // 12-hour time followed directly by the AM/PM marker.
                    val localFormat: DateFormat = SimpleDateFormat("dd MMM yyyy  hh:mmaa")
                    localFormat.timeZone = TimeZone.getDefault()
                    // Both formatters are created on every bind, so each row uses the device's
                    // default time zone as it is at that moment.
                    binding.tvDate.text = try {
                        localFormat.format(utcFormat.parse(startDateTime))
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        null
                    }
                    // The schedule block has its own pair of flag views and follows the same
                    // placeholder rule as the score block's logos.
                    Glide.with(activity.applicationContext)
                        .load(
                            if ((items!![i] as CompletedFixture).homeTeam != null)
                                (items!![i] as CompletedFixture).homeTeam?.logoUrl
                            else
                                R.drawable.profile
                        )
                        .into(binding.ivFlagFirstSchedule)
                    Glide.with(activity.applicationContext)
                        .load(
                            if ((items!![i] as CompletedFixture).awayTeam != null)
                                (items!![i] as CompletedFixture).awayTeam?.logoUrl
                            else
                                R.drawable.profile
                        )
                        .into(binding.ivFlagSecondSchedule)
                    // Full team names are used here, unlike the short names shown beside the
                    // scores. A missing team reads "Home" or "Away".
                    binding.tvNameFirstChart.text =
                        if ((items!![i] as CompletedFixture).homeTeam != null)
                            (items!![i] as CompletedFixture).homeTeam?.name
                        else
                            "Home"
                    binding.tvNameSecondChart.text =
                        if ((items!![i] as CompletedFixture).awayTeam != null)
                            (items!![i] as CompletedFixture).awayTeam?.name
                        else
                            "Away"
                    // Uses the same fallback as the score block: the competition name, or the
                    // fixture name when there is no competition.
                    binding.tvCompetitionName.text =
                        if ((items!![i] as CompletedFixture).competition != null)
                            (items!![i] as CompletedFixture).competition?.name
                        else
                            (items!![i] as CompletedFixture).name
                    // The match type is the first format of the competition, or gameType when
                    // there is no competition.
                    binding.tvMatchType1.text =
                        if ((items!![i] as CompletedFixture).competition != null)
                            (items!![i] as CompletedFixture).competition?.formats?.getOrNull(0)?.associatedMatchType
                        else
                            (items!![i] as CompletedFixture).gameType
                    // The venue line is the fixture name, then " • " and the venue name when a
                    // venue with a name exists.
                    binding.tvVenue.text =
                        ((items!![i] as CompletedFixture).name ?: "") + if ((items!![i] as CompletedFixture).venue?.name != null) (" \u2022 " + ((items!![i] as CompletedFixture).venue
                            ?.name)) else
                            ""

                }
                // The listener is set after both branches, so every fixture card is clickable. It
                // receives this adapter, the position i at bind time and the constant 3.
                binding.mainLayout.setOnClickListener(MatchItemClickListener(this, i, 3))
            }

            else -> {

                // Player rows: the binding is the ThreeViewBinding attached in onCreateViewHolder.
                // Its members are cast back to the widget types they were created from, so a
                // different layout in that binding would throw here.
                val viewHolder = holder as PlayerViewHolder
                val binding = viewHolder.binding

                (binding.c as AppCompatTextView).text = (items!![i] as Player).displayName

                (binding.d as AppCompatTextView).text = (items!![i] as Player).type

                // The player image is loaded from imageUrl center-cropped, with the
                // DiskCacheStrategy.NONE disk setting.
                Glide.with(activity.applicationContext)
                    .load((items!![i] as Player).imageUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.b as AppCompatImageView)
            }
        }
    }

    /**
     * Returns the list size, or 0 when items is null or empty. The same rule applies to both view
     * types.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            else -> {
                if ((items?.size ?: 0) > 0) items!!.size else 0
            }
        }
    }

}
