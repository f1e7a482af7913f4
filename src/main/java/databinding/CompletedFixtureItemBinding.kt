/*
 * Inflates a fixture card and gathers its twelve child views by ID into one binding whose root is
 * the CardView itself. The parent passed to inflate() only supplies layout params: attachToRoot is
 * false, so the card is returned detached and the caller decides when it is added. Every ID is
 * required, and the first one missing aborts the build with a NullPointerException naming that
 * resource.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.cynonex.app.sports.cricket.R

/** A live or played fixture card: both teams with logo, score and overs, and the result. */
class CompletedFixtureItemBinding(
    val cardView: CardView,
    val competitionName: TextView,
    val gameType: TextView,
    val gameStatus: TextView,
    val homeTeamLogo: ImageView,
    val homeTeamName: TextView,
    val homeTeamScore: TextView,
    val homeTeamOvers: TextView,
    val awayTeamLogo: ImageView,
    val awayTeamName: TextView,
    val awayTeamScore: TextView,
    val awayTeamOvers: TextView,
    val resultText: TextView
) : ViewBinding {
    /**
     * The card is the layout's root, so the cardView field and getRoot() give the same view.
     */
    override fun getRoot(): CardView = cardView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CompletedFixtureItemBinding {
            val view = inflater.inflate(R.layout.completed_fixture_item, parent, false)
            // Results are passed in the constructor's parameter order, so a new field needs its
            // find() inserted at the matching position in the call below.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return CompletedFixtureItemBinding(
                view as CardView, find(R.id.competition_name), find(R.id.game_type), find(R.id.game_status),
                find(R.id.home_team_logo), find(R.id.home_team_name), find(R.id.home_team_score), find(R.id.home_team_overs),
                find(R.id.away_team_logo), find(R.id.away_team_name), find(R.id.away_team_score), find(R.id.away_team_overs),
                find(R.id.result_text)
            )
        }
    }
}
