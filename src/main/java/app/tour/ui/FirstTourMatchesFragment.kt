/*
 * Shows the matches of one tour competition in a vertical list. onCreate reads the competition id
 * from the arguments. onCreateView then inflates the binding, sets up the RecyclerView with a
 * SportsListAdapter, starts an animated loader image and enqueues an asynchronous match request
 * whose ActionListener receives this fragment. The view is returned right away while the request
 * is still pending.
 */
package app.tour.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.cynonex.app.sports.cricket.R
import api.ApiClient
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.common.reflect.ThreeViewBinding
import com.cynonex.app.sports.cricket.models.home.MatchFix

import app.adapter.ActionListener
import app.adapters.SportsListAdapter
import api.CricketApi

class FirstTourMatchesFragment : Fragment() {

    @JvmField
    var binding: ThreeViewBinding? = null

    @JvmField
    var apiService: CricketApi? = null

    @JvmField
    val matches = ArrayList<Any>()

    @JvmField
    var adapter: SportsListAdapter? = null

    /**
     * Holds 0 until onCreate reads the argument, and the value is sent with the request in
     * onCreateView.
     */
    @JvmField
    var tourCompetitionId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires arguments to be set. Each page keeps its own competition id.
        tourCompetitionId = arguments!!.getInt("TourCompetitionsID")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new binding is created on every onCreateView call, so the fields below always refer to
        // the current view.
        binding = ThreeViewBinding.w(inflater, container)
        apiService = ApiClient.getInstance(requireContext())
            .getApi() as CricketApi

        (binding!!.d as RecyclerView).itemAnimator = DefaultItemAnimator()
        (binding!!.d as RecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (binding!!.d as RecyclerView).setRecycledViewPool(RecyclerView.RecycledViewPool())
        // A fresh adapter is created each time the view is created.
        adapter = SportsListAdapter(requireActivity(), 0)
        (binding!!.d as RecyclerView).adapter = adapter

        if (binding != null) {
            (binding!!.c as AppCompatImageView).visibility = View.VISIBLE
            // The loader is played as a GIF and is not cached on disk.
            val glideRequest = Glide.with(this)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
            glideRequest.load(R.drawable.loader).into(binding!!.c as AppCompatImageView)


        }
        // The competition id is sent as a string along with three fixed values. The call must not
        // be null, or !! throws here.
        val call = apiService!!.getMatches(tourCompetitionId.toString(), "30", "30", "30")!!
        // enqueue does not block, so the loader stays visible until the callback, which holds this
        // fragment, handles the response.
        call.enqueue(ActionListener(this, 15))
        return binding!!.b as ConstraintLayout
    }

}
