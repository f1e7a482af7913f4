/*
 * Follows the Facebook interstitial lifecycle for a BaseActivity, toggling the shared
 * fullScreenAdsAllowed flag while an ad is on screen and requesting the next ad after it closes or
 * fails.
 */
package com.cynonex.app.sports.cricket.ui.activity

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import util.AdHelper
import io.appmetrica.analytics.AppMetrica

class InterstitialListener(private val activity: BaseActivity) : InterstitialAdListener {

    override fun onInterstitialDisplayed(ad: Ad) {
        // The flag stays false from display until dismissal, which sets it back to true.
        BaseActivity.fullScreenAdsAllowed = false
    }

    override fun onInterstitialDismissed(ad: Ad) {
        BaseActivity.fullScreenAdsAllowed = true
        // A dismissal reloads with true, while an error reloads with false.
        activity.loadFacebookInterstitial(true)
        AdHelper.onAdDismissed()
    }

    override fun onError(ad: Ad, adError: AdError) {
        activity.loadFacebookInterstitial(false)
        AppMetrica.reportEvent("Fb_init_error")
    }

    override fun onAdLoaded(ad: Ad) {
        AppMetrica.reportEvent("Fb_Inti_Load")
    }

    override fun onAdClicked(ad: Ad) {}
    override fun onLoggingImpression(ad: Ad) {}
}
