/*
 * Inflates the squads screen with no parent and hands its root and three child views to the
 * constructor, so the root LinearLayout is both the main field and what getRoot() returns.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.cynonex.app.sports.cricket.R
import com.google.android.material.tabs.TabLayout

/** The squads screen: one tab per team. */
class ActivityTeamSquadsBinding(
    val main: LinearLayout,
    val backLayout: LinearLayout,
    val tabLayout: TabLayout,
    val viewPager: ViewPager
) : ViewBinding {
    override fun getRoot(): LinearLayout = main

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTeamSquadsBinding {
            val view = inflater.inflate(R.layout.activity_team_squads, null, false)
            // Each lookup searches beneath the inflated root; the first of the three IDs that is
            // missing throws a NullPointerException naming that resource, so no half-built binding
            // is returned.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ActivityTeamSquadsBinding(view as LinearLayout, find(R.id.back_layout), find(R.id.tab_layout), find(R.id.view_pager))
        }
    }
}
