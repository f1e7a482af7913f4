/*
 * Binds the match card included at the top of the summary tab. It has no inflate method; it is
 * built with bind() on an existing view, which FragMatchSummaryBinding.bind() supplies after
 * finding it by the include's ID.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R

/** The match card at the top of the summary tab (included in frag_match_summary). */
class FragMatchSummaryCardBinding(
    private val rootView: LinearLayout,
    val matchTitle: TextView,
    val matchType: TextView,
    val matchStatus: TextView,
    val homeLogo: ImageView,
    val homeShortName: TextView,
    val homeScore: TextView,
    val homeOvers: TextView,
    val awayLogo: ImageView,
    val awayShortName: TextView,
    val awayScore: TextView,
    val awayOvers: TextView,
    val matchResult: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragMatchSummaryCardBinding {
            // Lookups stay inside the card's subtree. The short names use card_home_short_name and
            // card_away_short_name, separate IDs from the outer layout's home_short_name and
            // away_short_name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // view must be the card's LinearLayout root, or the cast throws a ClassCastException.
            return FragMatchSummaryCardBinding(
                view as LinearLayout, find(R.id.match_title), find(R.id.match_type), find(R.id.match_status),
                find(R.id.home_logo), find(R.id.card_home_short_name), find(R.id.home_score), find(R.id.home_overs),
                find(R.id.away_logo), find(R.id.card_away_short_name), find(R.id.away_score), find(R.id.away_overs),
                find(R.id.match_result)
            )
        }
    }
}
