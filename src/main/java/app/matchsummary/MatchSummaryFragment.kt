/*
 * Shows a match summary and the ads around it. onCreateView inflates the view, hands summaryHelper
 * to ActivityMatchSummary and calls loadHeaderImage, whose getSummary reply goes to
 * summaryCallback; it then picks a banner source and a native ad source from AdsConfig. Each ad
 * loader walks a placement list through an iterator kept in the companion object: true starts a
 * new walk, false takes the next entry, and a finished list hides that ad's container. Every
 * instance shares those iterators and the last Summary, which openTeamSquads and getPlayerName
 * read.
 */
package app.matchsummary

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.adapter.ActionListener
import app.ads.AdLoadListener
import app.ads.AdsConfig
import app.handlers.ClickCallback
import ads.AdManagerBannerListener
import ads.AudienceNetworkBannerListener
import api.CricketApi
import api.ApiClient
import com.facebook.ads.AdView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.cynonex.app.sports.cricket.models.summary.Summary
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary
import com.cynonex.app.sports.cricket.ui.activity.ActivityTeamSquads
import databinding.FragMatchSummaryBinding
import databinding.FragMatchSummaryCardBinding
import holder.CurrentMatch
import retrofit2.Call
import retrofit2.Callback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The Summary tab of the match screen. The response callback fills the card and the live section
 * from the summary, which is kept in the companion object for the other screens.
 */
class MatchSummaryFragment : Fragment() {
    /**
     * Null until onCreateView; loadHeaderImage checks it, while the ad loaders dereference it with
     * !!.
     */
    var binding: FragMatchSummaryBinding? = null
    var cardBinding: FragMatchSummaryCardBinding? = null
    var summaryApi: CricketApi? = null

    /**
     * The kind 18 callback for the getSummary reply; loadHeaderImage casts it and enqueues it.
     */
    val summaryCallback: ClickCallback<Summary> = ClickCallback(this, 18)
    val summaryHelper: ActionListener<Any?> = ActionListener(this, 18)

    var bannerView: AdManagerAdView? = null
    var fbBannerView: AdView? = null
    /**
     * Set when an Ad Manager banner load starts; while true, loadBannerAd starts no new load, and
     * this class never clears it.
     */
    var bannerLoading = false
    var fbBannerLoaded = false

    /**
     * The last Google native ad delivered; a newer one destroys it before taking its place.
     */
    var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null
    var nativeLoading = false
    var fbNativeAd: NativeAd? = null
    var fbNativeLoading = false
    var fbNativeLayout: NativeAdLayout? = null
    var adLayout: LinearLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false: the fragment framework adds the returned root to container.
        binding = FragMatchSummaryBinding.inflate(inflater, container, false)
        cardBinding = binding!!.summaryCard
        // Must be set before loadHeaderImage below, which calls getSummary through it.
        summaryApi = ApiClient.getInstance(requireContext()).getApi() as CricketApi
        // The activity's auto refresh reloads this tab through the helper.
        (activity as ActivityMatchSummary?)!!.summaryHelper = summaryHelper
        // Runs after binding exists, so the progress view is shown for the first request.
        loadHeaderImage()

        // 0 hides the banner, 1 uses Ad Manager, 2 uses Audience Network
        if (!AdsConfig.adsEnabled) {
            binding!!.bannerContainer.visibility = View.GONE
        } else {
            // A bannerType other than 0, 1 or 2 matches no branch, so the container keeps its
            // layout visibility.
            when (AdsConfig.bannerType) {
                0L -> binding!!.bannerContainer.visibility = View.GONE
                // true starts a fresh walk from the first placement of the list.
                1L -> loadBannerAd(true)
                2L -> loadFbBannerAd(true)
            }
        }

        // The same modes pick the native ad below the card.
        if (!AdsConfig.KEY_GOOGLE_NATIVE_ENABLE) {
            binding!!.fbNativeAdContainer.visibility = View.GONE
        } else {
            // Read only when KEY_GOOGLE_NATIVE_ENABLE is true; an unknown mode leaves
            // fbNativeAdContainer as laid out.
            when (AdsConfig.nativeAdMode) {
                0L -> binding!!.fbNativeAdContainer.visibility = View.GONE
                1L -> loadNativeAd(true)
                2L -> loadFbNativeAd(true)
            }
        }

        return binding!!.root
    }

    /**
     * Requests the summary of the current match; the callback hides the progress again.
     */
    fun loadHeaderImage() {
        // With no bound view the progress step is skipped, but the request still goes out.
        if (binding != null) {
            binding!!.progress.visibility = View.VISIBLE
        }
        // Throws if summaryApi is still null, that is, before onCreateView has run.
        val call: Call<Summary>? = summaryApi!!.getSummary(CurrentMatch.matchId)
        @Suppress("UNCHECKED_CAST")
        call!!.enqueue(summaryCallback as Callback<Summary>)
    }

    /**
     * Opens both squads of the loaded summary; the activity splits the players by team id.
     */
    fun openTeamSquads() {
        // Throws if no summary has been loaded or it lacks a fixture. Since currentSummary is
        // shared, this reads the last summary any instance loaded.
        val fixture = currentSummary!!.fixture!!
        val intent = Intent(activity, ActivityTeamSquads::class.java)
        intent.putExtra("HomeName", fixture.homeTeam!!.name)
        intent.putExtra("AwayName", fixture.awayTeam!!.name)
        intent.putExtra("HomeId", fixture.homeTeamId!!)
        intent.putExtra("AwayId", fixture.awayTeamId!!)
        intent.putExtra("PlayerList", currentSummary!!.players)
        startActivity(intent)
    }

    /**
     * Passing true restarts at the first Ad Manager placement, false moves on to the next one.
     */
    fun loadBannerAd(resetList: Boolean) {
        // The iterator lives in the companion object, so a reset here also restarts the walk for
        // any other instance.
        if (resetList) {
            bannerAdsIterator = AdsConfig.adManagerPlacements.listIterator()
        }
        // If no walk has been started with true yet, a call with false does nothing.
        val iterator = bannerAdsIterator ?: return
        // When hasNext is false, every placement has been tried, so the banner strip is hidden.
        if (iterator.hasNext()) {
            val adId = (iterator.next() as AdsPlacementModel).adsId
            if (activity != null && !requireActivity().isDestroyed && !bannerLoading) {
                // A null or empty adsId loads nothing and leaves the container's visibility as it
                // was.
                if (adId != null && !adId.isEmpty()) {
                    binding!!.bannerContainer.visibility = View.VISIBLE
                    bannerView = AdManagerAdView(requireActivity())
                    val adSize: AdSize = try {
                        val outMetrics = DisplayMetrics()
                        requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)
                        // The width is converted to dp: 1080 px at density 3.0 gives 360, the
                        // width asked of the adaptive banner.
                        val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Falls back to the fixed 320x50 standard banner when the adaptive size
                        // cannot be computed.
                        AdSize.BANNER
                    }
                    bannerView!!.setAdSize(adSize)
                    bannerView!!.setAdUnitId(adId)
                    bannerView!!.loadAd(AdManagerAdRequest.Builder().build())
                    bannerLoading = true
                    bannerView!!.setAdListener(AdManagerBannerListener(this, binding!!.bannerContainer, 5))
                }
            }
        } else {
            binding!!.bannerContainer.visibility = View.GONE
        }
    }

    /**
     * Same walk as loadBannerAd over the Audience Network placements.
     */
    fun loadFbBannerAd(resetList: Boolean) {
        if (resetList) {
            fbBannerAdsIterator = AdsConfig.facebookPlacements.listIterator()
        }
        val iterator = fbBannerAdsIterator ?: return
        if (iterator.hasNext()) {
            val adId = (iterator.next() as AdsPlacementModel).adsId
            if (activity != null && !fbBannerLoaded) {
                if (adId != null && !adId.isEmpty()) {
                    binding!!.bannerContainer.visibility = View.VISIBLE
                    // The Audience Network banner here is a fixed 50 dp tall; its listener is
                    // passed in the load config rather than set on the view.
                    fbBannerView = AdView(requireActivity(), adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
                    val loadAdConfig = fbBannerView!!.buildLoadAdConfig()
                        .withAdListener(AudienceNetworkBannerListener(this, binding!!.bannerContainer, 5))
                        .build()
                    fbBannerLoaded = true
                    fbBannerView!!.loadAd(loadAdConfig)
                }
            }
        } else {
            binding!!.bannerContainer.visibility = View.GONE
        }
    }

    /**
     * Walks the Google native placements; a failed load comes back here through AdLoadListener.
     */
    fun loadNativeAd(resetList: Boolean) {
        if (resetList) {
            // Restarts over AdsConfig.googleNativeAds; like the other iterators, it is shared by
            // every instance.
            nativeAdsIterator = AdsConfig.googleNativeAds.listIterator()
        }
        val iterator = nativeAdsIterator ?: return
        if (iterator.hasNext()) {
            val adId = (iterator.next() as AdsPlacementModel).adsId
            // A pending load, a missing activity or an empty id skips the load, and the container
            // is left unchanged.
            if (activity != null && !nativeLoading && adId != null && !adId.isEmpty()) {
                val builder = AdLoader.Builder(requireActivity(), adId)
                builder.forNativeAd(object : com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
                    override fun onNativeAdLoaded(ad: com.google.android.gms.ads.nativead.NativeAd) {
                        // Only one Google native ad is held: the previous one is destroyed before
                        // the new one is kept.
                        nativeAd?.destroy()
                        nativeAd = ad
                    }
                })
                builder.withAdListener(AdLoadListener(this, 0))
                    .build()
                    .loadAd(AdManagerAdRequest.Builder().build())
                // Set once the request is sent; this class never resets it.
                nativeLoading = true
            }
        } else {
            binding!!.fbNativeAdContainer.visibility = View.GONE
        }
    }

    /**
     * Walks the Audience Network native placements; FbNativeAdListener shows the loaded ad.
     */
    fun loadFbNativeAd(resetList: Boolean) {
        if (resetList) {
            fbNativeAdsIterator = AdsConfig.facebookNativeAds.listIterator()
        }
        val iterator = fbNativeAdsIterator ?: return
        if (iterator.hasNext()) {
            val adId = (iterator.next() as AdsPlacementModel).adsId
            if (activity != null && !fbNativeLoading) {
                if (fbNativeAd != null) {
                    fbNativeAd!!.destroy()
                }
                // A null or empty id returns without a load, leaving fbNativeLoading false.
                if (adId == null || adId.isEmpty()) {
                    return
                }
                fbNativeAd = NativeAd(requireActivity(), adId)
                fbNativeAd!!.loadAd(
                    fbNativeAd!!.buildLoadAdConfig()
                        .withAdListener(FbNativeAdListener(this))
                        .build()
                )
                fbNativeLoading = true
            }
        } else {
            binding!!.fbNativeAdContainer.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The last summary loaded; shared by every instance and read by the share button.
         */
        @JvmField
        var currentSummary: Summary? = null

        /**
         * Position in AdsConfig.adManagerPlacements; null until loadBannerAd(true) first runs in
         * any instance.
         */
        @JvmField
        var bannerAdsIterator: ListIterator<*>? = null

        /**
         * Same role for AdsConfig.facebookPlacements.
         */
        @JvmField
        var fbBannerAdsIterator: ListIterator<*>? = null

        /**
         * Same role for AdsConfig.googleNativeAds.
         */
        @JvmField
        var nativeAdsIterator: ListIterator<*>? = null

        /**
         * Same role for AdsConfig.facebookNativeAds.
         */
        @JvmField
        var fbNativeAdsIterator: ListIterator<*>? = null

        /**
         * The display name of a player of the current summary, with "*" when on strike; null when
         * the player is not in the list.
         */
        @JvmStatic
        fun getPlayerName(playerId: Int?, onStrike: Boolean?): String? {
            // Null when no summary has loaded or the summary has no player list.
            val players = currentSummary?.players ?: return null
            for (player in players) {
                // The first player with a matching id wins; a null onStrike counts as not on
                // strike.
                if (player.id == playerId) {
                    return if (onStrike == true) player.displayName + "*" else player.displayName
                }
            }
            return null
        }

        /**
         * Start and end of the match in local time, for example "12 Mar 2024  09:30AM - 12 Mar
         * 2024  05:30PM". A missing or malformed time throws.
         */
        @JvmStatic
        fun formatMatchTimes(startDateTime: String?, endDateTime: String?): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            // Input times are read as UTC. The Z is matched literally, so a time written with
            // another offset fails to parse and throws.
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            val outputFormat = SimpleDateFormat("dd MMM yyyy  hh:mmaa")
            // Output uses the device's time zone, so a start of 04:00 UTC shows as 09:30AM on a
            // device set to UTC+05:30.
            outputFormat.timeZone = TimeZone.getDefault()
            val start: Date = inputFormat.parse(startDateTime!!)!!
            val end: Date = inputFormat.parse(endDateTime!!)!!
            return outputFormat.format(start) + " - " + outputFormat.format(end)
        }
    }
}
