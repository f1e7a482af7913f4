package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.StandingsRowBinding

// A team row of the standings list.
class StandingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: StandingsRowBinding
}
