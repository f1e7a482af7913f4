package com.cynonex.app.sports.cricket.sponsor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.measurement.t2_2
import com.cynonex.app.sports.cricket.ui.activity.BaseActivity
import com.cynonex.app.sports.cricket.utility.WorldCricFanApplication

import ads.AdConfig
import ads.AppOpenLoadCallback
import ads.FullScreenCallback

/**
 * Loads and shows app open ads.
 */
class AppOpenManager(val application: WorldCricFanApplication) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {
    var currentActivity: Activity? = null
    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenLoadCallback? = null
    var loadTime: Long = 0
    var adsIterator: ListIterator<Any?>? = null

    // AppOpenManager constructor.
    init {
        // Register this object to listen for activity transitions.
        application.registerActivityLifecycleCallbacks(this)

        // Register this object to listen for application foreground and background transitions.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        Log.d("AP12", "AppOpenManager: init")
        loadAd(true)
    }

    /**
     * Request an ad.
     */
    fun loadAd(nextLoading: Boolean) {
        // Passing true restarts the walk from the first placement in AdConfig.listItr; false
        // continues with the next one after the last tried.
        if (nextLoading) {
            adsIterator = AdConfig.listItr.listIterator()
        }
        // Nothing is requested until an iterator exists, so a false call before any true call does
        // nothing.
        val adsIterator = adsIterator ?: return
        // Once every placement has been tried, loading stops here without a request.
        if (adsIterator.hasNext()) {
            val adModel: AdsPlacementModel =
                adsIterator.next() as AdsPlacementModel
            Log.d("AP12", "callAPAdmob: ${adModel.adsId}")
            val adsId = adModel.adsId
            // A placement with a null or empty id is skipped, and the next one is tried.
            if (!adsId.isNullOrEmpty()) {
                // A fresh callback is made per request and no new load starts while a still-valid
                // ad is held.
                if (AdConfig.canRequestAds && !isAdAvailable()) {
                    loadCallback = AppOpenLoadCallback(this)
                    val request: AdManagerAdRequest = AdManagerAdRequest.Builder().build()
                    AppOpenAd.load(
                        application,
                        adsId,
                        request,
                        loadCallback!!
                    )
                }
            } else {
                loadAd(false)
            }
        } else {
            Log.d("AP12", "callAPAdmob: else")
        }
    }

    /**
     * Check if ad was loaded less than n hours ago.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = t2_2.b() - loadTime
        // An hour is 3,600,000 ms, so the four-hour limit below is 14,400,000 ms since loadTime.
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Check if ad exists and can be shown.
     */
    fun isAdAvailable(): Boolean {
        // An ad counts as available only while it is held and loaded under four hours ago.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    /**
     * Any destroyed activity clears the reference, even if it was not the current one.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs when the whole process comes to the foreground; currentActivity must be set by then
        // or the non-null assertion throws.
        if (BaseActivity.canShowAppOpenAd && AdConfig.canRequestAds && isAdAvailable()) {
            appOpenAd!!.fullScreenContentCallback = FullScreenCallback(this, 0)
            appOpenAd!!.show(currentActivity!!)
        } else if (appOpenAd != null) {
            // An ad held past its four hours is replaced; loadAd leaves a fresh one alone.
            loadAd(true)
        }
    }
}
