/*
 * Fetches comments for CurrentMatch with "2" into a list backed by OverAdapter(1), keeping the
 * loader GIF visible while the reply is awaited by CommentsResponseCallback. onCreateView creates
 * the binding, a per-instance API service and the adapter with empty over lists, then sends the
 * first request directly. Later requests go through loadData. Exceptions from starting a request
 * are not caught.
 */
package app.commentary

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

class CommentaryInningsTwoFragment : BaseFragment() {
    var binding: ThreeViewBinding? = null
    var adapter: OverAdapter? = null
    var inning: Inning? = null
    /**
     * Per instance and set only in onCreateView, so loadData before the view exists throws at !!.
     */
    var commentaryService: CricketApi? = null

    private val retryListener = View.OnClickListener {
        loadData()
        ViewUtils.hide(it)
    }

    override fun loadData() {
        showProgress()
        commentaryService!!.fetchComments(CurrentMatch.matchId, "2")!!
            .enqueue(CommentsResponseCallback(this, 13))
    }

    /**
     * Once onDestroyView has set binding to null this call has no effect.
     */
    fun hideProgress() {
        if (binding != null) {
            (binding!!.c as AppCompatImageView).visibility = View.GONE
        }
    }

    fun showProgress() {
        if (binding != null) {
            (binding!!.c as AppCompatImageView).visibility = View.VISIBLE
            // Restarts the GIF load with no disk cache each time.
            Glide.with(this).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).load(R.drawable.loader).into(binding!!.c as AppCompatImageView)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Assigned first because showProgress checks binding and returns without work while it is
        // null.
        binding = ThreeViewBinding.v(inflater, container)

        val context = requireContext()
        commentaryService = ApiClient.getInstance(context).getApi() as CricketApi

        Glide.with(this).asGif().load(R.drawable.loader).skipMemoryCache(true).into(binding!!.c as AppCompatImageView)

        (binding!!.d as RadhaRecyclerView).itemAnimator = DefaultItemAnimator()

        adapter = OverAdapter(1).apply {
            activity = requireActivity()
            callback = ClickCallback<Any?>(this@CommentaryInningsTwoFragment, 11)
            overs = ArrayList()
            secondaryOvers = ArrayList()
            tertiaryOvers = ArrayList()
            // Reset for each new view, since it belongs to OverAdapter's class rather than this
            // adapter instance.
            OverAdapter.endReached1 = false
        }
        (binding!!.d as RadhaRecyclerView).adapter = adapter

        // Duplicates loadData; keep the two requests matching when either changes.
        showProgress()
        commentaryService!!.fetchComments(CurrentMatch.matchId, "2")!!
            .enqueue(CommentsResponseCallback(this, 13))

        return binding!!.b as ConstraintLayout

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A reply that arrives after this finds no binding and leaves the old views alone.
        binding = null
    }
}
