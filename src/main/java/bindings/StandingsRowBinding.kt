package bindings

import androidx.appcompat.widget.AppCompatTextView

/**
 * A team's row of the points table (layout 0x7f0c0098). ScoreboardAdapter creates it empty and
 * sets each column's view.
 */
class StandingsRowBinding {
    /**
     * Each field must be assigned before it is read, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bonus: AppCompatTextView
    lateinit var drawn: AppCompatTextView
    lateinit var lost: AppCompatTextView
    lateinit var played: AppCompatTextView
    lateinit var netRunRate: AppCompatTextView
    lateinit var noResult: AppCompatTextView
    lateinit var teamName: AppCompatTextView
    lateinit var points: AppCompatTextView
    lateinit var tied: AppCompatTextView
    lateinit var won: AppCompatTextView
}
