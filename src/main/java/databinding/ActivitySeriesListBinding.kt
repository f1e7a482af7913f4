/*
 * Holds the series screen's views, each found once by id from the inflated layout. adquote and
 * placeholder are aliases, so any change made through them reaches the one label view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynonex.app.sports.cricket.R

/**
 * Views of the series list screen (R.layout.activity_series_list). The ad label is also read as
 * adquote and placeholder by the banner listeners.
 */
class ActivitySeriesListBinding(
    val root: LinearLayout,
    val titleText: TextView,
    val recyclerView: RecyclerView,
    val loadingImage: ImageView,
    val adLayout: LinearLayout,
    val adLabel: TextView,
    val bannerContainer: LinearLayout
) {
    val adquote: TextView get() = adLabel
    val placeholder: TextView get() = adLabel

    companion object {
        /**
         * The layout is inflated with no parent, so the root keeps no layout params from its XML.
         */
        fun inflate(inflater: LayoutInflater): ActivitySeriesListBinding =
            bind(inflater.inflate(R.layout.activity_series_list, null, false))

        /**
         * Each lookup throws NullPointerException when its id is missing, and the root must be a
         * LinearLayout.
         */
        fun bind(view: View): ActivitySeriesListBinding = ActivitySeriesListBinding(
            view as LinearLayout,
            view.findViewById<TextView>(R.id.series_title)!!,
            view.findViewById<RecyclerView>(R.id.series_list)!!,
            view.findViewById<ImageView>(R.id.series_loader)!!,
            view.findViewById<LinearLayout>(R.id.series_ad_layout)!!,
            view.findViewById<TextView>(R.id.series_ad_label)!!,
            view.findViewById<LinearLayout>(R.id.series_banner)!!
        )
    }
}
