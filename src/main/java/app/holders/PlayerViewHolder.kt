package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.x_2

class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: x_2
}
