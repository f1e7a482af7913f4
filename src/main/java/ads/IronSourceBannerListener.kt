package ads

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.cynonex.app.sports.cricket.ui.activity.ActivityHomeMain
import com.cynonex.app.sports.cricket.ui.activity.BaseActivity
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener

/**
 * The app's ironSource (LevelPlay) banner listener, by kind. Kind 8 is the home screen: target is
 * the ActivityHomeMain that created BaseActivity.ironSourceBanner and container the layout the
 * banner goes into. A load puts the banner into the container; a failure hides the banner strip,
 * since ironSource is the last source the home tries.
 */
class IronSourceBannerListener(val kind: Int, val target: Any?, val container: LinearLayout) : LevelPlayBannerListener {

    override fun onAdLoaded(adInfo: AdInfo?) {
        when (kind) {
            8 -> {
                val t = target as ActivityHomeMain
                // A destroyed activity's views are never touched. A missing banner also returns
                // early, leaving the placeholder text visible.
                if (t.isDestroyed) return
                val banner = BaseActivity.ironSourceBanner ?: return
                t.binding!!.adText.visibility = View.GONE
                // Made visible again because onAdLoadFailed sets the container GONE.
                container.visibility = View.VISIBLE
                container.removeAllViews()
                container.setPadding(0, 0, 0, 0)
                container.addView(banner, 0, FrameLayout.LayoutParams(-1, -2))
            }
        }
    }

    override fun onAdLoadFailed(error: IronSourceError?) {
        when (kind) {
            8 -> {
                val t = target as ActivityHomeMain
                if (t.isDestroyed) return
                container.visibility = View.GONE
                // layout2 is hidden here, and no callback in this class shows it again.
                t.binding!!.layout2.visibility = View.GONE
            }
        }
    }

    /**
     * The remaining callbacks need no action for any kind.
     */
    override fun onAdClicked(adInfo: AdInfo?) {
    }

    override fun onAdLeftApplication(adInfo: AdInfo?) {
    }

    override fun onAdScreenPresented(adInfo: AdInfo?) {
    }

    override fun onAdScreenDismissed(adInfo: AdInfo?) {
    }
}
