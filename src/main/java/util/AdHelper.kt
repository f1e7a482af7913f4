package util

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.ads.AdsConfig
import com.cynonex.app.sports.cricket.ui.activity.BaseActivity
import com.cynonex.app.sports.cricket.ui.activity.AdIntervalRunnable
import io.appmetrica.analytics.AppMetrica

/** Paces full-screen ads and reports ad and network events. */
object AdHelper {

    /** Starts the wait before the next full-screen ad may show, as the splash does at start. */
    fun loadNext() {
        // The pending wait is cancelled before a new one starts, so only one runnable stays
        // queued.
        BaseActivity.handler?.removeCallbacks(BaseActivity.adWaitRunnable!!)
        // Reset here; the wait counts from this call, interstitialDelay ms long.
        BaseActivity.adWaitOver = false
        BaseActivity.handler = Handler(Looper.getMainLooper())
        BaseActivity.adWaitRunnable = AdIntervalRunnable(1)
        BaseActivity.handler?.postDelayed(BaseActivity.adWaitRunnable!!, AdsConfig.interstitialDelay)
    }

    /**
     * Dismissing, closing and preloading all restart the same wait.
     */
    fun onAdDismissed() = loadNext()

    fun onInterstitialClosed() = loadNext()

    fun preloadAds() = loadNext()

    fun log(message: String) {
        Log.d("AdHelper", message)
    }

    fun logError(message: String) {
        Log.e("AdHelper", message)
    }

    fun logEvent(name: String) {
        AppMetrica.reportEvent(name)
    }
}
