/*
 * Sets a view to GONE, which takes no layout space, or to VISIBLE.
 */
package utils

import android.view.View

object ViewUtils {

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
