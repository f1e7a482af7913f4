/*
 * Holds a bowler row binding, using the binding's root as its item view.
 */
package cricket.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.cricket.databinding.BowlerItemBinding

class BowlerViewHolder(val binding: BowlerItemBinding) : RecyclerView.ViewHolder(binding.root)
