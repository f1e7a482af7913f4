/*
 * Builds the summary tab's binding from frag_match_summary. Both inflate overloads create the view
 * and then hand it to bind(), which looks up each child by ID and wraps the included card and
 * batting-indicator layouts in their own bindings. All paths end in bind(), so a view inflated
 * elsewhere can be bound the same way. Every lookup is required: one missing ID aborts with a
 * NullPointerException naming that resource, before any binding exists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R
import com.facebook.ads.NativeAdLayout

/**
 * The summary tab of a match: its card, the teams and squads, the live partnership and bowler,
 * the match officials, a native ad and a banner.
 */
class FragMatchSummaryBinding(
    private val rootView: FrameLayout,
    val progress: ImageView,
    val summaryCard: FragMatchSummaryCardBinding,
    val homeShortName: TextView,
    val homeTeamName: TextView,
    val awayShortName: TextView,
    val awayTeamName: TextView,
    val battingIndicators: LayoutBattingIndicatorsBinding,
    val liveSection: LinearLayout,
    val partnershipStats: TextView,
    val partnershipPlayers: TextView,
    val firstBatsmanName: TextView,
    val firstBatsmanRuns: TextView,
    val firstBatsmanBalls: TextView,
    val firstBatsmanFours: TextView,
    val firstBatsmanSixes: TextView,
    val firstBatsmanStrikeRate: TextView,
    val secondBatsmanName: TextView,
    val secondBatsmanRuns: TextView,
    val secondBatsmanBalls: TextView,
    val secondBatsmanFours: TextView,
    val secondBatsmanSixes: TextView,
    val secondBatsmanStrikeRate: TextView,
    val bowlerName: TextView,
    val bowlerOvers: TextView,
    val bowlerMaidens: TextView,
    val bowlerRuns: TextView,
    val bowlerWickets: TextView,
    val bowlerEconomy: TextView,
    val matchTime: TextView,
    val venue: TextView,
    val toss: TextView,
    val onFieldUmpires: TextView,
    val videoUmpires: TextView,
    val matchReferee: TextView,
    val homeSquadButton: LinearLayout,
    val homeSquadName: TextView,
    val awaySquadButton: LinearLayout,
    val awaySquadName: TextView,
    val adPlaceholder: TextView,
    val fbNativeAdContainer: NativeAdLayout,
    val adText: TextView,
    val bannerContainer: LinearLayout
) : ViewBinding {
    // The banner label, under the name the Audience Network listener uses for it.
    val placeholder: TextView get() = adText

    // bind() casts the inflated view to FrameLayout, so a layout whose root has another type fails
    // there with a ClassCastException.
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The one-argument form is inflate(inflater, null, false): with no parent, the root gets
         * no parent layout params and stays detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragMatchSummaryBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragMatchSummaryBinding {
            // This always inflates with attachToRoot false, even when attachToParent is true, so
            // the layout's own root comes back rather than the parent; attaching is done by hand
            // below.
            val view = inflater.inflate(R.layout.frag_match_summary, parent, false)
            if (attachToParent) {
                // A true attachToParent needs a non-null parent; with null, the !! throws a
                // NullPointerException before bind() runs.
                parent!!.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragMatchSummaryBinding {
            // IDs are searched among the root's descendants, so views inside the included layouts
            // are reachable from here as well.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The card and indicators are first found by their include IDs and then bound
            // separately; each of their bind() calls casts that root to LinearLayout and looks up
            // its own children. Arguments follow the constructor's order.
            return FragMatchSummaryBinding(
                view as FrameLayout, find(R.id.progress), FragMatchSummaryCardBinding.bind(find(R.id.summary_card)),
                find(R.id.home_short_name), find(R.id.home_team_name), find(R.id.away_short_name), find(R.id.away_team_name),
                LayoutBattingIndicatorsBinding.bind(find(R.id.batting_indicators)), find(R.id.live_section),
                find(R.id.partnership_stats), find(R.id.partnership_players),
                find(R.id.first_batsman_name), find(R.id.first_batsman_runs), find(R.id.first_batsman_balls),
                find(R.id.first_batsman_fours), find(R.id.first_batsman_sixes), find(R.id.first_batsman_strike_rate),
                find(R.id.second_batsman_name), find(R.id.second_batsman_runs), find(R.id.second_batsman_balls),
                find(R.id.second_batsman_fours), find(R.id.second_batsman_sixes), find(R.id.second_batsman_strike_rate),
                find(R.id.bowler_name), find(R.id.bowler_overs), find(R.id.bowler_maidens),
                find(R.id.bowler_runs), find(R.id.bowler_wickets), find(R.id.bowler_economy),
                find(R.id.match_time), find(R.id.venue), find(R.id.toss),
                find(R.id.on_field_umpires), find(R.id.video_umpires), find(R.id.match_referee),
                find(R.id.home_squad_button), find(R.id.home_squad_name), find(R.id.away_squad_button), find(R.id.away_squad_name),
                find(R.id.ad_placeholder), find(R.id.fb_native_ad_container), find(R.id.ad_text), find(R.id.banner_container)
            )
        }
    }
}
