package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R

/**
 * Two layouts share this class, and kind tells them apart. Kind 0 is the commentary tab (layout
 * 0x7f0c0039, bound by CommentaryFragment); kind 1 is an innings scorecard page, from inflate(),
 * whose five views take the same slots under their own names.
 */
class BowlerItemBinding(
    private val rootView: View,
    val topAdContainer: View,
    val bottomAdContainer: View,
    val tabLayout: View,
    val adLabel: View,
    val viewPager: View,
    val kind: Int
) : ViewBinding {
    // The commentary tab's banner label, under the names the ad listeners use for it.
    val adText: View get() = adLabel
    /**
     * Both names return the same label view.
     */
    val placeholder: View get() = adLabel

    // innings scorecard page
    val batsmenList: RecyclerView get() = topAdContainer as RecyclerView
    /**
     * The getters in this block are for kind 1; on a kind 0 binding the casts fail unless those
     * views happen to be of these types.
     */
    val bowlersList: RecyclerView get() = bottomAdContainer as RecyclerView
    val wicketsList: RecyclerView get() = tabLayout as RecyclerView
    val extrasText: TextView get() = adLabel as TextView
    val scoreText: TextView get() = viewPager as TextView

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): BowlerItemBinding {
            // inflate() always yields kind 1.
            val view = inflater.inflate(R.layout.fragment_innings, container, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The argument order sets the mapping: batsmen, bowlers and wickets lists, then extras
            // and score text, in the five slots the getters above read.
            return BowlerItemBinding(
                view, find<RecyclerView>(R.id.batsmen_list), find<RecyclerView>(R.id.bowlers_list),
                find<RecyclerView>(R.id.wickets_list), find<TextView>(R.id.extras_text), find<TextView>(R.id.score_text), 1
            )
        }
    }
}
