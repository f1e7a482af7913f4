/*
 * Keeps one app open ad loaded and tries to show it each time the app comes to the foreground. The
 * constructor registers for activity callbacks, which track the activity to show the ad on, and
 * for process start events, then starts the first load. AppOpenLoadCallback stores each loaded ad
 * with its load time or moves loadAd on to the next placement. FullScreenCallback with type 0
 * clears the ad and restarts loading once the ad closes or fails to show.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import com.cynonex.app.sports.cricket.ui.activity.BaseActivity
import com.cynonex.app.sports.cricket.utility.WorldCricFanApplication

class AppOpenAdManager(private val application: WorldCricFanApplication) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    var appOpenAd: AppOpenAd? = null

    var loadCallback: AppOpenLoadCallback? = null

    var currentActivity: Activity? = null

    var loadTime: Long = 0

    /**
     * Shared between loadAd calls: loadAd(true) restarts it at the first placement, and
     * loadAd(false) from a failed load continues after the placement just tried.
     */
    var adsIterator: ListIterator<AdsPlacementModel>? = null


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }


    override fun onActivityStarted(activity: Activity) {

        currentActivity = activity

    }


    override fun onActivityResumed(activity: Activity) {

        currentActivity = activity

    }


    override fun onActivityStopped(activity: Activity) {

    }


    override fun onActivityPaused(activity: Activity) {

    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }


    override fun onActivityDestroyed(activity: Activity) {

        currentActivity = null

    }


    /**
     * With showing allowed and ads enabled, an ad loaded at time t still shows on a start at t
     * plus 14,399,999 ms. At t plus 14,400,000 ms it fails the strict < here and meets the >= in
     * loadAd, so it is replaced instead.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {

        // a loaded ad is shown only within four hours of loading
        if (BaseActivity.isAppOpenAllowed && AdsConfig.adsEnabled && appOpenAd != null && (System.currentTimeMillis() - loadTime < 14400000L)) {

            val fullScreenContentCallback = FullScreenCallback(this, 0)

            appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback

            appOpenAd!!.show(currentActivity as Activity)

        } else if (appOpenAd != null) {

            // An ad held past its four hours is replaced; loadAd leaves a fresh one alone.
            loadAd(true)

        }

    }


    init {

        this.application.registerActivityLifecycleCallbacks(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        loadAd(true)

    }


    /**
     * With placements [blank, A, B], loadAd(true) skips the blank one and requests A; if A fails,
     * B follows; if B also fails, nothing more loads until the next loadAd(true). A call made
     * while ads are disabled or a fresh ad is held still uses up one placement without a request.
     */
    fun loadAd(isReset: Boolean) {

        if (isReset)

            adsIterator = AdsConfig.adsPlacements.listIterator()

        adsIterator?.let { iterator ->

            if (iterator.hasNext()) {

                val appOpenAdUnit = iterator.next().adsId

                // A blank ad unit is skipped, and the next placement is tried.
                if (appOpenAdUnit.isNullOrEmpty()) {

                    loadAd(false)

                    return

                }

                if (AdsConfig.adsEnabled
                    && (appOpenAd == null || System.currentTimeMillis() - loadTime >= 14400000L)
                ) {

                    loadCallback = AppOpenLoadCallback(this)

                    val request = AdManagerAdRequest.Builder().build()

                    AppOpenAd.load(application, appOpenAdUnit, request, loadCallback!!)

                }

            }

        }

    }


}
