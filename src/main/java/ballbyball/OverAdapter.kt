/*
 * Shows a list of overs in which each row holds its own nested list of balls, and asks for more
 * commentary once the last row is bound. The adapter is built with a fixed view type that picks
 * one of four holder classes. Bound rows for non-zero overs get a header line, and their Ball list
 * is handed to the row's BallAdapter. Rows with over number 0 show only the first comment of their
 * first ball. When the final position is bound, the over number is passed to the callback's
 * loadComments, at most once per view type because the flags are shared by every instance.
 */
package ballbyball

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.ThreeViewBinding
import app.handlers.ClickCallback
import com.cynonex.app.sports.cricket.models.commantary.Over
import java.util.ArrayList

/**
 * The constructor's viewType is fixed for the whole adapter and is not chosen per item.
 * getItemViewType is not overridden here, so every row is created and bound through the same
 * branch of the two when blocks.
 */
class OverAdapter(val viewType : Int):  RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Must be assigned before RecyclerView first calls onCreateViewHolder, because each holder's
     * BallAdapter is built from it; an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var activity : FragmentActivity
    /**
     * The only list read by getItemCount and onBindViewHolder. Replace it and notify the adapter
     * together, because bind uses overs!! and indexes it by position.
     */
    var overs : ArrayList<Over>? = null
    var secondaryOvers : ArrayList<Over>? = null
    var tertiaryOvers : ArrayList<Over>? = null
    /**
     * Kept as Any but cast to ClickCallback<*> when the last row is bound, so a non-null value of
     * another type throws ClassCastException there.
     */
    var callback : Any?=null

    /**
     * Companion fields are shared by all OverAdapter instances in the process. Once a flag is
     * true, no adapter of that view type calls loadComments again unless other code clears it.
     */
    companion object{
        // Set once the last over has been reported to the callback, one flag per view type
        var endReached0 : Boolean = false
        var endReached1 : Boolean = false
        var endReached2 : Boolean = false
        var endReached3 : Boolean = false
    }


    /**
     * Every branch returns the same value: the size of overs, or 0 when it is null or empty.
     */
    override fun getItemCount(): Int {

        when(viewType){

            0 -> {
                return if (overs != null && overs!!.size > 0){
                    overs!!.size
                } else{
                    0
                }
            }
            1 -> {
                return if (overs != null && overs!!.size > 0){
                    overs!!.size
                } else{
                    0
                }
            }
            2 -> {
                return if (overs != null && overs!!.size > 0){
                    overs!!.size
                } else{
                    0
                }
            }
            else -> {
                return if (overs != null && overs!!.size > 0){
                    overs!!.size
                } else{
                    0
                }
            }

        }

    }

    /**
     * All four branches run the same steps: header or comment text, nested ball list, then the
     * end-of-list check. They differ only in holder class and flag.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(viewType){

            0 -> {

                holder.setIsRecyclable(true)
                // Safe only because onCreateViewHolder switches on the same this.viewType and
                // creates a BowlerViewHolder for 0.
                val bowlerHolder = holder as BowlerViewHolder
                val tempOvers = overs!!

                // Over number 0 (or none) marks a non-over entry. Its text is the first comment of the first
                // ball, and the ball list is hidden.
                if ((tempOvers[position].overNumber ?: 0) != 0){
                    (bowlerHolder.binding.c as RecyclerView).visibility = View.VISIBLE
                    (bowlerHolder.binding.d as TextView).text =
                        "OVER ${tempOvers[position].overNumber} ${tempOvers[position].totalInningRuns}-${tempOvers[position].totalInningWickets} RUNS ${tempOvers[position].totalRuns}"
                    val balls = tempOvers[position].balls
                    // The !! holds here because this branch is entered only for a non-null,
                    // non-zero over number. BallAdapter prints overNumber-1, so over 12, ball 3
                    // shows as "11.3".
                    val overNumber = tempOvers[position].overNumber!!
                    val ballAdapter = bowlerHolder.ballAdapter
                    ballAdapter.balls = balls
                    ballAdapter.overNumber = overNumber
                    // The holder's BallAdapter is reused across rebinds, and its list was just
                    // replaced, so a full refresh is needed.
                    ballAdapter.notifyDataSetChanged()
                } else {
                    // A missing ball or comment leaves the header empty rather than showing the
                    // text the recycled row last had.
                    try {
                        (bowlerHolder.binding.d as TextView).text = tempOvers[position].balls?.firstOrNull()?.comments?.firstOrNull()?.message
                        (bowlerHolder.binding.c as RecyclerView).visibility = View.GONE
                    } catch (E : Exception){
                        // A failure here is only logged, and the row keeps whatever views it
                        // already had.
                        E.printStackTrace()
                    }
                }




                // True only for the last row, for example position 19 when overs holds 20 items.
                if (position >= overs!!.size-1){
                    if (!endReached0){
                        callback?.let {

                            // Leaving before the flag is set means a trailing over-0 row does not
                            // use up the one request, so a later bind of a real over can still
                            // trigger it.
                            if (overs!![position].overNumber != null && overs!![position].overNumber == 0){
                                return@let
                            }
                            (callback as ClickCallback<*>).loadComments(overs!![position].overNumber.toString())
                            // Set only after the request is made, so the request happens at most
                            // once for view type 0.
                            endReached0 = true
                        }
                    }

                }
            }

            1 -> {


                holder.setIsRecyclable(true)
                // Same steps as view type 0, with OverTypeOneViewHolder and endReached1.
                val bowlerHolder = holder as OverTypeOneViewHolder
                val tempOvers = overs!!

                if ((tempOvers[position].overNumber ?: 0) != 0){
                    (bowlerHolder.binding.c as RecyclerView).visibility = View.VISIBLE
                    (bowlerHolder.binding.d as TextView).text =
                        "OVER ${tempOvers[position].overNumber} ${tempOvers[position].totalInningRuns}-${tempOvers[position].totalInningWickets} RUNS ${tempOvers[position].totalRuns}"
                    val balls = tempOvers[position].balls
                    val overNumber = tempOvers[position].overNumber!!
                    val ballAdapter = bowlerHolder.ballAdapter
                    ballAdapter.balls = balls
                    ballAdapter.overNumber = overNumber
                    ballAdapter.notifyDataSetChanged()
                } else {
                    try {
                        (bowlerHolder.binding.d as TextView).text = tempOvers[position].balls?.firstOrNull()?.comments?.firstOrNull()?.message
                        (bowlerHolder.binding.c as RecyclerView).visibility = View.GONE
                    } catch (E : Exception){
                        E.printStackTrace()
                    }
                }




                if (position >= overs!!.size-1){
                    if (!endReached1){
                        callback?.let {


                            // As with view type 0, an over-0 last row returns without setting
                            // endReached1.
                            if (overs!![position].overNumber != null && overs!![position].overNumber == 0){
                                return@let
                            }
                            (callback as ClickCallback<*>).loadComments(overs!![position].overNumber.toString())


                            endReached1 = true
                        }



                    }



                }    }

            2 -> {


                holder.setIsRecyclable(true)
                // Same steps as view type 0, with OverTypeTwoViewHolder and endReached2.
                val bowlerHolder = holder as OverTypeTwoViewHolder
                val tempOvers = overs!!

                if ((tempOvers[position].overNumber ?: 0) != 0){
                    (bowlerHolder.binding.c as RecyclerView).visibility = View.VISIBLE
                    (bowlerHolder.binding.d as TextView).text =
                        "OVER ${tempOvers[position].overNumber} ${tempOvers[position].totalInningRuns}-${tempOvers[position].totalInningWickets} RUNS ${tempOvers[position].totalRuns}"
                    val balls = tempOvers[position].balls
                    val overNumber = tempOvers[position].overNumber!!
                    val ballAdapter = bowlerHolder.ballAdapter
                    ballAdapter.balls = balls
                    ballAdapter.overNumber = overNumber
                    ballAdapter.notifyDataSetChanged()
                } else {
                    try {
                        (bowlerHolder.binding.d as TextView).text = tempOvers[position].balls?.firstOrNull()?.comments?.firstOrNull()?.message
                        (bowlerHolder.binding.c as RecyclerView).visibility = View.GONE
                    } catch (E : Exception){
                        E.printStackTrace()
                    }
                }




                if (position >= overs!!.size-1){
                    if (!endReached2){
                        callback?.let {


                            // An over-0 last row returns without setting endReached2.
                            if (overs!![position].overNumber != null && overs!![position].overNumber == 0){
                                return@let
                            }
                            (callback as ClickCallback<*>).loadComments(overs!![position].overNumber.toString())


                            endReached2 = true
                        }


                    }



                }
            }

            else -> {


                holder.setIsRecyclable(true)
                // Any view type other than 0, 1 or 2 lands here, with OverTypeThreeViewHolder and
                // endReached3.
                val bowlerHolder = holder as OverTypeThreeViewHolder
                val tempOvers = overs!!

                if ((tempOvers[position].overNumber ?: 0) != 0){
                    (bowlerHolder.binding.c as RecyclerView).visibility = View.VISIBLE
                    (bowlerHolder.binding.d as TextView).text =
                        "OVER ${tempOvers[position].overNumber} ${tempOvers[position].totalInningRuns}-${tempOvers[position].totalInningWickets} RUNS ${tempOvers[position].totalRuns}"
                    val balls = tempOvers[position].balls
                    val overNumber = tempOvers[position].overNumber!!
                    val ballAdapter = bowlerHolder.ballAdapter
                    ballAdapter.balls = balls
                    ballAdapter.overNumber = overNumber
                    ballAdapter.notifyDataSetChanged()
                } else {
                    try {

                        (bowlerHolder.binding.d as TextView).text = tempOvers[position].balls?.firstOrNull()?.comments?.firstOrNull()?.message
                        (bowlerHolder.binding.c as RecyclerView).visibility = View.GONE
                    } catch (E : Exception){
                        E.printStackTrace()
                    }
                }




                if (position >= overs!!.size-1){
                    if (!endReached3){
                        callback?.let {


                            // An over-0 last row returns without setting endReached3.
                            if (overs!![position].overNumber != null && overs!![position].overNumber == 0){
                                return@let
                            }
                            (callback as ClickCallback<*>).loadComments(overs!![position].overNumber.toString())


                            endReached3 = true
                        }


                    }



                }
            }


        }





    }

    /**
     * The framework's viewType argument is ignored and this.viewType decides the holder class,
     * matching the casts in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when(this.viewType){

            0 -> {

                val bind = ThreeViewBinding.x(LayoutInflater.from(parent.context), parent)
                // The holder's item view is the binding's b view, cast to LinearLayout, so the
                // cast fails if that view has another type.
                val bowlerView = BowlerViewHolder(bind.b as LinearLayout)
                bowlerView.binding = bind
                val animator: RecyclerView.ItemAnimator = DefaultItemAnimator()
                // The view cast to RecyclerView here is the one bind later shows or hides and
                // fills with balls.
                val overRecyclerView = bind.c as RecyclerView
                overRecyclerView.itemAnimator = animator
                overRecyclerView.layoutManager = LinearLayoutManager(parent.context, RecyclerView.VERTICAL, false)
                // Each over row gets its own pool, so ball rows are not shared between different
                // over rows.
                overRecyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                // One BallAdapter per holder, reused for every over later bound into this holder.
                bowlerView.ballAdapter = BallAdapter(activity)
                overRecyclerView.adapter = bowlerView.ballAdapter
                return bowlerView
            }
            1 -> {

                val bind = ThreeViewBinding.x(LayoutInflater.from(parent.context), parent)
                val bowlerView = OverTypeOneViewHolder(bind.b as LinearLayout)
                bowlerView.binding = bind
                val animator: RecyclerView.ItemAnimator = DefaultItemAnimator()
                val overRecyclerView = bind.c as RecyclerView
                overRecyclerView.itemAnimator = animator
                overRecyclerView.layoutManager = LinearLayoutManager(parent.context, RecyclerView.VERTICAL, false)
                overRecyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                // Same setup as view type 0, but the holder is an OverTypeOneViewHolder.
                bowlerView.ballAdapter = BallAdapter(activity)
                overRecyclerView.adapter = bowlerView.ballAdapter
                return bowlerView
            }
            2 -> {

                val bind = ThreeViewBinding.x(LayoutInflater.from(parent.context), parent)
                val bowlerView = OverTypeTwoViewHolder(bind.b as LinearLayout)
                bowlerView.binding = bind
                val animator: RecyclerView.ItemAnimator = DefaultItemAnimator()
                val overRecyclerView = bind.c as RecyclerView
                overRecyclerView.itemAnimator = animator
                overRecyclerView.layoutManager = LinearLayoutManager(parent.context, RecyclerView.VERTICAL, false)
                overRecyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                // Same setup as view type 0, but the holder is an OverTypeTwoViewHolder.
                bowlerView.ballAdapter = BallAdapter(activity)
                overRecyclerView.adapter = bowlerView.ballAdapter
                return bowlerView
            }
            else -> {

                val bind = ThreeViewBinding.x(LayoutInflater.from(parent.context), parent)
                val bowlerView = OverTypeThreeViewHolder(bind.b as LinearLayout)
                bowlerView.binding = bind
                val animator: RecyclerView.ItemAnimator = DefaultItemAnimator()
                val overRecyclerView = bind.c as RecyclerView
                overRecyclerView.itemAnimator = animator
                overRecyclerView.layoutManager = LinearLayoutManager(parent.context, RecyclerView.VERTICAL, false)
                overRecyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                // Same setup as view type 0, but the holder is an OverTypeThreeViewHolder.
                bowlerView.ballAdapter = BallAdapter(activity)
                overRecyclerView.adapter = bowlerView.ballAdapter
                return bowlerView
            }


        }



    }
}
