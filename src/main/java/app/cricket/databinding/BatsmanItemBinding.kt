/*
 * Binds an inflated batter row to its seven text views; bind looks each one up by id and fails at
 * once if the layout lacks one.
 */
package app.cricket.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R

/** A batter's row of an innings scorecard (R.layout.batsman_item). */
class BatsmanItemBinding(
    private val rootView: LinearLayout,
    val tvName: TextView,
    val tvDismissal: TextView,
    val tvRuns: TextView,
    val tvBalls: TextView,
    val tvFours: TextView,
    val tvSixes: TextView,
    val tvStrikeRate: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): BatsmanItemBinding {
            // Searches below view for id and throws NullPointerException naming the resource when
            // it is absent.
            fun find(id: Int): TextView = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // view itself must be a LinearLayout, or the cast throws ClassCastException.
            return BatsmanItemBinding(
                view as LinearLayout, find(R.id.tv_name), find(R.id.tv_dismissal), find(R.id.tv_runs), find(R.id.tv_balls), find(R.id.tv_fours), find(R.id.tv_sixes), find(R.id.tv_strike_rate)
            )
        }
    }
}
