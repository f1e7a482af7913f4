/*
 * Holds a batsman row binding, using the binding's root as its item view.
 */
package cricket.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.cricket.databinding.BatsmanItemBinding

class BallViewHolder(val binding: BatsmanItemBinding) : RecyclerView.ViewHolder(binding.root)
