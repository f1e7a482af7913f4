package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.GroupHeaderBinding

// A group heading row of the standings list.
class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: GroupHeaderBinding
}
