/*
 * Requests comments for CurrentMatch with "4" and lists the results through an OverAdapter(3),
 * showing a loader GIF while a request is out. onCreateView sets up the binding, the API service
 * and the adapter, then calls loadComments, which loadData also uses. The reply is handed to
 * CommentsResponseCallback. Errors thrown while starting a request are caught and logged rather
 * than raised.
 */
package app.commentary

import util.AdHelper
import ballbyball.OverAdapter
import api.CricketApi
import app.media.BaseFragment
import app.handlers.ClickCallback
import network.CommentsResponseCallback
import utils.ViewUtils
import holder.CurrentMatch
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import com.bumptech.glide.Glide
import api.ApiClient
import com.cynonex.app.sports.cricket.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.common.reflect.ThreeViewBinding
import com.cynonex.app.sports.cricket.models.commantary.Inning
import com.cynonex.app.sports.cricket.views.RadhaRecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class CommentaryInningsFourFragment : BaseFragment() {
    var binding: ThreeViewBinding? = null
    var adapter: OverAdapter? = null
    var inning: Inning? = null
    /**
     * Assigned in onCreateView; a call to loadComments before that throws at !! and ends in the
     * catch.
     */
    var commentaryService: CricketApi? = null

    private val retryListener = View.OnClickListener {
        loadData()
        ViewUtils.hide(it)
    }

    override fun loadData() {

        loadComments()

    }

    fun loadComments() {
        showProgress()
        try {
            commentaryService!!.fetchComments(CurrentMatch.matchId, "4")!!
                .enqueue(CommentsResponseCallback(this, 15))
        } catch (e: Exception) {
            e.printStackTrace()
            AdHelper.logEvent("Ing4Comm124")
        }
    }

    /**
     * Does nothing once onDestroyView has cleared binding.
     */
    fun hideProgress() {
        if (binding != null) {
            (binding!!.c as AppCompatImageView).visibility = View.GONE
        }
    }

    /**
     * Reloads the GIF on every call with disk caching off. While binding is null, before
     * onCreateView sets it or after onDestroyView, nothing happens.
     */
    fun showProgress() {
        if (binding != null) {
            (binding!!.c as AppCompatImageView).visibility = View.VISIBLE
            Glide.with(this).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).load(R.drawable.loader).into(binding!!.c as AppCompatImageView)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Set before anything else, since showProgress skips its work while binding is null and
        // every later step reads views from it.
        binding = ThreeViewBinding.v(inflater, container)

        val context = requireContext()
        commentaryService = ApiClient.getInstance(context).getApi() as CricketApi

        Glide.with(this).asGif().load(R.drawable.loader).skipMemoryCache(true).into(binding!!.c as AppCompatImageView)

        (binding!!.d as RadhaRecyclerView).itemAnimator = DefaultItemAnimator()

        adapter = OverAdapter(3).apply {
            activity = requireActivity()
            callback = ClickCallback<Any?>(this@CommentaryInningsFourFragment, 13)
            overs = ArrayList()
            secondaryOvers = ArrayList()
            tertiaryOvers = ArrayList()
            // Held on OverAdapter's class, not on this adapter, so each new view resets it rather
            // than keep the value left by an earlier one.
            OverAdapter.endReached3 = false
        }
        (binding!!.d as RadhaRecyclerView).adapter = adapter
        loadComments()

        return binding!!.b as ConstraintLayout

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A reply that arrives after this finds no binding and leaves the old views alone.
        binding = null
    }
}
