/*
 * Routes Audience Network banner callbacks back to the screen that requested the banner. The kind
 * number picks which fragment or activity owner is, and each branch casts owner to that type and
 * works on that type's own flag, binding and banner view. When a load fails, the owner's flag is
 * cleared and its banner loader is called again with false, but only if its host is still alive.
 * When a load succeeds, the flag is also cleared, the placeholder is hidden, an AddViewRunnable is
 * posted to the UI thread, and the owner's banner view is appended to container. Click and
 * impression events are ignored.
 */
package ads

import app.matchsummary.CommentaryFragment
import app.matchsummary.MatchSummaryFragment
import app.matchsummary.ScorecardTabsFragment
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.cynonex.app.sports.cricket.ui.activity.ActivityHomeMain
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchList
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary
import com.cynonex.app.sports.cricket.ui.activity.ActivityPointTable
import com.cynonex.app.sports.cricket.ui.activity.ActivitySeriesList
import io.appmetrica.analytics.AppMetrica
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * owner and kind must agree. kind selects the cast in both callbacks, so a mismatched pair throws
 * ClassCastException at the first callback. Any kind outside 0 to 9 falls to the
 * ActivitySeriesList branch.
 */
class AudienceNetworkBannerListener(
    val owner: Any,
    val container: LinearLayout,
    val kind: Int
) : AdListener {

    /**
     * The flag is cleared before the retry. This way the loader starts from a not-loaded state
     * rather than one still marked as pending.
     */
    override fun onError(ad: Ad, adError: AdError) {
        // Kinds 0 to 5 are fragments, so their retry also needs a non-null activity. Kinds 6 and
        // beyond are activities themselves, so only isDestroyed is checked.
        when (kind) {
            // ---------------- UPCOMING ----------------
            0 -> {
                // The UpcomingFixturesFragment and LiveFixturesFragment branches use the same flag
                // name and loader call. Only the cast target differs.
                val f = owner as UpcomingFixturesFragment
                f.facebookLoaded = false
                // A detached fragment has a null activity, so it skips the retry. A fragment whose
                // activity is being torn down also skips it, which avoids starting a new request
                // for a dead screen.
                if (f.activity != null && !f.activity!!.isDestroyed) {
                    f.loadFacebookBanner(false)
                }
            }

            // ---------------- LIVE ----------------
            1 -> {
                val f = owner as LiveFixturesFragment
                f.facebookLoaded = false
                if (f.activity != null && !f.activity!!.isDestroyed) {
                    f.loadFacebookBanner(false)
                }
            }

            // ---------------- CRICKET FRAGMENT ----------------
            2 -> {
                val f = owner as RecentFixturesFragment
                // This branch clears a flag named facebookRequested, whereas other fragments use
                // facebookLoaded or facebookAdLoaded. Each owner type keeps its own field name.
                f.facebookRequested = false
                if (f.activity != null && !f.activity!!.isDestroyed) {
                    f.loadFacebookBanner(false)
                }
            }

            // ---------------- COMMENTARY ----------------
            3 -> {
                val f = owner as CommentaryFragment
                f.facebookAdLoaded = false
                if (f.activity != null && !f.activity!!.isDestroyed) {
                    f.loadFacebookBanner(false)
                }
            }

            // ---------------- SCORECARD ----------------
            4 -> {
                val f = owner as ScorecardTabsFragment
                f.facebookAdLoaded = false
                if (f.activity != null && !f.activity!!.isDestroyed) {
                    f.loadFacebookBanner(false)
                }
            }

            // ---------------- MATCH SUMMARY ----------------
            5 -> {
                val f = owner as MatchSummaryFragment
                f.fbBannerLoaded = false
                if (f.activity != null && !f.activity!!.isDestroyed) {
                    f.loadFbBannerAd(false)
                }
            }
            // From here on, each branch calls the owner activity's own loader method. The method
            // names differ per activity: loadFacebookBanner, loadFbBanner or showFacebookBanner.
            6 -> {
                val act = owner as ActivityHomeMain
                act.facebookBannerLoaded = false
                if (!act.isDestroyed) {
                    act.loadFacebookBanner(false)
                }
            }
            7 -> {
                val act = owner as ActivityMatchList
                act.fbAdLoaded = false
                if (!act.isDestroyed) {
                    act.loadFbBanner(false)
                }
            }

            8 -> {
                val act = owner as ActivityMatchSummary
                act.bannerAdLoaded = false
                if (!act.isDestroyed) {
                    act.loadFacebookBanner(false)
                }
            }

            9 -> {
                val act = owner as ActivityPointTable
                act.facebookAdLoaded = false
                if (!act.isDestroyed) {
                    act.showFacebookBanner(false)
                }
            }

            else -> {
                // This is reached for kind 10 and for any other unlisted value, such as -1 or 42.
                val act = owner as ActivitySeriesList
                act.facebookLoaded = false
                if (!act.isDestroyed) {
                    act.loadFacebookBanner(false)
                }
            }
        }
    }

    /**
     * binding is dereferenced with !! before any check on activity. An owner whose binding is
     * already null therefore throws NullPointerException here, even if the view would not be
     * added.
     */
    override fun onAdLoaded(ad: Ad) {
        when (kind) {

            // ---------------- UPCOMING ----------------
            0 -> {
                val f = owner as UpcomingFixturesFragment
                // The same flag that onError clears is cleared on success too. After either
                // callback, the owner sees it as false.
                f.facebookLoaded = false
                (f.binding!!.placeholder as TextView).visibility = View.GONE

                if (f.activity != null) {
                    // The runnable is only queued by runOnUiThread, yet the banner view is then
                    // added directly on the calling thread. Each kind passes a different odd
                    // number to AddViewRunnable: 1, 3, 5 and so on up to 21.
                    f.activity!!.runOnUiThread(AddViewRunnable(container, 1))
                    container.addView(f.facebookAdView)
                }
            }

            // ---------------- LIVE ----------------
            1 -> {
                val f = owner as LiveFixturesFragment
                f.facebookLoaded = false
                (f.binding!!.placeholder as TextView).visibility = View.GONE

                if (f.activity != null) {
                    f.activity!!.runOnUiThread(AddViewRunnable(container, 3))
                    container.addView(f.facebookAdView)
                }
            }



            // ---------------- CRICKET FRAGMENT ----------------
            2 -> {
                val f = owner as RecentFixturesFragment
                f.facebookRequested = false
                (f.binding!!.placeholder as TextView).visibility = View.GONE

                if (f.activity != null) {
                    f.activity!!.runOnUiThread(AddViewRunnable(container, 5))
                    container.addView(f.facebookAdView)
                }
            }

            // ---------------- COMMENTARY ----------------
            3 -> {
                val f = owner as CommentaryFragment
                f.facebookAdLoaded = false
                (f.binding!!.placeholder as TextView).visibility = View.GONE

                if (f.activity != null) {
                    f.activity!!.runOnUiThread(AddViewRunnable(container, 7))
                    container.addView(f.facebookAdView)
                }
            }

            // ---------------- SCORECARD ----------------
            4 -> {
                val f = owner as ScorecardTabsFragment
                f.facebookAdLoaded = false
                (f.binding!!.a as TextView).visibility = View.GONE

                if (f.activity != null) {
                    f.activity!!.runOnUiThread(AddViewRunnable(container, 9))
                    container.addView(f.facebookAdView)
                }
            }

            // ---------------- MATCH SUMMARY ----------------
            5 -> {
                val f = owner as MatchSummaryFragment
                f.fbBannerLoaded = false
                // MatchSummaryFragment's placeholder is used without a TextView cast. Its banner
                // field is fbBannerView rather than facebookAdView.
                f.binding!!.placeholder.visibility = View.GONE

                if (f.activity != null) {
                    f.activity!!.runOnUiThread(AddViewRunnable(container, 11))
                    container.addView(f.fbBannerView)
                }
            }
            6 -> {
                val act = owner as ActivityHomeMain
                act.facebookBannerLoaded = false
                (act.binding!!.placeholder as TextView).visibility = View.GONE

                // Activity branches have no null or destroyed check before posting and adding.
                // They rely on the activity still being usable when the ad arrives.
                act.runOnUiThread(AddViewRunnable(container, 13))
                container.addView(act.facebookBannerView)
                // Only the ActivityHomeMain branch reports an analytics event on a successful
                // load. No branch reports on failure.
                AppMetrica.reportEvent("MainAct_FB_Banner_Load")
            }
            7 -> {
                val act = owner as ActivityMatchList
                act.fbAdLoaded = false
                act.binding!!.placeholder.visibility = View.GONE

                act.runOnUiThread(AddViewRunnable(container, 15))
                container.addView(act.fbAdView)
            }

            8 -> {
                val act = owner as ActivityMatchSummary
                act.bannerAdLoaded = false
                act.binding!!.placeholder.visibility = View.GONE

                act.runOnUiThread(AddViewRunnable(container, 17))
                container.addView(act.bannerAdView)
            }

            9 -> {
                val act = owner as ActivityPointTable
                act.facebookAdLoaded = false
                act.binding!!.placeholder.visibility = View.GONE

                act.runOnUiThread(AddViewRunnable(container, 19))
                container.addView(act.facebookAdView)
            }

            else -> {
                val act = owner as ActivitySeriesList
                act.facebookLoaded = false
                (act.binding!!.placeholder as TextView).visibility = View.GONE

                act.runOnUiThread(AddViewRunnable(container, 21))
                container.addView(act.facebookAdView)
            }
        }
    }

    /**
     * Clicks and impressions need no handling. The screens only react to load success or failure.
     */
    override fun onAdClicked(ad: Ad) {}
    override fun onLoggingImpression(ad: Ad) {}
}
