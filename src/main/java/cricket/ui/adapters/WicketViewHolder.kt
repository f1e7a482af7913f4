/*
 * Holds a fall-of-wicket row, whose binding is assigned after the holder is created.
 */
package cricket.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.ThreeViewBinding

class WicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ThreeViewBinding
}
