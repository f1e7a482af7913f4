/*
 * Inflates the ball row layout and binds its five child views by id, failing at once when any of
 * them is absent. The row's root must itself be a LinearLayout.
 */
package ballbyball

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R

/** One ball of an over in the commentary: its number, its runs, and the comment on it. */
class BallItemBinding(
    private val rootView: LinearLayout,
    val ballNumber: TextView,
    val runs: TextView,
    val message: TextView,
    val endOfOver: TextView,
    val divider: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BallItemBinding {
            // The view is inflated unattached so the parent still supplies its layout params, and
            // it is attached by hand below only when asked.
            val view = inflater.inflate(R.layout.item_ball, parent, false)
            if (attachToParent) {
                // With attachToParent true, a null parent throws here.
                parent!!.addView(view)
            }
            // The exception names the missing view's resource, so a layout that lost an id fails
            // loudly instead of binding null.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The cast throws if the layout's root is not a LinearLayout.
            return BallItemBinding(
                view as LinearLayout, find(R.id.ball_number), find(R.id.runs), find(R.id.message), find(R.id.end_of_over), find(R.id.divider)
            )
        }
    }
}
