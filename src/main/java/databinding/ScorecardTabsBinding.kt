/*
 * Inflates fragment_scorecard_tabs, optionally adds it to the given parent, then binds the tab
 * strip, innings pager, loader image and banner strip. Views are looked up after the optional
 * attach, which does not change the results because each search runs beneath the inflated root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.cynonex.app.sports.cricket.R
import com.google.android.material.tabs.TabLayout

/** The scorecard tab of a match: one page per innings, and a banner strip. */
class ScorecardTabsBinding(
    private val rootView: LinearLayout,
    val tabLayout: TabLayout,
    val viewPager: ViewPager,
    val loaderImage: ImageView,
    val adContainer: LinearLayout,
    val adLabel: TextView,
    val adManagerContainer: LinearLayout
) : ViewBinding {
    // The banner label, under the name the ad listeners use for it.
    val a: TextView get() = adLabel

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScorecardTabsBinding {
            // attachToRoot is false so that inflate returns the layout's own root rather than the
            // parent; attaching is done by hand next.
            val view = inflater.inflate(R.layout.fragment_scorecard_tabs, parent, false)
            if (attachToParent) {
                // With attachToParent true, parent must be non-null, or !! throws before any
                // lookup runs.
                parent!!.addView(view)
            }
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root is cast to LinearLayout, and the six children are passed in constructor
            // order.
            return ScorecardTabsBinding(
                view as LinearLayout, find(R.id.tab_layout), find(R.id.view_pager), find(R.id.loader_image),
                find(R.id.ad_container), find(R.id.ad_label), find(R.id.ad_manager_container)
            )
        }
    }
}
