package app.cricket.results

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.CompletedFixtureItemBinding

// A completed-fixture row, used by CompletedFixtureAdapter and CompletedFixtureWithIdAdapter.
class CompletedFixtureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Must be assigned before the first read; until then any access throws.
     */
    lateinit var binding: CompletedFixtureItemBinding
}
