/*
 * Holds the views of one fixture card. It has no bind or inflate, so whoever creates it passes
 * every view in. Most parameters share a view type, so the caller must keep constructor order: a
 * swapped pair still compiles and fills the wrong view.
 */
package app.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * A fixture of a series (layout 0x7f0c0047), bound by SportsListAdapter. scoreLL holds a played or
 * live fixture, scheduleLayout one that has not started.
 */
class FixtureItemBinding(
    private val rootView: CardView,
    val tvMatchType1: AppCompatTextView,
    val mainLayout: CardView,
    val ivFlagSecondSchedule: AppCompatImageView,
    val ivFirstTeamLogo: ImageView,
    val ivSecondTeamLogo: ImageView,
    val ivFlagFirstSchedule: AppCompatImageView,
    val scoreLL: LinearLayout,
    val scheduleLayout: LinearLayout,
    val tvNameSecondChart: TextView,
    val tvNameFirstChart: TextView,
    val tvVenue: AppCompatTextView,
    val tvCompetitionName: AppCompatTextView,
    val tvDate: AppCompatTextView,
    val tvResult: AppCompatTextView,
    val tvCompetitionName2: AppCompatTextView,
    val tvSNameFirst: AppCompatTextView,
    val tvFirstTeamOvers: AppCompatTextView,
    val tvFirstTeamScore: AppCompatTextView,
    val tvSNameSecond: AppCompatTextView,
    val tvSecondTeamOvers: AppCompatTextView,
    val tvSecondTeamScore: AppCompatTextView,
    val tvMatchType2: AppCompatTextView,
    val tvResultDesc: AppCompatTextView
) : ViewBinding {
    /**
     * The root is a CardView, so the card's top-level view must be one.
     */
    override fun getRoot(): CardView = rootView
}
