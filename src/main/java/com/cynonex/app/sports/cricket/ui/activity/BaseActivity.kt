/*
 * Base activity holding the full-screen ad logic shared by all screens. Cached ads, placement
 * iterators and gating flags live in the companion, so an interstitial loaded by one activity can
 * be shown from another. Each loader takes the next placement from its iterator, which a reset
 * rebuilds from the configured list. showAdsFullScreen then uses fullScreenMode to pick which
 * cached interstitial to show or what to reload. The lifecycle overrides forward resume and pause
 * to IronSource and apply the keep-screen-on preference, and checkForAppUpdate can start a
 * flexible in-app update.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import app.ads.FullScreenCallback
import app.ads.AdsConfig.adManagerEnabled
import app.ads.AdsConfig.adManagerPlacements
import app.ads.AdsConfig.facebookEnabled
import app.ads.AdsConfig.facebookPlacements
import app.ads.AdsConfig.fullScreenAdsEnabled
import app.ads.AdsConfig.fullScreenMode
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import com.cynonex.app.sports.cricket.utility.WorldCricFanApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import util.AdHelper

open class BaseActivity : AppCompatActivity() {

    var dialog: Dialog? = null
    var app: WorldCricFanApplication? = null
    /**
     * Process-wide state: every subclass instance reads and writes the same cached ads, iterators
     * and flags.
     */
    companion object{
        var facebookInterstitial: InterstitialAd? = null
        /**
         * Null until the first reset load; while it is null, a non-reset load returns without
         * doing anything.
         */
        var facebookIterator: ListIterator<*>? = null

        var adManagerInterstitial: AdManagerInterstitialAd? = null
        var adManagerIterator: ListIterator<*>? = null


        //Iron Source
        var adWaitRunnable: AdIntervalRunnable? = null
        var ironSourceBanner: IronSourceBannerLayout? = null

        /**
         * Picks which network modes 3 and 13 try next, 0 for Ad Manager and 1 for Facebook; it
         * flips on every such call, whether or not an ad was shown.
         */
        var adToggleCounter=0
        var firstAdWait = true
        var adWaitOver = false
        var fullScreenAdsAllowed = true
        /**
         * Read by ActivityTeamSquads.onStart, which shows one ad and then clears it.
         */
        var showAdsOnStart = false
        var adCounter = 0
        var pendingFullScreenAd = false
        var isInternalLaunch = false
        var needsRefresh = false
        var isAppOpenAllowed = true
        var adManagerLoadTime: Long = 0
        var handler: Handler?=null
        var facebookAdListener: InterstitialListener?=null

        /**
         * Returns true only when IronSource had an interstitial ready and show was called, so
         * callers can fall back to AdHelper.loadNext() when nothing was shown.
         */
        fun showIronSourceInterstitial(activity: BaseActivity): Boolean{
            return if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial(activity)
                true
            } else false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = application as WorldCricFanApplication
    }

    /**
     * Asks the Play update service for this app's update info. It starts the flexible flow only
     * when an update is available and that type is allowed, and the outcome comes back to
     * onActivityResult with request code 82. Only a success listener is attached, so a failed
     * query does nothing.
     */
    fun checkForAppUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                AppUpdateManagerFactory.create(this).startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 82)
            }
        }
    }

    /**
     * IronSource expects onResume and onPause calls from each activity's matching lifecycle
     * methods. The keep-screen-on flag is added here and cleared in onPause, so the screen stays
     * lit only while an activity is in front and the preference is set.
     */
    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
        val sp = applicationContext.getSharedPreferences("CricketRadha", MODE_PRIVATE)
        if(sp.getBoolean("PREVENT_PHONE_FROM_SLEEPING", false))
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
        val sp = applicationContext.getSharedPreferences("CricketRadha", MODE_PRIVATE)
        if(sp.getBoolean("PREVENT_PHONE_FROM_SLEEPING", false))
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Tries the next Facebook placement. Reset true restarts at the first placement, and false
     * continues where the last call stopped. For placements [A, B], a reset call tries A, the next
     * non-reset call tries B, and a third does nothing until another reset. A placement with an
     * empty id, or with Facebook disabled, still uses up its turn.
     */
    fun loadFacebookInterstitial(reset: Boolean) {
        if (reset)
            facebookIterator = facebookPlacements.listIterator()
        val iterator = facebookIterator ?: return
        if (iterator.hasNext()) {
            // Entries must be AdsPlacementModel; any other element type makes this cast throw.
            val placementModel = iterator.next() as AdsPlacementModel
            val adUnitId = placementModel.adsId
            facebookAdListener = InterstitialListener(this)
            if (!adUnitId.isNullOrEmpty() && facebookEnabled) {
                // The previous ad is destroyed before it is replaced so its resources are
                // released.
                facebookInterstitial?.destroy()
                facebookInterstitial = null

                facebookInterstitial = InterstitialAd(this, adUnitId)

                val loadAd = facebookInterstitial!!.buildLoadAdConfig()
                    .withAdListener(facebookAdListener!!)
                    .build()
                facebookInterstitial!!.loadAd(loadAd)
            }
        }

    }

    /**
     * Walks the placements the same way as loadFacebookInterstitial, with the same reset rule and
     * skipped entries, but it requests an Ad Manager interstitial, and only when the cache-age
     * check below allows a reload.
     */
    fun loadAdManagerInterstitial(reset: Boolean) {
        if (reset)
            adManagerIterator = adManagerPlacements.listIterator()
        val iterator = adManagerIterator ?: return
        if (iterator.hasNext()) {
            val placementModel = iterator.next() as AdsPlacementModel

            val adUnitId = placementModel.adsId
            if (!adUnitId.isNullOrEmpty() && adManagerEnabled) {
                // Reload only when no ad is cached or the cached one is at least four hours old
                if(adManagerInterstitial == null || System.currentTimeMillis() - adManagerLoadTime >= 4*60*60*1000L) {
                    val adRequest = AdManagerAdRequest.Builder().build()
                    val adInterstitialCallback = AdManagerLoadCallback(this)
                    // Loading is asynchronous; the result goes to AdManagerLoadCallback, and
                    // adManagerInterstitial is not changed here.
                    AdManagerInterstitialAd.load(this, adUnitId, adRequest, adInterstitialCallback)
                }
            }
        }
    }

    /**
     * The cached ad is shared across activities, so a FullScreenCallback built for this activity
     * is attached before each show; both calls do nothing when no ad is cached.
     */
    fun showAdManagerInterstitial() {
        adManagerInterstitial?.fullScreenContentCallback = FullScreenCallback(this, 1)
        adManagerInterstitial?.show(this)
    }


    fun showAdsFullScreen() {
        // Runs on the main dispatcher because showing an ad touches the UI; the coroutine is
        // started in GlobalScope, apart from this activity's lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            // Nothing is shown unless fullScreenAdsEnabled, adWaitOver and fullScreenAdsAllowed
            // are all true.
            if (!fullScreenAdsEnabled || !adWaitOver || !fullScreenAdsAllowed) return@launch

            // Values 1 to 15 each set the order in which cached interstitials are tried, and any
            // other value does nothing. Modes 1, 2, 4, 5, 10, 14 and 15 never load, so they depend
            // on ads cached by earlier load calls.
            when (fullScreenMode) {
                1L -> {   // Admanager -> facebook
                    if (adManagerInterstitial != null) {
                        showAdManagerInterstitial()
                    } else if (facebookInterstitial?.isAdLoaded == true) {
                        facebookInterstitial!!.show()
                    }
                }
                2L ->{  // Facebook -> Admanager

                    if(facebookInterstitial?.isAdLoaded == true){
                        facebookInterstitial!!.show()
                    }else if( adManagerInterstitial!=null){
                        showAdManagerInterstitial()
                    }
                }
                3L->{ // Admanager <-> facebook
                        // Example: a first call with counter 0 tries Ad Manager and sets it to 1,
                        // and the next call tries Facebook and sets it to 0. Calls alternate even
                        // when the chosen network had no ad and only a reload was started.
                        if (adToggleCounter == 0) {
                            if (adManagerInterstitial != null) showAdManagerInterstitial()
                            else {
                                loadAdManagerInterstitial(true)
                                AdHelper.loadNext()
                            }
                            adToggleCounter = 1
                        } else {
                            if (facebookInterstitial?.isAdLoaded == true) {
                                facebookInterstitial!!.show()
                            }else{
                                loadFacebookInterstitial(true)
                                AdHelper.loadNext()
                            }
                            adToggleCounter = 0
                        }
                    }
                4L ->{  //  Admanager Only
                        if (adManagerInterstitial != null) {
                            showAdManagerInterstitial()
                        }
                    }
                5L -> { // Facebook Only
                    if (facebookInterstitial?.isAdLoaded == true) {
                        facebookInterstitial!!.show()
                    }
                }
                6L ->{  //Admanager *
                        if (adManagerInterstitial != null) {
                            showAdManagerInterstitial()
                        }else{
                            loadAdManagerInterstitial(true)
                            AdHelper.loadNext()
                        }
                }
                7L -> { // Facebook *
                    if (facebookInterstitial?.isAdLoaded == true) {
                        facebookInterstitial!!.show()
                    }else{
                        loadFacebookInterstitial(true)
                        AdHelper.loadNext()
                    }

                }
                8L->{    //Admanager ->Facebook* + Admanager*
                    if (adManagerInterstitial != null) {
                        showAdManagerInterstitial()
                    } else if (facebookInterstitial?.isAdLoaded == true) {
                        facebookInterstitial!!.show()
                        // Facebook was shown in place of Ad Manager, so an Ad Manager reload
                        // starts right away and AdHelper.loadNext() is not called.
                        loadAdManagerInterstitial(true)
                    }else {
                        loadAdManagerInterstitial(true)
                        AdHelper.loadNext()
                    }
                }
                9L -> { //Facebook -> Admanager* + Facebook*

                    if (facebookInterstitial?.isAdLoaded == true) {
                        facebookInterstitial!!.show()
                    } else if (adManagerInterstitial != null) {
                        showAdManagerInterstitial()
                        // Works like mode 8 with the roles swapped: after an Ad Manager fallback,
                        // Facebook is reloaded without calling AdHelper.loadNext().
                        loadFacebookInterstitial(true)
                    } else {
                        loadFacebookInterstitial(true)
                        AdHelper.loadNext()
                    }
                }
                10L -> {    // IronSource
                    showIronSourceInterstitial(this@BaseActivity)
                }
                11L -> {    // Admanager -> IronSource
                    if (adManagerInterstitial != null) {
                            showAdManagerInterstitial()
                        } else {
                            loadAdManagerInterstitial(true)
                            // IronSource is tried right after the Ad Manager reload is requested;
                            // AdHelper.loadNext() runs only when IronSource had nothing ready
                            // either.
                            if (!showIronSourceInterstitial(this@BaseActivity)) {
                                AdHelper.loadNext()
                            }
                        }
                }
                12L -> {    // Facebook -> IronSource

                    if (facebookInterstitial?.isAdLoaded == true) {
                        facebookInterstitial!!.show()
                    }else {
                        loadFacebookInterstitial(true)
                        if (!showIronSourceInterstitial(this@BaseActivity)) {
                            AdHelper.loadNext()
                        }
                    }
                }
                13L -> { //Admanager <-> facebook <-> IronSource
                    // Alternates like mode 3, but each side falls back to IronSource before
                    // AdHelper.loadNext().
                    if (adToggleCounter == 0) {
                        if (adManagerInterstitial != null) showAdManagerInterstitial()
                        else {
                            loadAdManagerInterstitial(true)
                            if (!showIronSourceInterstitial(this@BaseActivity))
                                AdHelper.loadNext()
                        }
                        adToggleCounter = 1
                    } else {
                        if (facebookInterstitial?.isAdLoaded == true) {
                            facebookInterstitial!!.show()
                        } else {
                            loadFacebookInterstitial(true)
                            if (!showIronSourceInterstitial(this@BaseActivity))
                                AdHelper.loadNext()
                        }
                        adToggleCounter = 0
                    }
                }
                14L -> {    //Admanager -> Facebook -> IronSource
                    // A pure fallback chain with no loading; if IronSource has nothing ready
                    // either, the call ends without showing anything.
                    if (adManagerInterstitial != null) {
                        showAdManagerInterstitial()
                    } else if (facebookInterstitial?.isAdLoaded == true) {
                        facebookInterstitial!!.show()
                    } else
                        showIronSourceInterstitial(this@BaseActivity)
                }
                15L -> {    //Facebook -> Admanager -> IronSource
                    // The same chain as mode 14, with Facebook tried first.
                    if (facebookInterstitial?.isAdLoaded == true) {
                        facebookInterstitial!!.show()
                    } else if (adManagerInterstitial != null) {
                        showAdManagerInterstitial()
                    }else
                        showIronSourceInterstitial(this@BaseActivity)
                }
            }
        }
    }
}
