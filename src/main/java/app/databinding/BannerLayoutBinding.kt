/*
 * Inflates R.layout.fragment_recent without attaching it, then looks up the list, the banner
 * strip, its label and the container a banner is added to.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R

/** The recent tab: a fixture list with a banner strip. */
class BannerLayoutBinding(
    private val rootView: LinearLayout,
    val recyclerView: RecyclerView,
    val layoutBanner: LinearLayout,
    val label: TextView,
    val bannerContainer: LinearLayout
) : ViewBinding {
    // The banner label, under the names the ad listeners use for it.
    val adText: TextView get() = label
    /**
     * adText, placeholder and label are one view, so a visibility set through any of these names
     * shows through the others.
     */
    val placeholder: TextView get() = label

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): BannerLayoutBinding {
            // container only supplies layout parameters; the view is not attached here.
            val view = inflater.inflate(R.layout.fragment_recent, container, false)
            // A missing id throws NullPointerException naming the resource.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return BannerLayoutBinding(
                view as LinearLayout, find(R.id.recycler_view), find(R.id.layout_banner), find(R.id.label), find(R.id.banner_container)
            )
        }
    }
}
