/*
 * Carries the result of one loadAd request back to its AppOpenAdManager: a loaded ad replaces
 * appOpenAd and stamps loadTime, which onStart and loadAd measure against, while a failure calls
 * loadAd(false).
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(private val appOpenAdManager: AppOpenAdManager) :
    AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        appOpenAdManager.apply {
            this.appOpenAd = appOpenAd
            loadTime = System.currentTimeMillis()
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // try the next placement in the list
        appOpenAdManager.loadAd(false)
    }
}
