/*
 * Shows completed fixtures in a RecyclerView together with a banner ad from either Ad Manager or
 * Audience Network, chosen by AdsConfig. onCreateView inflates the binding, hooks the fragment
 * into ActivityHomeMain, creates an empty adapter, registers a receiver for
 * "BroadCast_Banner_Recent", sends "FragmentInitializeSuccessfully" and then runs
 * refreshBannerVisibility, which picks the network and starts its loader. Each loader walks a
 * placement iterator kept in the companion object, taking one placement per call and hiding the
 * banner when none are left. onDestroyView unregisters the receiver and destroys both ad views.
 */
package ads

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import app.ads.AdsConfig
import app.cricket.results.CompletedFixtureWithIdAdapter
import utils.AppUtils
import android.content.Context
import app.databinding.BannerLayoutBinding
import app.diff.FixtureDiffCallback
import com.facebook.ads.AdView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.models.home.CompletedFixture
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import com.cynonex.app.sports.cricket.ui.activity.ActivityHomeMain

class RecentFixturesFragment : Fragment() {

    /**
     * Assigned in onCreateView and read with !!, so every method here must run only while the view
     * exists.
     */
    var binding: BannerLayoutBinding? = null
    var facebookAdView: AdView? = null
    var admobAdView: AdManagerAdView? = null
    var bannerReceiver: BannerBroadcastReceiver? = null

    /**
     * Each is set once its request is issued; while true, the matching loader returns before
     * building another ad view.
     */
    var facebookRequested = false
    var admobRequested = false

    /**
     * Shared by all instances of the fragment; passing true to a loader rewinds its iterator, and
     * false continues from where the last call stopped.
     */
    companion object {
        var facebookIterator: ListIterator<*>? = null
        var admobIterator: ListIterator<*>? = null
    }

    /**
     * Every call consumes one placement before the other checks, so a placement with a null or
     * empty id, or one reached while a request is outstanding or the activity is gone, is used up
     * without loading. Example: placements [empty, B] with start true return after taking the
     * empty one, and a later call with false takes B. With start false and no iterator yet,
     * nothing happens.
     */
    fun loadAdmobBanner(start: Boolean) {

        if (start) admobIterator = AdsConfig.admobPlacements.listIterator()

        admobIterator?.let { iter ->
            if (!iter.hasNext()) {
                binding!!.layoutBanner.visibility = View.GONE
                return
            }

            val ad = iter.next() as AdsPlacementModel
            Log.d("banner12", "callBannerAdmob Past: " + ad.adsId)

            val adId = ad.adsId
            if (activity == null || requireActivity().isDestroyed()) return
            if (admobRequested || adId.isNullOrEmpty()) return

            binding!!.bannerContainer.visibility = View.VISIBLE
            binding!!.label.visibility = View.VISIBLE
            admobAdView = AdManagerAdView(requireActivity())
            val adSize: AdSize = try {
                val display = requireActivity().windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val widthPixels = outMetrics.widthPixels
                val density = outMetrics.density
                // Converts pixels to dp for the adaptive size, e.g. 1080 px at density 2.75 gives
                // 392; any failure falls back to the fixed BANNER size.
                val adWidth = (widthPixels / density).toInt()
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth)
            } catch (e: Exception) {
                e.printStackTrace()
                AdSize.BANNER
            }

            admobAdView!!.setAdSize(adSize)
            admobAdView!!.setAdUnitId(adId)


            val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder().build()
            admobAdView!!.loadAd(adRequest)
            admobRequested = true

            admobAdView!!.adListener = AdManagerBannerListener(this, binding!!.bannerContainer, 2)
        }
    }

    /**
     * Uses the same iterator scheme as loadAdmobBanner, but sets its flag before loadAd is called
     * rather than after.
     */
    fun loadFacebookBanner(restart: Boolean) {
        if (restart) facebookIterator = AdsConfig.facebookPlacements.listIterator()

        facebookIterator?.let { iter ->
            if (!iter.hasNext()) {
                binding!!.layoutBanner.visibility = View.GONE
                return
            }
            val p = iter.next() as AdsPlacementModel
            val adsId = p.adsId
            if (activity == null || facebookRequested || adsId.isNullOrEmpty()) return

            facebookAdView = AdView(requireActivity(), adsId, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
            binding!!.bannerContainer.visibility = View.VISIBLE
            binding!!.label.visibility = View.VISIBLE
            val adListener: com.facebook.ads.AdListener = AudienceNetworkBannerListener(this, binding!!.bannerContainer, 2)
            val loadAdConfig: com.facebook.ads.AdView.AdViewLoadConfig = facebookAdView!!.buildLoadAdConfig().withAdListener(adListener).build()
            facebookRequested = true
            facebookAdView!!.loadAd(loadAdConfig)
        }
    }

    /**
     * Checks run in order: disabled ads or a zero adsTimestamp hide the banner; otherwise all
     * three views are shown and bannerMode decides. Mode 0 hides them again, 1 restarts Ad Manager
     * placements, 2 restarts Audience Network placements, and any other value leaves the views
     * shown with no load started.
     */
    fun refreshBannerVisibility() {
        // Hide banner if ads are disabled
        if (!AdsConfig.adsEnabled) {
            binding!!.layoutBanner.visibility = View.GONE
            return
        }

        if (AdsConfig.adsTimestamp == 0L) {
            binding!!.layoutBanner.visibility = View.GONE
            return
        }

        // Ads are enabled: show the container
        binding!!.layoutBanner.visibility = View.VISIBLE
        binding!!.bannerContainer.visibility = View.VISIBLE
        binding!!.label.visibility = View.VISIBLE

        when (AdsConfig.bannerMode) {
            0L -> {
                // Banner mode 0: do not show banner at all
                binding!!.layoutBanner.visibility = View.GONE
                binding!!.bannerContainer.visibility = View.GONE
                binding!!.label.visibility = View.GONE
            }
            1L -> { // LOAD ADMOB
                loadAdmobBanner(true)
            }
            2L -> { // LOAD FACEBOOK
                loadFacebookBanner(true)
            }
        }
    }

    /**
     * The first call creates the adapter with the given list, and later calls diff the adapter's
     * current list against the new one. The new list is assigned before dispatchUpdatesTo because
     * the adapter binds from fixtures when it gets the change notices.
     */
    fun updateBannerList(
        recentList: ArrayList<CompletedFixture>,
    ) {

        val recyclerView = binding!!.recyclerView

        if (recyclerView.adapter == null) {
            recyclerView.adapter =
                CompletedFixtureWithIdAdapter().apply {
                    activity = requireActivity()
                    fixtures = recentList
                    placeholderDrawable = ResourcesCompat.getDrawable(requireActivity().resources, R.drawable.placeholder, null)
                }

        } else {
            // Existing adapter is diffed against the new list
            val adapter = recyclerView.adapter as CompletedFixtureWithIdAdapter
            val diffResult = DiffUtil.calculateDiff(FixtureDiffCallback(adapter.fixtures, recentList))
            adapter.fixtures = recentList
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    var pendingItems : ArrayList<CompletedFixture> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BannerLayoutBinding.inflate(inflater, container)

        // The host must be ActivityHomeMain: another type throws ClassCastException at the cast,
        // and a null activity throws at the !!.
        val activity = activity as ActivityHomeMain?
        activity!!.recentFragmentRef = this

        binding!!.recyclerView.itemAnimator = DefaultItemAnimator()
        // An empty list makes the adapter exist before any data arrives, so later calls take the
        // diff branch.
        updateBannerList(ArrayList())

        bannerReceiver = BannerBroadcastReceiver(this, 2)

        val intentFilter = IntentFilter().apply {
            addAction("BroadCast_Banner_Recent")
        }

        // Registration failures are only logged; onDestroyView still tries to unregister.
        try {
            // On Tiramisu and later the receiver is registered as not exported, so only broadcasts
            // from inside this app reach it.
            if (AppUtils.isAtLeastTiramisu()) {
                requireActivity().registerReceiver(
                    bannerReceiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                requireActivity().registerReceiver(bannerReceiver, intentFilter)
            }
        } catch (e: Exception) { e.printStackTrace() }

        try {
            requireActivity().sendBroadcast(Intent("FragmentInitializeSuccessfully"))
        } catch (e: Exception) { e.printStackTrace() }

        // Runs after the binding and receiver are in place, since it reads binding with !!.
        refreshBannerVisibility()

        return binding!!.root
    }

    override fun onDestroyView() {
        try {
            // Unregisters from the activity, the same context the receiver was registered on.
            // It goes with the view that registered it, so a recreated view holds only one.
            if (bannerReceiver != null) requireActivity().unregisterReceiver(bannerReceiver)
            // Either view is null if its network was never requested, and the ?. calls then skip
            // it.
            facebookAdView?.destroy()
            admobAdView?.destroy()
        } catch (e: Exception) { e.printStackTrace() }
        super.onDestroyView()
    }
}
