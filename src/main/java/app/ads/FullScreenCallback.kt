package app.ads

import util.AdHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.cynonex.app.sports.cricket.ui.activity.BaseActivity

// type 0: app open ad owned by an AppOpenAdManager; any other type: interstitial shown from a BaseActivity
class FullScreenCallback(

    private val owner: Any,

    private val type: Int

) : FullScreenContentCallback() {

    /**
     * Clearing the ad before reloading matters because loadAd skips loading while appOpenAd is
     * still non-null and fresh.
     */
    override fun onAdDismissedFullScreenContent() {

        when (type) {

            0 -> {

                (owner as AppOpenAdManager).appOpenAd = null

                // Passing true restarts the placement list from its first entry, so the next ad is
                // not tied to whichever fallback served this one.
                owner.loadAd(true)

                // Re-enabling app open ads here pairs with onAdShowedFullScreenContent turning
                // them off while any full screen ad is up.
                BaseActivity.isAppOpenAllowed = true

                AdHelper.preloadAds()

            }

            else -> {

                super.onAdDismissedFullScreenContent()

                BaseActivity.adManagerInterstitial = null

                (owner as BaseActivity).loadAdManagerInterstitial(true)

                AdHelper.preloadAds()

                BaseActivity.isAppOpenAllowed = true

            }

        }

    }


    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

        super.onAdFailedToShowFullScreenContent(adError)

        // An app open ad that could not be shown is dropped and a new one is loaded.
        if (type == 0) {

            (owner as AppOpenAdManager).appOpenAd = null

            owner.loadAd(true)

        }

    }


    /**
     * Blocking app open ads while an ad is showing keeps a second full screen ad from stacking on
     * top when the app returns to the foreground.
     */
    override fun onAdShowedFullScreenContent() {

        when (type) {

            0 -> {

                BaseActivity.isAppOpenAllowed = false

            }

            else -> {

                super.onAdShowedFullScreenContent()

                BaseActivity.isAppOpenAllowed = false

            }

        }

    }

}
