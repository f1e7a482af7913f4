/*
 * Shows a fixture list through BannerListAdapter with one banner slot above or beside it, filled
 * by Ad Manager or Audience Network depending on AdsConfig.upcomingBannerType. onCreateView
 * inflates the layout by hand, builds the binding, gives the fragment to ActivityHomeMain,
 * installs an empty adapter and registers a broadcast receiver before choosing a banner. The load
 * methods walk companion-level placement iterators one entry per call, hiding the banner when an
 * iterator runs out, and loaded flags keep a second ad view from being created. setupAdapter diffs
 * new lists into the adapter, and onDestroyView undoes the registration and destroys the ad views.
 */
package ads

import app.cricket.results.BannerListAdapter
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.cynonex.app.sports.cricket.models.home.CompletedFixture
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import com.cynonex.app.sports.cricket.ui.activity.ActivityHomeMain
import com.cynonex.app.sports.cricket.views.RadhaRecyclerView
import android.content.Context
import app.ads.AdsConfig
import databinding.BannerLayoutBinding
import app.diff.FixtureDiffCallback
import utils.AppUtils
import androidx.viewbinding.ViewBindings as ViewFinder
import java.util.ArrayList

/**
 * Same lifecycle and banner flow as LiveFixturesFragment, but it builds its binding from looked-up
 * views, uses a BannerListAdapter, passes 0 to the receiver and listeners, and listens for its own
 * broadcast action.
 */
class UpcomingFixturesFragment : Fragment() {
    /**
     * Set in onCreateView and never cleared here, so any later !! on it assumes the view was
     * created.
     */
    var binding: BannerLayoutBinding? = null
    var facebookAdView: AdView? = null
    var adManagerAdView: AdManagerAdView? = null
    var bannerReceiver: BannerBroadcastReceiver? = null

    /**
     * While true, the matching load method still advances its iterator but creates no ad view.
     */
    var facebookLoaded = false
    var adManagerLoaded = false
    var adItems: ArrayList<CompletedFixture> = arrayListOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up by id in the inflated view; a missing one throws
        // NullPointerException naming the resource, so a layout without any of the four views
        // fails here rather than later.
        val view = inflater.inflate(2131492923, container, false)
        val adContainer = ViewFinder.findChildViewById<LinearLayout>(view, 2131296376)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296376)
            )
        val layoutBanner = ViewFinder.findChildViewById<LinearLayout>(view, 2131296573)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296573)
            )
        val recycler = ViewFinder.findChildViewById<RadhaRecyclerView>(view, 2131296760)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296760)
            )
        val adLabel = ViewFinder.findChildViewById<TextView>(view, 2131296859)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296859)
            )
        // The inflated root must be a ConstraintLayout or this cast throws.
        binding = BannerLayoutBinding(view as ConstraintLayout, adContainer, layoutBanner, recycler, adLabel)

        (activity as ActivityHomeMain).upcomingFragmentRef = this

        val animator = DefaultItemAnimator()
        (binding!!.recycler as RadhaRecyclerView).setItemAnimator(animator)

        // An empty list makes this first call create the adapter, so later calls take the diff
        // branch.
        setupAdapter(arrayListOf())

        // Registered on the activity, not the fragment, so onDestroyView has to unregister it from the
        // same activity.
        bannerReceiver = BannerBroadcastReceiver(this, 0)
        val filter = IntentFilter()

        // Only intents carrying this action reach the receiver.
        filter.addAction("BroadCast_Banner_Upcoming")

        try {
            // The flagged overload exists only from Android 13, so older versions use the
            // two-argument form.
            if (AppUtils.isAtLeastTiramisu()) {
                requireActivity().registerReceiver(
                    bannerReceiver, filter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                requireActivity().registerReceiver(
                    bannerReceiver,
                    filter
                )
            }
        } catch (ex: Exception) {
            // A failed registration is only logged; the later unregister then throws and is caught
            // in onDestroyView.
            ex.printStackTrace()
        }

        updateBannerVisibility()

        return binding!!.root as ConstraintLayout
    }

    /**
     * Unregistering inside the try means a failure there skips both destroy calls, while
     * super.onDestroyView still runs.
     */
    override fun onDestroyView() {
        try {
            if (bannerReceiver != null) {
                requireActivity().unregisterReceiver(bannerReceiver)
            }
            facebookAdView?.destroy()
            adManagerAdView?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    /**
     * The ads switch and bannerMode are checked before upcomingBannerType; either of the first two
     * hides only layoutBanner. A type other than 0, 1 or 2 leaves the views visible with nothing
     * loaded.
     */
    fun updateBannerVisibility() {
        if (!AdsConfig.adsEnabled) {
            (binding!!.layoutBanner as LinearLayout).visibility = View.GONE
            return
        }

        if (AdsConfig.bannerMode == 0L) {
            (binding!!.layoutBanner as LinearLayout).visibility = View.GONE
            return
        }

        (binding!!.layoutBanner as LinearLayout).visibility = View.VISIBLE
        // Kept in a local so the type 0 branch can hide the same view it just showed.
        val container = binding!!.adContainer as LinearLayout
        container.visibility = View.VISIBLE
        (binding!!.adLabel as TextView).visibility = View.VISIBLE

        when (AdsConfig.upcomingBannerType) {
            0L -> {
                (binding!!.layoutBanner as LinearLayout).visibility = View.GONE
                container.visibility = View.GONE
                (binding!!.adLabel as TextView).visibility = View.GONE
            }
            1L -> loadAdManagerBanner(true)
            2L -> loadFacebookBanner(true)
        }
    }

    /**
     * With true it restarts from the first entry of AdsConfig.liveAds in this class's own
     * companion; with false it continues one entry further. Each call consumes an entry even if no
     * ad is created; an exhausted iterator hides the banner layout.
     */
    fun loadFacebookBanner(showLoader: Boolean) {
        if (showLoader) {
            liveAds = AdsConfig.liveAds.listIterator()
        }

        // Without an earlier call with true the iterator is null and the method returns.
        val iterator = liveAds ?: return
        if (iterator.hasNext()) {
            val adId = iterator.next().adsId

            if (activity != null && !facebookLoaded && !adId.isNullOrEmpty()) {
                facebookAdView = AdView(requireActivity(), adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50)

                val container = binding!!.adContainer as LinearLayout
                container.visibility = View.VISIBLE
                (binding!!.adLabel as TextView).visibility = View.VISIBLE

                // 0 matches the value passed to the receiver in onCreateView.
                val adListener = AudienceNetworkBannerListener(this, container, 0)
                val loadAdConfig = facebookAdView!!.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build()

                facebookAdView!!.loadAd(loadAdConfig)
                // Set after loadAd here. LiveFixturesFragment sets it before, so a load that throws
                // at once would still allow a retry here.
                facebookLoaded = true
            }
        } else {
            (binding!!.layoutBanner as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * With true it restarts from the first entry of AdsConfig.upcomingAds; with false it advances
     * one entry. An entry is consumed even when the activity is gone or destroyed, a banner is
     * already loaded, or the id is null or empty.
     */
    fun loadAdManagerBanner(showLoader: Boolean) {
        if (showLoader) {
            upcomingAds = AdsConfig.upcomingAds.listIterator()
        }

        val iterator = upcomingAds ?: return
        if (iterator.hasNext()) {
            val item = iterator.next()
            val adId = item.adsId
            // Logs the id before any check, so null or empty ids are logged too.
            Log.d("banner12", "callBannerAdmob future: ${item.adsId}")

            if (activity != null && !requireActivity().isDestroyed && !adManagerLoaded && !adId.isNullOrEmpty()) {
                val container = binding!!.adContainer as LinearLayout
                container.visibility = View.VISIBLE
                (binding!!.adLabel as TextView).visibility = View.VISIBLE

                adManagerAdView = AdManagerAdView(requireActivity()).apply {
                    // The width is converted to dp for the adaptive size: 720 px at density 2.0
                    // gives 360. If measuring throws, the fixed AdSize.BANNER is used.
                    adSize = try {
                        val display = requireActivity().windowManager.defaultDisplay
                        val outMetrics = DisplayMetrics()
                        display.getMetrics(outMetrics)
                        val density = outMetrics.density
                        val adWidthPixels = outMetrics.widthPixels.toFloat()
                        val adWidth = (adWidthPixels / density).toInt()
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            requireActivity(),
                            adWidth
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdSize.BANNER
                    }

                    adUnitId = adId
                }

                val adRequest = AdManagerAdRequest.Builder().build()
                adManagerAdView!!.loadAd(adRequest)
                // Set only after loadAd returns, so a throwing loadAd leaves the flag false and no
                // listener attached.
                adManagerLoaded = true

                adManagerAdView!!.adListener = AdManagerBannerListener(this, container, 0)
            }
        } else {
            (binding!!.layoutBanner as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * On first use the adapter is created from list. After that, the adapter is diffed against
     * list.
     */
    fun setupAdapter(list: ArrayList<CompletedFixture>) {
        // Whether the recycler already has an adapter decides between creating one and diffing
        // into it.
        if ((binding!!.recycler as RadhaRecyclerView).adapter == null) {
            val adapter = BannerListAdapter(requireActivity(), list)
            (binding!!.recycler as RadhaRecyclerView).setAdapter(adapter)
        } else {
            var adapter = (binding!!.recycler as RadhaRecyclerView).adapter as BannerListAdapter
            // The diff runs from the adapter's current list to the new one, so it must be computed
            // before the swap.
            val diffCallback = FixtureDiffCallback(adapter.fixtures, list)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // Swapped before dispatching so that rebinds triggered by the updates see the new
            // list.
            adapter.fixtures = list
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    /**
     * These are shared across all instances and with the companion of LiveFixturesFragment only by
     * name. The two objects are separate.
     */
    companion object {
        var upcomingAds: ListIterator<AdsPlacementModel>? = null
        var liveAds: ListIterator<AdsPlacementModel>? = null
    }

}
