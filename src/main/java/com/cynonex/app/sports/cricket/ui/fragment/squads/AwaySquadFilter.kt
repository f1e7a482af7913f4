/*
 * Predicate keeping squad players whose team id matches the fragment's selection.
 */
package com.cynonex.app.sports.cricket.ui.fragment.squads

import com.cynonex.app.sports.cricket.models.summary.Player

class AwaySquadFilter(private val fragment: AwaySquadFragment) : Function1<Player, Boolean> {
    override operator fun invoke(squadPlayer: Player): Boolean {
        // The selection is read anew on each call.
        return squadPlayer.teamId == fragment.selectedTeamId
    }
}
