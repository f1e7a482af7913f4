/*
 * Binds a series row; the root LinearLayout is passed as llContainer, so getRoot returns that same
 * view.
 */
package app.cricket.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R

/** A series in the series list (R.layout.series_item); the whole row is llContainer. */
class SeriesItemBinding(
    val llContainer: LinearLayout,
    val ivLogo: ImageView,
    val tvName: TextView,
    val tvDate: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = llContainer

    companion object {
        @JvmStatic
        fun bind(view: View): SeriesItemBinding {
            // The view type is inferred from each constructor parameter, so a view of another type
            // under that id throws ClassCastException here.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return SeriesItemBinding(view as LinearLayout, find(R.id.iv_logo), find(R.id.tv_name), find(R.id.tv_date))
        }
    }
}
