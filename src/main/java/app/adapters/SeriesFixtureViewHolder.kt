/*
 * A series fixture row holder; binding is lateinit, so reading it before assignment throws.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FixtureItemBinding

class SeriesFixtureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: FixtureItemBinding
}
