package com.cynonex.app.sports.cricket.ui.fragment.squads

import com.cynonex.app.sports.cricket.models.summary.Player

/**
 * Keeps only players whose team id matches the team currently selected in the fragment.
 */
class AwaySquadFilter(private val fragment: AwaySquad_Fragment) : Function1<Player, Boolean> {
    override operator fun invoke(model_media_all: Player): Boolean {
        return model_media_all.teamId == fragment.selectedTeamId
    }
}
