package ballbyball

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.ThreeViewBinding

// One over row of OverAdapter, holding the row binding and the adapter of its balls. The
// adapter's viewType picks which of the four holder classes it creates and casts to.
open class BowlerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * OverAdapter.onCreateViewHolder assigns both before it returns the holder.
     */
    lateinit var binding: ThreeViewBinding
    lateinit var ballAdapter: BallAdapter
}

/**
 * Adds no members; the separate class only has to match OverAdapter's cast for its viewType.
 */
class OverTypeOneViewHolder(itemView: View) : BowlerViewHolder(itemView)

class OverTypeTwoViewHolder(itemView: View) : BowlerViewHolder(itemView)

class OverTypeThreeViewHolder(itemView: View) : BowlerViewHolder(itemView)
