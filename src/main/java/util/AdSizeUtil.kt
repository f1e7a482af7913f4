package util

import android.app.Activity
import com.google.android.gms.ads.AdSize

/** The adaptive banner size that fills the screen's width. */
object AdSizeUtil {
    fun getAdSize(activity: Activity): AdSize {
        val metrics = activity.resources.displayMetrics
        // Pixels are turned into dp and truncated: 1080 px at density 2.75 gives 392 dp.
        val adWidth = (metrics.widthPixels / metrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }
}
