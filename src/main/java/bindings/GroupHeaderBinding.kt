package bindings

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** A group heading of the points table (layout 0x7f0c004a), bound by ScoreboardAdapter. */
class GroupHeaderBinding(
    private val rootView: LinearLayout,
    val group: AppCompatTextView
) : ViewBinding {
    /**
     * The root is the LinearLayout passed in; group is the only bound child besides it.
     */
    override fun getRoot(): LinearLayout = rootView
}
