/*
 * Wraps an already-inflated header view as a ViewBinding, holding only its root; bind() looks up
 * no children, so it cannot fail on a missing ID.
 */
package includebinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The settings screen's header, an <include> (R.layout.layout_settings_header). */
class IncludedViewBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): IncludedViewBinding = IncludedViewBinding(view)
    }
}
