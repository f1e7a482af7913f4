/*
 * Shows a list of completed fixtures in a RecyclerView together with one banner slot that holds
 * either an Ad Manager banner or an Audience Network banner. onCreateView builds the binding,
 * hands the fragment to ActivityHomeMain, installs an empty adapter, registers a broadcast
 * receiver and then calls updateBannerVisibility, which picks the network from
 * AdsConfig.liveBannerType. Each load method advances a companion-level iterator of ad placements
 * by one entry per call, and a loaded flag stops a second ad view from being created. setupAdapter
 * updates the list by diffing, and onDestroyView unregisters the receiver and destroys the ad
 * views.
 */
package ads

import app.cricket.results.CompletedFixtureAdapter
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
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
import java.util.ArrayList

/**
 * This mirrors UpcomingFixturesFragment but uses AdsConfig.liveBannerType, receiver action
 * "BroadCast_Banner_Live", and a CompletedFixtureAdapter.
 */
class LiveFixturesFragment : Fragment() {
    /**
     * Set in onCreateView and never cleared here, so every method that dereferences it with !!
     * must run after onCreateView.
     */
    var binding: BannerLayoutBinding? = null
    var facebookAdView: AdView? = null
    var adManagerAdView: AdManagerAdView? = null
    var bannerReceiver: BannerBroadcastReceiver? = null

    /**
     * Once true, the matching load method creates no new view but still consumes the next iterator
     * entry.
     */
    var facebookLoaded = false
    var adManagerLoaded = false
    var adItems: ArrayList<CompletedFixture> = arrayListOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BannerLayoutBinding.inflate(inflater, container)

        (activity as ActivityHomeMain).liveFragmentRef = this

        val animator = DefaultItemAnimator()
        (binding!!.recycler as RadhaRecyclerView).setItemAnimator(animator)

        // Passing an empty list makes this first call create the adapter, so later calls with real
        // data take the diff branch.
        setupAdapter(arrayListOf())

        // The 1 passed here is the same value given to both banner listeners in this class.
        bannerReceiver = BannerBroadcastReceiver(this, 1)
        val filter = IntentFilter()

        filter.addAction("BroadCast_Banner_Live")

        try {
            // The overload that takes RECEIVER_NOT_EXPORTED exists only from Android 13, so older
            // versions use the two-argument form.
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
            // A failed registration is only logged; bannerReceiver stays set, so onDestroyView
            // will still try to unregister it and end in its catch.
            ex.printStackTrace()
        }

        // Runs after the adapter and receiver are in place, so a banner load can start before the
        // view is returned.
        updateBannerVisibility()

        return binding!!.root as LinearLayoutCompat
    }

    /**
     * The receiver registered by onCreateView is unregistered with its view.
     * unregisterReceiver throws if registration had failed. The catch also skips destroying the ad
     * views in that case.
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
     * Checks run in order: ads switch, then bannerMode, then liveBannerType. The first two hide
     * only layoutBanner and leave its children as they were. With adsEnabled true, bannerMode 1
     * and liveBannerType 2, all three views are shown and an Audience Network load starts; a type
     * other than 0, 1 or 2 leaves them visible with nothing loaded.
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
        (binding!!.adContainer as LinearLayout).visibility = View.VISIBLE
        (binding!!.adLabel as TextView).visibility = View.VISIBLE

        @Suppress("KotlinConstantConditions", "Reachability")
        when (AdsConfig.liveBannerType) {
            // Type 0 reverses the visibility set just above.
            0L ->{
                (binding!!.layoutBanner as LinearLayout).visibility = View.GONE
                (binding!!.adContainer as LinearLayout).visibility = View.GONE
                (binding!!.adLabel as TextView).visibility = View.GONE
            }

            // Passing true restarts the placement iterator from its first entry.
            1L -> loadAdManagerBanner(true)

            2L -> loadFacebookBanner(true)
        }
    }

    /**
     * With true it starts over from the first placement in AdsConfig.liveAds; with false it
     * continues from wherever the shared iterator stopped. Once the list is exhausted the banner
     * layout is hidden. An entry is used up even when no ad is created because the activity is
     * gone, a banner is already loaded, or its id is null or empty.
     */
    fun loadFacebookBanner(showLoader: Boolean) {
        if (showLoader) {
            liveAds = AdsConfig.liveAds.listIterator()
        }

        // If no call with true has set the iterator yet, a call with false does nothing.
        val iterator = liveAds ?: return
        if (iterator.hasNext()) {
            val adId = iterator.next().adsId

            if (activity != null && !facebookLoaded && !adId.isNullOrEmpty()) {
                facebookAdView = AdView(requireActivity(), adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50)

                val container = binding!!.adContainer as LinearLayout
                container.visibility = View.VISIBLE
                (binding!!.adLabel as TextView).visibility = View.VISIBLE

                val adListener = AudienceNetworkBannerListener(this, container, 1)
                val loadAdConfig = facebookAdView!!.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build()

                // Set before loadAd, so if loadAd throws, the flag still blocks another attempt.
                facebookLoaded = true
                facebookAdView!!.loadAd(loadAdConfig)
            }
        } else {
            (binding!!.layoutBanner as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * Same iteration scheme as loadFacebookBanner, but over AdsConfig.upcomingAds through the
     * companion's upcomingAds, and it also skips loading when the activity is already destroyed.
     */
    fun loadAdManagerBanner(showLoader: Boolean) {
        if (showLoader) {
            upcomingAds = AdsConfig.upcomingAds.listIterator()
        }

        val iterator = upcomingAds ?: return
        if (iterator.hasNext()) {
            val adId = iterator.next().adsId

            if (activity != null && !requireActivity().isDestroyed &&
                !adManagerLoaded && !adId.isNullOrEmpty()
            ) {
                val container = binding!!.adContainer as LinearLayout
                container.visibility = View.VISIBLE
                (binding!!.adLabel as TextView).visibility = View.VISIBLE

                adManagerAdView = AdManagerAdView(requireActivity()).apply {
                    // The adaptive size needs the width in dp: a 1080 px wide screen at density
                    // 2.75 gives 1080 / 2.75 = 392.7, truncated to 392. Any exception while
                    // measuring falls back to the fixed AdSize.BANNER.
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
                // Set after loadAd, so a loadAd that throws leaves the flag false and the listener
                // unattached.
                adManagerLoaded = true

                adManagerAdView!!.adListener = AdManagerBannerListener(this, container, 1)
            }
        } else {
            (binding!!.layoutBanner as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * The first call builds the adapter from list. Later calls diff the current fixtures against
     * list.
     */
    fun setupAdapter(list: ArrayList<CompletedFixture>) {
        // Whether an adapter is present decides the branch, so the empty-list call in onCreateView
        // is what creates it.
        if ((binding!!.recycler as RadhaRecyclerView).adapter == null) {
            val fragmentActivity = requireActivity()
            val adapter =
                CompletedFixtureAdapter().apply {
                    activity = fragmentActivity
                    fixtures = list
                    placeholderDrawable = fragmentActivity.resources.getDrawable(2131165366, null)
                }
            (binding!!.recycler as RadhaRecyclerView).setAdapter(adapter)
        } else {
            var adapter = (binding!!.recycler as RadhaRecyclerView).adapter as CompletedFixtureAdapter
            // The diff runs from the adapter's current list to the new one, so it must be computed
            // before the list is swapped.
            val diffCallback = FixtureDiffCallback(adapter.fixtures, list)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // The list is replaced before dispatching so that rebinds caused by the updates read
            // the new data.
            adapter.fixtures = list
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    /**
     * Static, so every instance of this fragment reads and resets the same two iterators.
     */
    companion object {
        var upcomingAds: ListIterator<AdsPlacementModel>? = null
        var liveAds: ListIterator<AdsPlacementModel>? = null
    }
}
