package ballbyball

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// One ball row of BallAdapter; the adapter sets binding after creating the holder.
class BallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Reading binding before the adapter assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BallItemBinding
}
