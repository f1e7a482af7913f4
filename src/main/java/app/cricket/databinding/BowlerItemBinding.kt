/*
 * Binds an inflated bowler row to its six text views, which are looked up by id when bind runs.
 */
package app.cricket.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R

/** A bowler's row of an innings scorecard (R.layout.bowler_item). */
class BowlerItemBinding(
    private val rootView: LinearLayout,
    val tvName: TextView,
    val tvOvers: TextView,
    val tvMaidens: TextView,
    val tvRuns: TextView,
    val tvWickets: TextView,
    val tvEconomy: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): BowlerItemBinding {
            // Throws NullPointerException with the resource name for any id missing under view, so
            // a layout change surfaces at bind time.
            fun find(id: Int): TextView = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments follow constructor order; the cast throws if the layout's top view is not
            // a LinearLayout.
            return BowlerItemBinding(
                view as LinearLayout, find(R.id.tv_name), find(R.id.tv_overs), find(R.id.tv_maidens), find(R.id.tv_runs), find(R.id.tv_wickets), find(R.id.tv_economy)
            )
        }
    }
}
