package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R

/**
 * A fixture list with a banner strip. The upcoming tab builds it from layout 0x7f0c003b (root
 * ConstraintLayout); the live tab uses inflate(), whose layout has a LinearLayoutCompat root.
 * adContainer takes the banner, layoutBanner is the whole strip.
 */
class BannerLayoutBinding(
    private val rootView: View,
    val adContainer: View,
    val layoutBanner: View,
    val recycler: View,
    val adLabel: View
) : ViewBinding {
    // The banner label, under the names the ad listeners use for it.
    val adText: View get() = adLabel
    /**
     * Both names return the same label view.
     */
    val placeholder: View get() = adLabel

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): BannerLayoutBinding {
            // Always the live tab's layout; the upcoming tab is built elsewhere.
            val view = inflater.inflate(R.layout.fragment_live, container, false)
            fun find(id: Int): View = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // top_ad_container becomes adContainer and bottom_ad_container layoutBanner, in that
            // order.
            return BannerLayoutBinding(
                view, find(R.id.top_ad_container), find(R.id.bottom_ad_container), find(R.id.recycler), find(R.id.ad_label)
            )
        }
    }
}
