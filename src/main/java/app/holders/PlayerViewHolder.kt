/*
 * A player row holder; its ThreeViewBinding must be assigned before use, or lateinit throws.
 */
package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.ThreeViewBinding

class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: ThreeViewBinding
}
