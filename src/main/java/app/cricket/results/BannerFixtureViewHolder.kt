package app.cricket.results

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.HomeActivityBinding

/**
 * A banner row holder; binding must be assigned first, or lateinit throws.
 */
class BannerFixtureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: HomeActivityBinding
}
