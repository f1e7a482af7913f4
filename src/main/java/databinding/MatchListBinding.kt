/*
 * Inflates activity_match_list with no parent and gathers its views by ID into one binding. It
 * holds the single-list part (listLayout, recyclerView, loadingImage), the paged part (tourLayout,
 * tabLayout, viewPager) and the banner strip. Both parts are always bound together, so nothing
 * here decides which one is shown. adquotecon and placeholder are extra getters for adLabel, not
 * separate views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.cynonex.app.sports.cricket.R
import com.google.android.material.tabs.TabLayout

/** The match list screen: one series as a list, or a tour as pages. */
class MatchListBinding(
    val mainLayout: LinearLayout,
    val backButton: TextView,
    val titleText: TextView,
    val listLayout: FrameLayout,
    val recyclerView: RecyclerView,
    val loadingImage: ImageView,
    val tourLayout: LinearLayout,
    val tabLayout: TabLayout,
    val viewPager: ViewPager,
    val adLayout: LinearLayout,
    val adLabel: TextView,
    val bannerContainer: LinearLayout
) : ViewBinding {
    // The banner label, under the names the ad listeners use for it.
    val adquotecon: TextView get() = adLabel
    val placeholder: TextView get() = adLabel

    /**
     * mainLayout is the inflated root, so this returns the same view as that field.
     */
    override fun getRoot(): LinearLayout = mainLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MatchListBinding {
            val view = inflater.inflate(R.layout.activity_match_list, null, false)
            // If any of the eleven IDs is missing from the layout, a NullPointerException naming
            // that resource is thrown before the binding is built.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return MatchListBinding(
                view as LinearLayout, find(R.id.back_button), find(R.id.title_text), find(R.id.list_layout),
                find(R.id.recycler_view), find(R.id.loading_image), find(R.id.tour_layout), find(R.id.tab_layout),
                find(R.id.view_pager), find(R.id.ad_layout), find(R.id.ad_label), find(R.id.banner_container)
            )
        }
    }
}
