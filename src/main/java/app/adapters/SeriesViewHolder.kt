package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.cricket.databinding.SeriesItemBinding

/**
 * Holds a series row, rooted at its binding's root view.
 */
class SeriesViewHolder(val binding: SeriesItemBinding) : RecyclerView.ViewHolder(binding.root)
