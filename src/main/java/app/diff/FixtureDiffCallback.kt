/*
 * Tells RecyclerView's DiffUtil how two fixture lists differ. Rows count as the same item when
 * their CompletedFixture ids match, and as unchanged when equals holds.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.cynonex.app.sports.cricket.models.home.CompletedFixture

class FixtureDiffCallback(
    val oldItems: ArrayList<out Any?>? = ArrayList(), val newItems: ArrayList<out Any?>? = ArrayList()
) : DiffUtil.Callback() {
    /**
     * A null list throws NullPointerException here; the defaults are empty lists, which give size
     * 0.
     */
    override fun getOldListSize(): Int = oldItems!!.size

    override fun getNewListSize(): Int = newItems!!.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // Every element is cast to CompletedFixture, so a list holding any other type throws
        // ClassCastException.
        return (oldItems!![oldPosition] as CompletedFixture).id == (newItems!![newPosition] as CompletedFixture).id
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldItems!![oldPosition] == newItems!![newPosition]
    }
}
