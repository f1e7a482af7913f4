/*
 * Inflates activity_match_summary detached and binds its header buttons, the tab strip with its
 * pager, and the ad area. adText and placeholder both return the adLabel view, so writing through
 * either name changes the same label.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.cynonex.app.sports.cricket.R
import com.google.android.material.tabs.TabLayout

/** The match screen: its summary, scorecard and commentary tabs. */
class MatchSummaryBinding(
    private val rootView: LinearLayout,
    val backButton: TextView,
    val titleText: TextView,
    val shareButton: TextView,
    val optionsButton: TextView,
    val tabLayout: TabLayout,
    val viewPager: ViewPager,
    val fbAdContainer: LinearLayout,
    val adLabel: TextView,
    val adContainer: LinearLayout
) : ViewBinding {
    // The banner label, under the names the ad listeners use for it.
    val adText: TextView get() = adLabel
    val placeholder: TextView get() = adLabel

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MatchSummaryBinding {
            // No parent is given, so the root has no parent layout params until it is added
            // somewhere.
            val view = inflater.inflate(R.layout.activity_match_summary, null, false)
            // The nine child lookups run in constructor order. The first missing ID throws a
            // NullPointerException naming its resource, so the binding is either complete or not
            // built at all.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return MatchSummaryBinding(
                view as LinearLayout, find(R.id.back_button), find(R.id.title_text), find(R.id.share_button),
                find(R.id.options_button), find(R.id.tab_layout), find(R.id.view_pager), find(R.id.fb_ad_container),
                find(R.id.ad_label), find(R.id.ad_container)
            )
        }
    }
}
