/*
 * Receives the outcome of an Ad Manager interstitial load and records it in static fields on
 * BaseActivity, reporting each outcome to AppMetrica. A failure clears the cached ad and asks the
 * activity to load again with false, while a success caches the ad together with its load time.
 */
package com.cynonex.app.sports.cricket.ui.activity

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import io.appmetrica.analytics.AppMetrica

class AdManagerLoadCallback(private val activity: BaseActivity) : AdManagerInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Clearing the shared ad means no earlier ad stays cached once a load fails.
        BaseActivity.adManagerInterstitial = null

        activity.loadAdManagerInterstitial(false)
        AppMetrica.reportEvent("GAM_Inti_Fail")
    }

    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        super.onAdLoaded(interstitialAd)
        BaseActivity.adManagerInterstitial = interstitialAd
        // adManagerLoadTime is stamped when the ad loads, not when it is shown.
        BaseActivity.adManagerLoadTime = System.currentTimeMillis()
        AppMetrica.reportEvent("GAM_Inti_Load")
    }
}
