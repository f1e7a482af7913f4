/*
 * Forwards Google Mobile Ads banner callbacks to one of several screens, chosen by an integer kind
 * fixed at construction. The kind decides which type target is cast to. When a banner loads, the
 * listener clears that screen's flag, hides its placeholder text, empties the holder layout and
 * puts the screen's banner view at index 0. When loading fails, it clears the flag and asks the
 * screen to load again with false. Activity kinds check isDestroyed before doing this, fragment
 * kinds wrap their view work in try/catch, and the remaining callbacks defer to AdListener.
 */
package ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.cynonex.app.sports.cricket.ui.activity.ActivityHomeMain
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchList
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary
import com.cynonex.app.sports.cricket.ui.activity.ActivityPointTable
import com.cynonex.app.sports.cricket.ui.activity.ActivitySeriesList
import app.matchsummary.CommentaryFragment
import app.matchsummary.MatchSummaryFragment
import app.matchsummary.ScorecardTabsFragment
import io.appmetrica.analytics.AppMetrica

/**
 * Shared ad listener: every kind puts a loaded banner into the holder layout of its target.
 */
class AdManagerBannerListener private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val holder: Any?
) : AdListener() {

    /**
     * Public entry point, which reorders the arguments so that layout becomes holder. Kind must
     * match the runtime type of target, because every branch casts without checking and a mismatch
     * throws ClassCastException out of the callback.
     */
    constructor(target: Any?, layout: LinearLayout?, kind: Int) : this(kind, target, layout)

    private fun noop() = Unit

    /**
     * Clicks, closes, impressions and opens each use a when with only an else branch, so every
     * kind gets the plain AdListener behaviour.
     */
    override fun onAdClicked() {
        when (kind) {
            else -> super.onAdClicked()
        }
    }

    override fun onAdClosed() {
        when (kind) {
            else -> super.onAdClosed()
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Kinds 6 and 7 skip the base failure handler, and every other kind calls it before its
        // own retry below.
        if (kind != 6 && kind != 7) {
            super.onAdFailedToLoad(loadAdError)
        }
        when (kind) {
            8 -> {
                // For the home screen, the flag is cleared even when the activity is destroyed,
                // but a new request is made only while it is alive.
                val t = target as ActivityHomeMain
                t.adManagerBannerLoaded = false
                if (!t.isDestroyed()) {
                    t.loadAdManagerBanner(false)
                }
            }
            9 -> {
                // Unlike kind 8, this branch leaves the flag untouched when the activity is
                // already destroyed.
                val activity = target as ActivityMatchList
                if (!activity.isDestroyed()) {
                    activity.gamAdLoaded = false
                    activity.loadGamBanner(false)
                }
            }
            11 -> {
                val p = target as ActivityPointTable
                p.adManagerAdLoaded = false
                if (!p.isDestroyed()) {
                    p.showAdManagerBanner(false)
                }
            }
            0 -> {
                // Fragment kinds 0 to 5 retry with no lifecycle check. Each resets its own flag
                // (adManagerLoaded, admobRequested, bannerLoading and so on) before calling its
                // loader, so the loader sees a cleared flag.
                Log.d("banner12", "onAdFailedToLoad future: " + loadAdError.message)
                val fut = target as UpcomingFixturesFragment
                fut.adManagerLoaded = false
                fut.loadAdManagerBanner(false)
            }
            1 -> {
                val liv = target as LiveFixturesFragment
                liv.adManagerLoaded = false
                liv.loadAdManagerBanner(false)
            }
            2 -> {
                Log.d("banner12", "onAdFailedToLoad Past: " + loadAdError.message)
                val past = target as RecentFixturesFragment
                past.admobRequested = false
                past.loadAdmobBanner(false)
            }
            3 -> {
                val comm = target as CommentaryFragment
                comm.adManagerAdLoaded = false
                comm.loadAdManagerBanner(false)
            }
            4 -> {
                val sc = target as ScorecardTabsFragment
                sc.adManagerAdLoaded = false
                sc.loadAdManagerBanner(false)
            }
            5 -> {
                val ms = target as MatchSummaryFragment
                ms.bannerLoading = false
                ms.loadBannerAd(false)
            }
            10 -> {
                val ms = target as ActivityMatchSummary
                if (!ms.isDestroyed()) {
                    ms.adManagerAdLoaded = false
                    ms.loadAdManagerBanner(false)
                }
            }
            else -> {
                // This branch is reached by kinds 6, 7, 12 and any value not listed above, and all
                // of them are treated as ActivitySeriesList. For example, a kind 6 failure skips
                // the base handler but still casts target here.
                val sl = target as ActivitySeriesList
                sl.gamBannerLoaded = false
                if (!sl.isDestroyed()) {
                    sl.loadGamBanner(false)
                }
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            else -> super.onAdImpression()
        }
    }

    override fun onAdLoaded() {
        // Only kind 6 skips the base onAdLoaded. Kinds 6 and 7, and any unlisted kind, then match
        // no branch below, so no view is inserted for them.
        if (kind != 6) {
            super.onAdLoaded()
        }
        when (kind) {
            8 -> {
                val t = target as ActivityHomeMain
                // The flag is cleared before the destroyed check, so a late load on a finished
                // home screen still resets it but adds nothing.
                t.adManagerBannerLoaded = false
                if (t.isDestroyed()) return
                (t.binding!!.adText as TextView).visibility = View.GONE
                val container = holder as LinearLayout
                // Activity.runOnUiThread runs the block at once when it is already on the UI
                // thread and posts it otherwise. Only in the first case are the container's views
                // removed and its padding cleared before the addView below.
                t.runOnUiThread {
                    container.removeAllViews()
                    container.setPadding(0,0,0,0)
                }
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and index 0 puts the banner first
                // in the holder. The analytics event is reported only for this kind.
                container.addView(t.adManagerBannerView, 0, FrameLayout.LayoutParams(-1, -2))
                AppMetrica.reportEvent("MainAct_Admob_Banner_Load")
            }
            9 -> {
                val activity = target as ActivityMatchList
                // For a destroyed match list, both the flag reset and the view swap are skipped.
                if (!activity.isDestroyed()) {
                    activity.gamAdLoaded = false
                    activity.binding!!.adquotecon.visibility = View.GONE
                    val container = holder as LinearLayout
                    activity.runOnUiThread {
                        container.removeAllViews()
                        container.setPadding(0,0,0,0)
                    }
                    container.addView(activity.gamAdView, 0, FrameLayout.LayoutParams(-1, -2))
                }
            }
            11 -> {
                val p = target as ActivityPointTable
                p.adManagerAdLoaded = false
                // The flag reset above happens before this check, the same order as kind 8.
                if (p.isDestroyed()) return
                p.binding!!.adquotecon1.visibility = View.GONE
                val container = holder as LinearLayout
                p.runOnUiThread {
                    container.removeAllViews()
                    container.setPadding(0,0,0,0)
                }
                container.addView(p.adManagerAdView, 0, FrameLayout.LayoutParams(-1, -2))
            }
            12 -> {
                val sl = target as ActivitySeriesList
                sl.gamBannerLoaded = false
                if (sl.isDestroyed()) return
                // The binding is read once into a local and forced non-null. A null binding throws
                // here because this branch has no try/catch.
                val binding1 = sl.binding
                (binding1!!.adquote as TextView).visibility = View.GONE
                val container = holder as LinearLayout
                sl.runOnUiThread {
                    container.removeAllViews()
                    container.setPadding(0,0,0,0)
                }
                container.addView(sl.gamBannerView, 0, FrameLayout.LayoutParams(-1, -2))
            }
            0 -> {
                val container = holder as LinearLayout
                Log.d("banner12", "onAdLoaded future: ")
                val fut = target as UpcomingFixturesFragment
                fut.adManagerLoaded = false
                // The try covers the forced unwraps of binding and activity. A fragment without a
                // binding, or one detached from its activity, throws NullPointerException, which
                // is printed, and the remaining steps are skipped.
                try {
                    (fut.binding!!.adText as TextView).visibility = View.GONE
                    fut.activity!!.runOnUiThread {
                        container.removeAllViews()
                        container.setPadding(0,0,0,0)
                    }
                    val params3 = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    // ViewGroup.addView throws IllegalStateException when the view already has a
                    // parent, and that exception lands in the catch below.
                    container.addView(fut.adManagerAdView, 0, params3)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val container = holder as LinearLayout
                val liv = target as LiveFixturesFragment
                liv.adManagerLoaded = false
                try {
                    (liv.binding!!.adText as TextView).visibility = View.GONE
                    liv.activity!!.runOnUiThread {
                        container.removeAllViews()
                        container.setPadding(0,0,0,0)
                    }
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    container.addView(liv.adManagerAdView, 0, params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                val container = holder as LinearLayout
                // This kind uses the fields named admobRequested and admobAdView, but it follows
                // the same steps as kinds 0 and 1.
                Log.d("banner12", "onAdLoaded Past: ")
                val past = target as RecentFixturesFragment
                past.admobRequested = false
                try {
                    (past.binding!!.adText as TextView).visibility = View.GONE
                    past.activity!!.runOnUiThread {
                        container.removeAllViews()
                        container.setPadding(0,0,0,0)
                    }
                    val params2 = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    container.addView(past.admobAdView, 0, params2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                val container = holder as LinearLayout
                val comm = target as CommentaryFragment
                comm.adManagerAdLoaded = false
                try {
                    (comm.binding!!.adText as TextView).visibility = View.GONE
                    comm.activity!!.runOnUiThread {
                        container.removeAllViews()
                        container.setPadding(0,0,0,0)
                    }
                    val params4 = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    container.addView(comm.adManagerAdView, 0, params4)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                val container = holder as LinearLayout
                val sc = target as ScorecardTabsFragment
                sc.adManagerAdLoaded = false
                // The placeholder hidden for this kind is binding field a, cast to TextView.
                try {
                    (sc.binding!!.a as TextView).visibility = View.GONE
                    sc.activity!!.runOnUiThread {
                        container.removeAllViews()
                        container.setPadding(0,0,0,0)
                    }
                    val params5 = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    container.addView(sc.adManagerView, 0, params5)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                val container = holder as LinearLayout
                val ms = target as MatchSummaryFragment
                ms.bannerLoading = false
                try {
                    // adText is used here without a cast, unlike the other fragment kinds.
                    ms.binding!!.adText.visibility = View.GONE
                    ms.activity!!.runOnUiThread {
                        container.removeAllViews()
                        container.setPadding(0,0,0,0)
                    }
                    val params6 = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    container.addView(ms.bannerView, 0, params6)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            10 -> {
                val ms = target as ActivityMatchSummary
                // Unlike kind 9, the destroyed check comes before the flag reset here, so a
                // destroyed summary activity keeps its flag as it was.
                if (ms.isDestroyed()) return
                ms.adManagerAdLoaded = false
                ms.binding!!.adText.visibility = View.GONE
                val container = holder as LinearLayout
                ms.runOnUiThread {
                    container.removeAllViews()
                    container.setPadding(0,0,0,0)
                }
                // As in every branch, the ad view comes from target and the container from holder,
                // so both must refer to the same screen.
                container.addView(ms.adManagerView, 0, FrameLayout.LayoutParams(-1, -2))
            }
        }
    }

    override fun onAdOpened() {
        when (kind) {
            else -> super.onAdOpened()
        }
    }
}
