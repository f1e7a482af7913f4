/*
 * Process-wide mutable ad settings. MatchSummaryFragment reads the flags and modes in
 * onCreateView, so a change reaches only views built after it.
 */
package app.ads

import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel

/**
 * The ad settings every screen reads. Each starts "off" (false, 0, no placements): the values a
 * remote config answers with when nothing was fetched.
 */
object AdsConfig {
    /**
     * Checked before bannerType: false hides the summary banner, whatever bannerType holds.
     */
    var adsEnabled = false
    var ironSourceEnabled = false
    var fullScreenAdsEnabled = false
    var adManagerEnabled = false
    var facebookEnabled = false
    var KEY_GOOGLE_NATIVE_ENABLE = false

    var splashDelay = 0L
    var interstitialDelay = 0L
    var interstitialDelayFirst = 0L
    var fullScreenMode = 0L
    var homeAdMode = 0L
    var mode = 0L
    var adsMode = 0L
    var adType = 0L
    var bannerMode = 0L
    /**
     * Read only when adsEnabled is true; a value outside 0 to 2 loads nothing and leaves the
     * container as laid out.
     */
    var bannerType = 0L
    var bannerProvider = 0L
    var liveBannerType = 0L
    var upcomingBannerType = 0L
    var nativeType = 0L
    var nativeAdMode = 0L
    var refreshTime = 0L
    var adRefreshInterval = 0L
    var adsTimestamp = 0L

    var adsPlacements = ArrayList<AdsPlacementModel>()
    var admobPlacements = ArrayList<AdsPlacementModel>()
    var facebookPlacements = ArrayList<AdsPlacementModel>()
    /**
     * MatchSummaryFragment walks this list with a live iterator. Adding or removing entries during
     * a walk makes the next step throw ConcurrentModificationException, while assigning a new list
     * leaves the running walk on the old one.
     */
    var adManagerPlacements = ArrayList<AdsPlacementModel>()
    var adManagerAds = ArrayList<AdsPlacementModel>()
    var facebookAds = ArrayList<AdsPlacementModel>()
    var gamPlacements = ArrayList<AdsPlacementModel>()
    var fbPlacements = ArrayList<AdsPlacementModel>()
    var gamBannerPlacements = ArrayList<AdsPlacementModel>()
    var facebookBannerPlacements = ArrayList<AdsPlacementModel>()
    var adManagerBannerIds = ArrayList<AdsPlacementModel>()
    var facebookBannerIds = ArrayList<AdsPlacementModel>()
    var adManagerNativeIds = ArrayList<AdsPlacementModel>()
    var facebookNativeIds = ArrayList<AdsPlacementModel>()
    var adManagerIds = ArrayList<AdsPlacementModel>()
    var facebookIds = ArrayList<AdsPlacementModel>()
    var googleNativeAds = ArrayList<AdsPlacementModel>()
    var facebookNativeAds = ArrayList<AdsPlacementModel>()
    var liveAds = ArrayList<AdsPlacementModel>()
    var upcomingAds = ArrayList<AdsPlacementModel>()
}
