package ballbyball

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.models.commantary.Ball
import java.util.ArrayList

/**
 * Shows the balls of one over as rows; the owner sets balls and overNumber, then calls
 * notifyDataSetChanged, before binding.
 */
class BallAdapter(val activity : FragmentActivity): RecyclerView.Adapter<BallViewHolder>() {


    var balls : ArrayList<Ball>? = ArrayList()

    var overNumber = 0


    override fun getItemCount(): Int {
        // A null or empty list gives zero rows, so onBindViewHolder is never reached and its
        // non-null assertions on balls cannot fail on that path.
        return if (balls != null && balls!!.size > 0){
            balls!!.size
        } else{
            0
        }    }

    override fun onBindViewHolder(holder: BallViewHolder, position: Int) {
        holder.setIsRecyclable(true)
        val binding = holder.binding
        // The label uses overNumber minus one, so over 5 with ball 3 reads "4.3". An overNumber of
        // 0 would read "-1.x".
        binding.ballNumber.text  = String.format("%d.%d",overNumber-1,balls!![position].ballNumber)
        // A wicket takes precedence over runs: the runs value is not shown for that ball.
        if (balls!![position].isWicket == true) {
            binding.runs.background = activity.resources.getDrawable(R.drawable.bg_ball_wicket, activity.theme)
            binding.runs.text = "W"
            binding.runs.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            when (balls!![position].runs) {
                4 -> {
                    binding.runs.background = activity.resources.getDrawable(R.drawable.bg_ball_four, activity.theme)
                    binding.runs.setTextColor(Color.parseColor("#FFFFFF"))
                }
                6 -> {
                    binding.runs.background =activity. resources.getDrawable(R.drawable.bg_ball_six, activity.theme)
                    binding.runs.setTextColor(Color.parseColor("#FFFFFF"))
                }
                else -> {
                    // Every score other than 4 or 6, including 0, gets the plain style with dark
                    // text.
                    binding.runs.background =  activity.resources.getDrawable(R.drawable.bg_ball_score, activity.theme)
                    binding.runs.setTextColor(Color.parseColor("#202020"))
                }
            }
            binding.runs.text = "${balls!![position].runs}"
        }
        // A recycled row may still show the previous ball's comment and end-of-over line, so both
        // are cleared before this ball's comments are bound.
        binding.message.text = ""
        binding.endOfOver.visibility = View.GONE
        binding.divider.visibility = View.GONE
        if (balls!![position].comments != null && balls!![position].comments!!.size > 0){
            // End-of-over comments get their own line, any other comment becomes the ball's message
            for (comment in balls!![position].comments!!){
                // Only an EndOfOver comment makes the end-of-over line and divider visible, and
                // the reset above hides them again on rebind. When several non-end comments exist,
                // the last one wins the message text.
                if (comment.commentTypeId == "EndOfOver"){
                    binding.endOfOver.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                    binding.endOfOver.text = comment.message
                } else{
                    binding.message.text = comment.message
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BallViewHolder {

        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = BallItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val ballHolder = BallViewHolder(binding.root)
        ballHolder.binding = binding
        return ballHolder

    }
}
