/*
 * Wraps the included row of batting marks. It is built only through bind() on a view that must be
 * that row's LinearLayout root, and FragMatchSummaryBinding.bind() passes it in.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R

/** The marks under the team names in the summary tab that show which side is batting. */
class LayoutBattingIndicatorsBinding(
    private val rootView: LinearLayout,
    val homeIndicator: View,
    val awayIndicator: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutBattingIndicatorsBinding {
            // The lookup is not generic, so both marks are typed only as View and accept any view
            // type under those IDs. A missing ID still throws, naming its resource.
            fun find(id: Int): View = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return LayoutBattingIndicatorsBinding(view as LinearLayout, find(R.id.home_indicator), find(R.id.away_indicator))
        }
    }
}
