/*
 * Builds the away squad list from the fragment's arguments. It reads the away team id, filters the
 * player list with AwaySquadFilter and hands the result to a SportsListAdapter shown in a vertical
 * list.
 */
package com.cynonex.app.sports.cricket.ui.fragment.squads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SportsListAdapter
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.models.summary.Player

/**
 * The away tab of the team squads: lists the players of the match whose team is the away team.
 */
class AwaySquadFragment : Fragment() {
    var selectedTeamId = 0
    var adapter: SportsListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_squad_players, container, false)
        // requireArguments throws if the fragment was created without arguments, and getInt gives
        // 0 when awayId is absent. The id is stored before the filter, which is given this
        // fragment, is built.
        selectedTeamId = requireArguments().getInt("awayId")
        // A missing list shows an empty squad.
        val players = requireArguments().getSerializable("playerList") as ArrayList<Player>?
        adapter = SportsListAdapter(requireActivity(), 1)
        // The kept players are copied into a new list; a null player list yields an empty one.
        adapter!!.items = ArrayList<Any>(players?.filter(AwaySquadFilter(this)) ?: emptyList())
        // The layout must contain rvSquadPlayers as a RecyclerView, or the cast throws.
        val recyclerView = view.findViewById<View>(R.id.rvSquadPlayers) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        return view
    }
}
