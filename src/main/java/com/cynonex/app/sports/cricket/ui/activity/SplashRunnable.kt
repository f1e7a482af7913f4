/*
 * Runs one of three splash steps chosen by type. Type 0 navigates home. Type 1 fetches and
 * activates Firebase Remote Config and hands the result to SplashCompleteListener or
 * SplashFailureListener. Any other type, when ads are enabled, resets the shared ad state on
 * BaseActivity, starts interstitial loads and arms the ad wait timer.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.os.Handler
import android.os.Looper
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.ironsource.mediationsdk.IronSource
import com.cynonex.app.sports.cricket.utility.WorldCricFanApplication
import app.ads.AppOpenAdManager
import app.ads.AdsConfig
import app.ads.IronSourceInterstitialListener

class SplashRunnable(private val splash: ActivitySplash, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                splash.navigateToHome()
            }
            1 -> {
                splash.remoteConfig = Firebase.remoteConfig
                val configSettings = remoteConfigSettings {
                    // A fetch made within 3600 seconds, one hour, of the last fetch is served from
                    // the cached values.
                    minimumFetchIntervalInSeconds = 3600
                }
                splash.remoteConfig!!.setConfigSettingsAsync(configSettings)
                // Listeners registered with the activity are dropped when it stops, so they don't
                // fire on a finished splash.
                splash.remoteConfig!!.fetchAndActivate()
                    .addOnSuccessListener(splash, SplashCompleteListener(splash))
                    .addOnFailureListener(splash, SplashFailureListener(splash))
            }
            else -> {
                if (AdsConfig.adsEnabled) {
                    // The counter is reset and full-screen ads are allowed for each new session.
                    BaseActivity.adCounter = 0
                    BaseActivity.fullScreenAdsAllowed = true

                    splash.loadAdManagerInterstitial(true)
                    splash.loadFacebookInterstitial(true)

                    if (AdsConfig.ironSourceEnabled) {
                        IronSource.setLevelPlayInterstitialListener(IronSourceInterstitialListener(25))
                        IronSource.loadInterstitial()
                    }

                    // The first run after BaseActivity.firstAdWait is set uses
                    // interstitialDelayFirst and clears the flag, so later runs use
                    // interstitialDelay.
                    var delay = AdsConfig.interstitialDelay
                    if (BaseActivity.firstAdWait) {
                        delay = AdsConfig.interstitialDelayFirst
                        BaseActivity.firstAdWait = false
                    }

                    // Cancelling the pending runnable before replacing the handler keeps a single
                    // wait timer active.
                    BaseActivity.handler?.removeCallbacks(BaseActivity.adWaitRunnable!!)
                    BaseActivity.adWaitOver = false

                    BaseActivity.handler = Handler(Looper.getMainLooper())
                    BaseActivity.adWaitRunnable = AdIntervalRunnable(1)
                    // postDelayed takes milliseconds, so an interstitialDelayFirst of 10000 fires
                    // AdIntervalRunnable(1) ten seconds after this run.
                    BaseActivity.handler?.postDelayed(BaseActivity.adWaitRunnable!!, delay.toLong())
                }
                splash.adPreferences!!
                AppOpenAdManager(WorldCricFanApplication.instance!!)
            }
        }
    }
}
