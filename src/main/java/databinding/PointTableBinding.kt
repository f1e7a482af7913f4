/*
 * Inflates activity_point_table detached and gathers the title row, the standings RecyclerView,
 * the loading image, the error panel with its reload button, and the ad strip into one binding.
 * adquotecon1 and placeholder both return adPlaceholder, so all three names reach one TextView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R

/** The points-table screen. */
class PointTableBinding(
    val main: LinearLayout,
    val ivBack: TextView,
    val tvTitle: TextView,
    val rvScoreBoard: RecyclerView,
    val pbLoading: ImageView,
    val llError: LinearLayout,
    val btnReload: TextView,
    val llAd: LinearLayout,
    val adPlaceholder: TextView,
    val adsBanner: LinearLayout
) : ViewBinding {
    // The banner label, under the names the ad listeners use for it.
    val adquotecon1: TextView get() = adPlaceholder
    val placeholder: TextView get() = adPlaceholder

    /**
     * main is the inflated LinearLayout root, and this is what getRoot() returns.
     */
    override fun getRoot(): LinearLayout = main

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PointTableBinding {
            val view = inflater.inflate(R.layout.activity_point_table, null, false)
            // Each of the nine IDs must exist beneath the root. The first one missing throws a
            // NullPointerException carrying its resource name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return PointTableBinding(
                view as LinearLayout, find(R.id.iv_back), find(R.id.tv_title), find(R.id.rv_score_board),
                find(R.id.pb_loading), find(R.id.ll_error), find(R.id.btn_reload), find(R.id.ll_ad),
                find(R.id.ad_placeholder), find(R.id.ads_banner)
            )
        }
    }
}
