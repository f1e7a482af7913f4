/*
 * Handles Google ad load results for one host screen. On failure it clears the host's loading flag
 * and asks the host to load again with false. On success it clears the flag and, for the home and
 * settings hosts, reports a named AppMetrica event.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.matchsummary.MatchSummaryFragment
import com.cynonex.app.sports.cricket.ui.activity.ActivityHomeMain
import com.cynonex.app.sports.cricket.ui.activity.ActivitySettings
import io.appmetrica.analytics.AppMetrica

/**
 * Ad listener shared by three screens; whereFromCall picks the cast of adHost: 0 is a
 * MatchSummaryFragment, 1 is ActivityHomeMain, anything else is ActivitySettings. A mismatched
 * pair throws ClassCastException on the first callback.
 */
class AdLoadListener(val adHost: Any, val whereFromCall: Int) : AdListener() {
    /**
     * Each branch resets the host's flag before calling the host's load method with false, so the
     * retry starts with the flag already cleared.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (whereFromCall) {
            0 -> {
                super.onAdFailedToLoad(loadAdError)
                (adHost as MatchSummaryFragment).nativeLoading = false
                // The fragment host retries only while it is attached to an activity that is not
                // destroyed, because a detached fragment has a null activity.
                if (adHost.activity != null) {
                    if (!adHost.activity!!.isDestroyed) {
                        adHost.loadNativeAd(false)
                    }
                }
            }
            1 -> {
                super.onAdFailedToLoad(loadAdError)
                (adHost as ActivityHomeMain).adManagerNativeLoaded = false
                // The home host retries without checking its own state, unlike the other two
                // branches.
                adHost.loadAdManagerNative(false)
            }
            else -> {
                super.onAdFailedToLoad(loadAdError)
                (adHost as ActivitySettings).googleAdLoading = false
                // The settings activity retries only if it is not destroyed.
                if (!adHost.isDestroyed)
                    adHost.loadGoogleNativeAd(false)
            }
        }
    }

    /**
     * Success does no rendering here; it only resets the host's flag and, for two of the hosts,
     * logs an event.
     */
    override fun onAdLoaded() {
        when (whereFromCall) {
            0 -> {
                super.onAdLoaded()
                (adHost as MatchSummaryFragment).nativeLoading = false
            }
            1 -> {
                super.onAdLoaded()
                (adHost as ActivityHomeMain).adManagerNativeLoaded = false
                AppMetrica.reportEvent("Act_Home_Admob_native_load3")
            }
            else -> {
                super.onAdLoaded()
                (adHost as ActivitySettings).googleAdLoading = false
                AppMetrica.reportEvent("AdmobNativeLoaded_Setting")

            }
        }
    }
}
