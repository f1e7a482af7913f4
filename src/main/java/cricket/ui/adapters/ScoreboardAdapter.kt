/*
 * Feeds a RecyclerView with one of two lists, fixed at construction by kind: a standings table
 * split into group headers and team rows, or a list of wickets. In standings mode items holds
 * Standing rows and payload holds a StandingsFlag that picks which columns show. In wicket mode
 * payload holds Wicket entries and items holds Player entries, used only to look up names.
 * getItemViewType tells onCreateViewHolder which layout to inflate, and onBindViewHolder fills the
 * matching holder from the entry at that position. Each holder is built by finding its child views
 * by id, and the build throws when a required view is absent.
 */
package cricket.ui.adapters

import bindings.StandingsRowBinding
import holders.GroupViewHolder
import holders.StandingsViewHolder
import androidx.viewbinding.ViewBindings
import bindings.GroupHeaderBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.common.reflect.ThreeViewBinding
import com.cynonex.app.sports.cricket.models.score.Player
import com.cynonex.app.sports.cricket.models.score.Wicket
import com.cynonex.app.sports.cricket.models.standings.Standing
import com.cynonex.app.sports.cricket.models.standings.StandingsFlag

import java.io.Serializable

class ScoreboardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * In standings mode these are the Standing rows, one per position; in wicket mode this is the
     * Player list searched by id, and its size does not affect the item count.
     */
    var items: ArrayList<Any>? = null
    /**
     * 1 selects standings and 0 selects wickets; it is set once by the constructor and checked by
     * every override to pick its branch.
     */
    val kind: Int
    /**
     * In standings mode this is a StandingsFlag read on every row bind; in wicket mode it is the
     * ArrayList of Wicket entries that drives the count and positions.
     */
    var payload: Serializable? = null

    // Standings adapter
    constructor() : super() {
        // items and payload stay null here, so both must be assigned before rows are bound;
        // getItemCount returns 0 while items is null.
        kind = 1
    }

    // Wickets adapter
    constructor(activity: FragmentActivity) : super() {
        kind = 0
        // Both lists start empty, so the item count is 0 until wickets are added to payload.
        items = ArrayList<Any>()
        payload = ArrayList<Any>()
    }

    /**
     * Only standings mode has more than one row type; wicket mode falls back to the default type,
     * which onCreateViewHolder does not read for kind 0.
     */
    override fun getItemViewType(position: Int): Int {
        when (this.kind) {
            // Group rows map to view type 1 and team rows to 2; onCreateViewHolder builds a header
            // only for exactly 1 and treats any other value as a team row.
            1 -> return if ((items!![position] as Standing).isGroup) 1 else 2
            else -> return super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        when (this.kind) {
            // The count comes from payload, not items: 5 wickets and 11 players give 5 rows, and a
            // null or empty payload gives 0.
            0 -> return if (payload != null && (payload as ArrayList<*>).size > 0) (payload as ArrayList<*>).size else 0
            else -> return if (items != null && items!!.size > 0) items!!.size else 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.kind) {
            1 -> {
                // Marks the holder as recyclable on every bind so the RecyclerView may reuse it.
                holder.setIsRecyclable(true)
                if (holder is StandingsViewHolder) {
                    // A failure while setting the team name is printed and swallowed, so the
                    // remaining columns are still bound.
                    try {
                        holder.binding.teamName.setText((items!![position] as Standing).teamName)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val binding = holder.binding
                    // Each column follows the same pattern: a true flag shows the view with the
                    // row's value as text, and false hides it with GONE so it takes no space. A
                    // null flag throws because of !!. With hasPlayed true and played 7, the view
                    // shows 7.
                    if ((payload as StandingsFlag).hasPlayed!!) {
                        binding.played.setVisibility(View.VISIBLE)
                        binding.played.setText((items!![position] as Standing).played.toString())
                    } else {
                        binding.played.setVisibility(View.GONE)
                    }
                    if ((payload as StandingsFlag).hasWon!!) {
                        binding.won.setVisibility(View.VISIBLE)
                        binding.won.setText((items!![position] as Standing).won.toString())
                    } else {
                        binding.won.setVisibility(View.GONE)
                    }
                    if ((payload as StandingsFlag).hasLost!!) {
                        binding.lost.setVisibility(View.VISIBLE)
                        binding.lost.setText((items!![position] as Standing).lost.toString())
                    } else {
                        binding.lost.setVisibility(View.GONE)
                    }
                    if ((payload as StandingsFlag).hasTied!!) {
                        binding.tied.setVisibility(View.VISIBLE)
                        // The tied column reads matchTied from the Standing.
                        binding.tied.setText((items!![position] as Standing).matchTied.toString())
                    } else {
                        binding.tied.setVisibility(View.GONE)
                    }
                    if ((payload as StandingsFlag).hasDrawn!!) {
                        binding.drawn.setVisibility(View.VISIBLE)
                        binding.drawn.setText((items!![position] as Standing).drawn.toString())
                    } else {
                        binding.drawn.setVisibility(View.GONE)
                    }
                    if ((payload as StandingsFlag).hasNoResult!!) {
                        binding.noResult.setVisibility(View.VISIBLE)
                        binding.noResult.setText((items!![position] as Standing).noResult.toString())
                    } else {
                        binding.noResult.setVisibility(View.GONE)
                    }
                    if ((payload as StandingsFlag).hasBonus!!) {
                        binding.bonus.setVisibility(View.VISIBLE)
                        binding.bonus.setText((items!![position] as Standing).bonus.toString())
                    } else {
                        binding.bonus.setVisibility(View.GONE)
                    }
                    if ((payload as StandingsFlag).hasPoints!!) {
                        binding.points.setVisibility(View.VISIBLE)
                        binding.points.setText((items!![position] as Standing).points.toString())
                    } else {
                        binding.points.setVisibility(View.GONE)
                    }
                    if ((payload as StandingsFlag).hasNetRunRate!!) {
                        binding.netRunRate.setVisibility(View.VISIBLE)
                        binding.netRunRate.setText((items!![position] as Standing).netRunRate.toString())
                    } else {
                        binding.netRunRate.setVisibility(View.GONE)
                    }
                } else if (holder is GroupViewHolder) {
                    val binding1 = holder.binding
                    // groupName must be non-null here, since !! throws otherwise.
                    val groupName = (items!![position] as Standing).groupName!!
                    // Trimming every char up to ' ' strips spaces and control characters, so a
                    // name made only of whitespace counts as empty. For example, "  " hides the
                    // header, while "Group A" is shown.
                    if (groupName.trim { it <= ' ' }.isEmpty()) {
                        binding1.group.visibility = View.GONE
                    } else {
                        binding1.group.visibility = View.VISIBLE
                        binding1.group.text = (items!![position] as Standing).groupName
                    }
                }
            }
            0 -> {
                holder.setIsRecyclable(true)
                // Wicket mode always casts to WicketViewHolder, the only holder type
                // onCreateViewHolder builds for kind 0.
                val binding2 = (holder as WicketViewHolder).binding
                // The wicket at this position in payload defines the row; items is consulted only
                // to turn its playerId into a name.
                val playerId = ((payload as ArrayList<*>).get(position) as Wicket).playerId
                // display name of the wicket's player, empty if not found
                var displayName: String? = ""
                if (items != null && items!!.size > 0) {
                    // The linear scan stops at the first Player whose id matches, so duplicate ids
                    // resolve to the earliest entry, and the cost grows with the player count on
                    // every bind.
                    for (index in 0 until items!!.size) {
                        if (playerId == (items!![index] as Player).id) {
                            displayName = (items!![index] as Player).displayName
                            break
                        }
                    }
                }
                (binding2.b as AppCompatTextView).setText(displayName)
                (binding2.c as AppCompatTextView).setText(((payload as ArrayList<*>).get(position) as Wicket).overBallDisplay)
                // runs and order are joined with a hyphen; for example, runs 45 and order 3
                // display as 45-3.
                val runs = ((payload as ArrayList<*>).get(position) as Wicket).runs
                val order = ((payload as ArrayList<*>).get(position) as Wicket).order
                (binding2.d as AppCompatTextView).setText("$runs-$order")
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var inflate: View
        when (this.kind) {
            0 -> {
                // The row is inflated without attaching it to parent, because RecyclerView
                // attaches it itself.
                inflate = LayoutInflater.from(parent.getContext()).inflate(2131493005, parent, false)
                // id of the child view being looked up, reported when it is missing
                var missingId = 2131296988
                // Lookups run in a fixed order and missingId is updated before each one. If the
                // first view is found but the second is not, the exception names the second id.
                val view = ViewBindings.findChildViewById(inflate, 2131296988) as AppCompatTextView?
                if (view != null) {
                    missingId = 2131296989
                    val view2 = ViewBindings.findChildViewById(inflate, 2131296989) as AppCompatTextView?
                    if (view2 != null) {
                        missingId = 2131296990
                        val view3 = ViewBindings.findChildViewById(inflate, 2131296990) as AppCompatTextView?
                        if (view3 != null) {
                            // The inflated root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            val layout = inflate as LinearLayout
                            // The binding wraps the root and the three found views and is stored
                            // on the holder before it is returned; onBindViewHolder reads it from
                            // there.
                            val wicketBinding = ThreeViewBinding(layout, view, view2, view3, 8)
                            val wicketHolder = WicketViewHolder(layout)
                            wicketHolder.binding = wicketBinding
                            return wicketHolder
                        }
                    }
                }
                // Reached only when a lookup failed; the message gives the resource name of the id
                // held in missingId.
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
            }
            else -> {
                // viewType 1 means group header; any other value, including 2 from
                // getItemViewType, builds a team row.
                if (viewType != 1) {
                    inflate = LayoutInflater.from(parent.context).inflate(2131493016, parent, false)
                    val layout = inflate as LinearLayout
                    // id of the child view being looked up, reported when it is missing
                    var missingId = 2131296908
                    // Ten views are looked up one after another, each only after the previous one
                    // was found, so the first missing view stops the chain and is the one
                    // reported.
                    val view4 = ViewBindings.findChildViewById(inflate, 2131296908) as AppCompatTextView?
                    if (view4 != null) {
                        missingId = 2131296927
                        val view5 = ViewBindings.findChildViewById(inflate, 2131296927) as AppCompatTextView?
                        if (view5 != null) {
                            missingId = 2131296936
                            val view6 = ViewBindings.findChildViewById(inflate, 2131296936) as AppCompatTextView?
                            if (view6 != null) {
                                missingId = 2131296944
                                val view7 = ViewBindings.findChildViewById(inflate, 2131296944) as AppCompatTextView?
                                if (view7 != null) {
                                    missingId = 2131296945
                                    val view8 = ViewBindings.findChildViewById(inflate, 2131296945) as AppCompatTextView?
                                    if (view8 != null) {
                                        missingId = 2131296946
                                        val view9 = ViewBindings.findChildViewById(inflate, 2131296946) as AppCompatTextView?
                                        if (view9 != null) {
                                            missingId = 2131296951
                                            val view10 = ViewBindings.findChildViewById(inflate, 2131296951) as AppCompatTextView?
                                            if (view10 != null) {
                                                missingId = 2131296952
                                                val view11 = ViewBindings.findChildViewById(inflate, 2131296952) as AppCompatTextView?
                                                if (view11 != null) {
                                                    missingId = 2131296953
                                                    val view12 = ViewBindings.findChildViewById(inflate, 2131296953) as AppCompatTextView?
                                                    if (view12 != null) {
                                                        missingId = 2131296954
                                                        val view13 = ViewBindings.findChildViewById(inflate, 2131296954) as AppCompatTextView?
                                                        if (view13 != null) {
                                                            // Found views are assigned by id to named columns,
                                                            // and onBindViewHolder writes to those names, so
                                                            // changing an id-to-field pairing here moves values
                                                            // into the wrong column.
                                                            val standingsViewHolderBinding = StandingsRowBinding()
                                                            standingsViewHolderBinding.bonus = view4
                                                            standingsViewHolderBinding.drawn = view5
                                                            standingsViewHolderBinding.lost = view6
                                                            standingsViewHolderBinding.played = view7
                                                            standingsViewHolderBinding.netRunRate = view8
                                                            standingsViewHolderBinding.noResult = view9
                                                            standingsViewHolderBinding.teamName = view10
                                                            standingsViewHolderBinding.points = view11
                                                            standingsViewHolderBinding.tied = view12
                                                            standingsViewHolderBinding.won = view13
                                                            val holder1 = StandingsViewHolder(layout)
                                                            holder1.binding = standingsViewHolderBinding
                                                            return holder1
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The message names whichever id missingId held when the chain stopped.
                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
                } else {
                    inflate = LayoutInflater.from(parent.getContext()).inflate(2131492938, parent, false)
                    // The header layout has one required text view; without it, the same
                    // missing-view exception is thrown with that id.
                    val view14 = ViewBindings.findChildViewById(inflate, 2131296976) as AppCompatTextView?
                    if (view14 != null) {
                        val layout = inflate as LinearLayout
                        // The header binding holds the root and its single text view, which
                        // onBindViewHolder shows or hides by group name.
                        val groupBinding = GroupHeaderBinding(layout, view14)
                        val holder2 = GroupViewHolder(layout)
                        holder2.binding = groupBinding
                        return holder2
                    } else {
                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131296976))
                    }
                }
            }
        }
    }
}
