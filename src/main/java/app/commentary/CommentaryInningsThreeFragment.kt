/*
 * Lists comments fetched for CurrentMatch with "3" through an OverAdapter(2) and shows a loader
 * GIF while a request is pending. onCreateView prepares the binding, the API service and the
 * adapter, then calls loadComments. loadData takes the same path, so the first load and every
 * reload share one error handler. The reply is passed to CommentsResponseCallback.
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

class CommentaryInningsThreeFragment : BaseFragment() {
    var binding: ThreeViewBinding? = null
    var adapter: OverAdapter? = null
    var inning: Inning? = null
    /**
     * Filled in onCreateView; until then loadComments throws at !! and lands in its catch.
     */
    var commentaryService: CricketApi? = null

    private val retryListener = View.OnClickListener {
        loadData()
        ViewUtils.hide(it)
    }

    override fun loadData() {

        loadComments()

    }

    /**
     * Any exception while building or enqueuing the request is printed and passed to
     * AdHelper.logEvent under its own event name instead of reaching the caller.
     */
    fun loadComments() {
            showProgress()
            try {
                commentaryService!!.fetchComments(CurrentMatch.matchId, "3")!!
                    .enqueue(CommentsResponseCallback(this, 14))
            } catch (e: Exception) {
                e.printStackTrace()
                AdHelper.logEvent("Ing3Comm125")
            }
    }

    /**
     * No effect once onDestroyView has cleared binding.
     */
    fun hideProgress() {
        if (binding != null) {
            (binding!!.c as AppCompatImageView).visibility = View.GONE
        }
    }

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

        // Must come first: showProgress returns early while binding is null, and the following
        // steps read views from it.
        binding = ThreeViewBinding.v(inflater, container)

        val context = requireContext()
        commentaryService = ApiClient.getInstance(context).getApi() as CricketApi

        // This first load also turns off disk caching, matching showProgress.
        Glide.with(this).asGif().load(R.drawable.loader).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding!!.c as AppCompatImageView)

        (binding!!.d as RadhaRecyclerView).itemAnimator = DefaultItemAnimator()

        adapter = OverAdapter(2).apply {
            activity = requireActivity()
            callback = ClickCallback<Any?>(this@CommentaryInningsThreeFragment, 12)
            overs = ArrayList()
            secondaryOvers = ArrayList()
            tertiaryOvers = ArrayList()
            // Class-level flag on OverAdapter, reset so this view does not inherit an earlier
            // view's value.
            OverAdapter.endReached2 = false
        }
        (binding!!.d as RadhaRecyclerView).adapter = adapter
        // Runs after the adapter is attached, so the adapter and its empty lists exist before the
        // request is made.
        loadComments()

        return binding!!.b as ConstraintLayout

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A reply that arrives after this finds no binding and leaves the old views alone.
        binding = null
    }
}
