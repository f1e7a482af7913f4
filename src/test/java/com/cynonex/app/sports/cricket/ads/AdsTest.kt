/*
 * Home, match summary and settings screens are run with AdsConfig and BaseActivity's static ad
 * flags set per test. The tests check that banners, app-open ads and interstitials leave each
 * screen usable when no ad fills. These fields are process-wide, so adsOff resets every one of
 * them after each test. The tests themselves don't restore anything and rely on that reset.
 * Screens are built by Robolectric, and each is chained from the Intent the previous one started.
 */
package com.cynonex.app.sports.cricket.ads

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdsConfig
import app.ads.AppOpenAdManager
import app.matchsummary.MatchSummaryFragment
import com.cynonex.app.sports.cricket.AppTest
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import com.cynonex.app.sports.cricket.ui.activity.ActivityHomeMain
import com.cynonex.app.sports.cricket.ui.activity.ActivityMatchSummary
import com.cynonex.app.sports.cricket.ui.activity.ActivitySettings
import com.cynonex.app.sports.cricket.ui.activity.BaseActivity
import com.cynonex.app.sports.cricket.utility.WorldCricFanApplication
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AdsTest : AppTest() {

    /**
     * Runs after each test, so the next test starts with ads disabled, no placements and no
     * pending full-screen ad.
     */
    @After
    fun adsOff() {
        AdsConfig.adsEnabled = false
        AdsConfig.mode = 0L
        AdsConfig.bannerType = 0L
        AdsConfig.adManagerBannerIds = ArrayList()
        AdsConfig.fullScreenAdsEnabled = false
        AdsConfig.fullScreenMode = 0L
        AdsConfig.adManagerEnabled = false
        AdsConfig.adManagerPlacements = ArrayList()
        AdsConfig.adsPlacements = ArrayList()
        BaseActivity.adWaitOver = false
        BaseActivity.pendingFullScreenAd = false
        BaseActivity.ironSourceBanner = null
    }

    private fun home() = Robolectric.buildActivity(ActivityHomeMain::class.java,
        Intent(RuntimeEnvironment.getApplication(), ActivityHomeMain::class.java)).setup()

    // Starts the screen that activity started, with the Intent it used.
    private fun next(activity: Activity): Activity {
        // This takes the oldest recorded start off the queue. With none recorded, intent is null
        // and the next line throws.
        val intent = shadowOf(activity).nextStartedActivity
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    // Runs the looper until home's fixtures have arrived (or about 20 s of app time went by).
    private fun ActivityHomeMain.awaitFixtures() {
        var rounds = 0
        // Runs up to 200 rounds of 100 ms and stops as soon as completedFixtures has entries. The
        // extra 500 ms lets the lists bind after the data arrives.
        while (completedFixtures.isEmpty() && rounds++ < 200) settle(100)
        settle(500)
    }

    /**
     * rootView widens the search to the whole window, so text outside the given container also
     * counts.
     */
    private fun shown(view: View) = texts(view.rootView)

    @Test
    fun withAdsOffNoAdContainerShowsOnHomeSummaryOrSettings() {
        val home = home().get()
        home.awaitFixtures()
        assertEquals(View.GONE, home.binding!!.layout2.visibility)
        assertFalse(shown(home.binding!!.rootLayout).contains("Advertisement"))

        // Clicking the first Recent row starts ActivityMatchSummary, which next() then builds from
        // the recorded Intent.
        home.recentFragmentRef!!.binding!!.recyclerView.getChildAt(0).performClick()
        val summary = next(home) as ActivityMatchSummary
        settle()
        val card = summary.supportFragmentManager.fragments.filterIsInstance<MatchSummaryFragment>().single()
        assertEquals(View.GONE, summary.binding!!.fbAdContainer.visibility)
        assertFalse(card.binding!!.bannerContainer.isShown)
        assertFalse(card.binding!!.fbNativeAdContainer.isShown)
        assertFalse(shown(summary.binding!!.root).contains("Advertisement"))

        // Settings is started from home's menu. By now the summary start has been taken off home's
        // queue, so next() reads the settings start.
        shadowOf(home).clickMenuItem(R.id.action_settings)
        val settings = next(home) as ActivitySettings
        settle()
        assertEquals(View.GONE, settings.binding!!.adContainer.visibility)
        assertFalse(shown(settings.binding!!.root).contains("Advertisement"))
    }

    @Test
    fun homeBannerTriesEachPlacementOnceThenHidesItsContainer() {
        // With these values, home's banner takes its ad unit ids from adManagerBannerIds, as the
        // adUnitId check below shows.
        AdsConfig.adsEnabled = true
        AdsConfig.mode = 1L
        AdsConfig.bannerType = 1L
        AdsConfig.adManagerBannerIds = arrayListOf(AdsPlacementModel("home-banner-1"), AdsPlacementModel("home-banner-2"))

        val home = home().get()
        settle()

        // The banner ends on the last id with its container hidden. This shows each id was tried
        // in order and that no load filled.
        assertEquals("home-banner-2", home.adManagerBannerView!!.adUnitId)
        assertEquals(View.GONE, home.binding!!.layout2.visibility)
        assertFalse(shown(home.binding!!.rootLayout).contains("Advertisement"))
    }

    @Test
    fun anAppOpenAdHeldPastFourHoursIsLoadedAgainAtTheNextStart() {
        AdsConfig.adsEnabled = true
        AdsConfig.adsPlacements = arrayListOf(AdsPlacementModel("app-open-1"))
        val manager = AppOpenAdManager(RuntimeEnvironment.getApplication() as WorldCricFanApplication)
        settle(500)
        // A bare AppOpenAd subclass gives the manager an ad object to hold without any network
        // load. Its three overrides do nothing.
        manager.appOpenAd = object : AppOpenAd() {
            override fun getFullScreenContentCallback(): FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) = Unit
            override fun show(activity: Activity) = Unit
        }
        // 14,400,000 ms is 4 hours, so the held ad is four hours old when onStart runs.
        manager.loadTime = System.currentTimeMillis() - 14_400_000L
        // Clearing loadCallback means the non-null check below can only pass if onStart itself
        // started a new load.
        manager.loadCallback = null
        BaseActivity.isAppOpenAllowed = true

        manager.onStart()
        assertNotNull(manager.loadCallback)
        // Removing the observer keeps this manager from reacting to process lifecycle events in
        // later tests.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(manager)
    }

    @Test
    fun interstitialWithNothingLoadedLetsTheScreenGoOn() {
        AdsConfig.adsEnabled = true
        AdsConfig.fullScreenAdsEnabled = true
        AdsConfig.fullScreenMode = 11L
        AdsConfig.adManagerEnabled = true
        AdsConfig.adManagerPlacements = arrayListOf(AdsPlacementModel("inter-1"), AdsPlacementModel("inter-2"))
        // The wait after the last full-screen ad is over.
        BaseActivity.adWaitOver = true
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = home()
        val home = screen.get()
        home.awaitFixtures()

        // Back from the settings, home asks for a full-screen ad: none is loaded.
        shadowOf(home).clickMenuItem(R.id.action_settings)
        // The menu click only records the start; the settings screen is never built. The pause,
        // stop, restart and resume sequence below plays the return to home.
        assertEquals(ActivitySettings::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        screen.pause().stop().restart().resume()
        settle()

        // pendingFullScreenAd is false again, so the request was dropped rather than left waiting.
        // No screen was started, and home keeps running with its fixtures shown.
        assertFalse(BaseActivity.pendingFullScreenAd)
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(home.isFinishing)
        assertTrue(shown(home.binding!!.rootLayout).containsAll(listOf("HAW", "RIV", "Harbour Hawks won by 8 runs")))
        // The next one may be asked for again.
        assertTrue(BaseActivity.adWaitOver)
    }
}
