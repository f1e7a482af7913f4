/*
 * Shows match fixtures as banner cards in a RecyclerView, reading each row by position from the
 * fixtures list. onCreateViewHolder inflates the card layout, checks that the expected child views
 * exist, and stores the ones it fills in a binding on the view holder. onBindViewHolder writes the
 * start time, teams, logos, competition, match type and match info into that binding, then
 * attaches a click listener for the row. onViewRecycled clears both logo loads before the holder
 * is reused.
 */
package app.cricket.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.models.home.CompletedFixture
import databinding.HomeActivityBinding
import utils.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

class BannerListAdapter(
    val activity: FragmentActivity,
    var fixtures: ArrayList<CompletedFixture>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Loaded once per adapter and passed as the placeholder to every logo load.
         */
        val placeholderDrawable =
        activity.resources.getDrawable(R.drawable.ic_launcher_foreground, null)

    override fun getItemCount(): Int {
        // A null or empty list reports zero rows, so no row is bound while fixtures is null.
        return if (fixtures != null && fixtures!!.size > 0) {
            fixtures!!.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.setIsRecyclable(true)
        // The cast holds because onCreateViewHolder only returns BannerFixtureViewHolder.
        val viewHolder = holder as BannerFixtureViewHolder
        val b = viewHolder.binding
        var startDateString: String? = null
        val startdateTime = fixtures!![position].startDateTime
        fixtures!![position].endDateTime
        val date: Date
        // Parses the start time as UTC text ending in a literal Z and reformats it in the device's
        // zone. For example, 14:30:00Z on a device at UTC+1 shows as 03:30PM after the day, month
        // and year.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val dayOfTheWeek = SimpleDateFormat("dd MMM yyyy  hh:mmaa")
        dayOfTheWeek.timeZone = TimeZone.getDefault()
        try {
            date = simpleDateFormat.parse(startdateTime)
            startDateString = dayOfTheWeek.format(date)
        } catch (e: ParseException) {
            // On a parse failure startDateString stays null, so the date text is cleared rather
            // than left over from a recycled row.
            e.printStackTrace()
        }
        b.dateTime.text = startDateString
        val context = activity.applicationContext

        // Passes the home logo URL, or null when the home team is missing; the away logo follows
        // the same rule.
        AppUtils.loadImage(
            context,
            b.homeLogo,
            placeholderDrawable,
            fixtures!![position].homeTeam?.let { it.logoUrl })
        AppUtils.loadImage(
            context,
            b.awayLogo,
            placeholderDrawable,
            if (fixtures!![position].awayTeam != null) fixtures!![position].awayTeam!!.logoUrl else null)

        // Missing teams fall back to the fixed labels Home and Away.
        b.homeName.text =
            if (fixtures!![position].homeTeam != null) fixtures!![position].homeTeam!!.name else "Home"
        b.awayName.text =
            if (fixtures!![position].awayTeam != null) fixtures!![position].awayTeam!!.name else "Away"


       // Without a competition, the fixture's own name is shown as the competition name.
       b.competitionName.text =
                if (fixtures!![position].competition == null) fixtures!![position].name else fixtures!![position].competition!!.name
        // A null or empty formats list leaves the match type empty.
        try {
            // With a competition, the first format's match type is used even if gameType is set;
            // otherwise gameType is shown.
            b.matchType.text =
                    if (fixtures!![position].competition != null) fixtures!![position].competition!!.formats?.getOrNull(0)?.associatedMatchType else fixtures!![position].gameType
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Joins the fixture name and venue name with a bullet. For example, "Final" and "Oval"
        // give "Final • Oval", no venue gives just "Final", and no name gives " • Oval".
        val matchType = (if(fixtures!![position].name != null) fixtures!![position].name!! else  "") + if (fixtures!![position].venue == null) "" else " • " + fixtures!![position].venue!!.name
        b.matchInfo.text = matchType

        // The listener captures the position at bind time, and each rebind replaces it.
        val itemClickListener = MatchItemClickListener(this,position,2);
        b.card.setOnClickListener(itemClickListener);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater
            .from(parent.context).inflate(R.layout.banner_list_item, parent,
                false)

        // Looks up a view of the item layout, failing with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(itemView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(id)
                )

        // Each lookup throws with the missing view's resource name, so a layout lacking any of
        // these ids fails here instead of during bind.
        requireView<CardView>(2131296407)
        val card = itemView as CardView
        requireView<CardView>(2131296411)
        val awayLogo = requireView<AppCompatImageView>(2131296563)
        val homeLogo = requireView<AppCompatImageView>(2131296564)
        requireView<LinearLayout>(2131296596)
        requireView<LinearLayout>(2131296607)
        requireView<RelativeLayout>(2131296756)
        val awayName = requireView<AppCompatTextView>(2131296965)
        val matchInfo = requireView<AppCompatTextView>(2131296977)
        val dateTime = requireView<AppCompatTextView>(2131296982)
        val competitionName = requireView<AppCompatTextView>(2131296985)
        requireView<AppCompatTextView>(2131296960)
        requireView<AppCompatTextView>(2131296961)
        requireView<AppCompatTextView>(2131296963)
        requireView<AppCompatTextView>(2131296964)
        val homeName = requireView<AppCompatTextView>(2131296986)
        val matchType = requireView<AppCompatTextView>(2131296987)

        // Only the nine views written during bind are kept in the binding.
        val binding = HomeActivityBinding()
        binding.card = card
        binding.awayLogo = awayLogo
        binding.homeLogo = homeLogo
        binding.awayName = awayName
        binding.matchInfo = matchInfo
        binding.dateTime = dateTime
        binding.competitionName = competitionName
        binding.homeName = homeName
        binding.matchType = matchType
        val viewHolder = BannerFixtureViewHolder(card)
        viewHolder.binding = binding
        return viewHolder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BannerFixtureViewHolder) {
            val context = activity.applicationContext
            // Clearing cancels a pending logo load, so a late image cannot land on a holder now
            // showing another fixture.
            Glide.with(context).clear(holder.binding.homeLogo)
            Glide.with(context).clear(holder.binding.awayLogo)

        }
    }

}
