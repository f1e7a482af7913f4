/*
 * Offers six static handlers in the companion, one per banner view event, each taking the listener
 * and ad info. None of them acts on either argument.
 */
package melvelix.listeners

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

/** No-op default handlers for banner ad view events. */
abstract class BannerAdViewEvents {
    companion object {
    @JvmStatic
    fun onAdLoaded(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdDisplayed(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    /**
     * Display failure is the only event that also receives a LevelPlayAdError, which is ignored
     * like the other arguments.
     */
    @JvmStatic
    fun onAdDisplayFailed(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
    }

    @JvmStatic
    fun onAdClicked(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdExpanded(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdCollapsed(listener: LevelPlayBannerAdViewListener, adInfo: LevelPlayAdInfo) {
    }
    }
}
