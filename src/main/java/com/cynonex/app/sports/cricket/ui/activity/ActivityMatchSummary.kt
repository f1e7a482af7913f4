/*
 * Shows one match as three swipeable tabs (summary, scorecard, commentary), copies the launching
 * intent's extras into the shared CurrentMatch holder, and shows a banner ad from one of two
 * networks. onCreate reads the extras, builds the pager and styled tab labels, starts the live
 * auto-refresh timer and then picks the ad path from AdsConfig. The timer is paused and resumed
 * with the activity. A refresh flagged while the screen is stopped runs once in onStart through
 * onPendingRefresh. Each banner loader walks a static iterator over configured placement ids, so
 * calls with false step to the next id until a load is requested or the ids run out.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.adapter.ActionListener
import app.pager.TitledPagerAdapter
import app.ads.AdsConfig
import app.util.FontLoader
import app.matchsummary.CommentaryFragment
import app.matchsummary.MatchSummaryFragment
import app.matchsummary.ScorecardTabsFragment
import ads.AdManagerBannerListener
import ads.AudienceNetworkBannerListener
import app.handlers.ClickCallback
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import com.cynonex.app.sports.cricket.utility.WorldCricFanApplication
import app.media.ScorecardPresenter
import databinding.MatchSummaryBinding
import util.AdSizeUtil
import holder.CurrentMatch
import io.appmetrica.analytics.AppMetrica

@SuppressLint("SetTextI18n")
class ActivityMatchSummary : BaseActivity() {

    /**
     * Set in onCreate; every later access unwraps it with !!, so none of the methods below may run
     * before onCreate.
     */
    var binding: MatchSummaryBinding? = null

    var pagerAdapter: TitledPagerAdapter? = null
    /**
     * Refresh targets for the three tabs; this class never assigns them, and onPendingRefresh
     * skips whichever are still null.
     */
    var summaryHelper: ActionListener<*>? = null
    var scorecardUpdater: ScorecardPresenter? = null
    var commentaryUpdater: ClickCallback<*>? = null
    /**
     * Created only by startAutoRefresh, which cancels any previous timer first, so this activity
     * holds at most one.
     */
    var autoRefreshTimer: AutoRefreshTimer? = null

    /**
     * A refresh asked for while the screen is stopped; onStart runs it through onPendingRefresh.
     */
    var refreshPending = false

    /**
     * Both ad views are destroyed in onDestroy when they exist.
     */
    var bannerAdView: AdView? = null
    var adManagerView: AdManagerAdView? = null

    val backPressedCallback = BackPressCallback(this, 3)

    companion object {
        // Static, so it is shared by every instance of this screen; each onCreate overwrites it
        // from the intent.
        @JvmField
        var isLiveMatch: Boolean = false

        // Kept in the companion, so the position in the id list outlives a single call and is
        // reset only by a call with initialRequest true.
        @JvmField
        var adManagerIdsIterator: ListIterator<*>? = null

        @JvmField
        var facebookIdsIterator: ListIterator<*>? = null
    }

    /**
     * Set as soon as a load is requested and never cleared here, so any later call for that
     * network returns before building another view.
     */
    var bannerAdLoaded = false
    var adManagerAdLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MatchSummaryBinding.inflate(layoutInflater)

        setContentView(binding!!.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, SystemBarsInsetsListener(7))
        AppMetrica.reportEvent("ActMatchSummary_Open")

        WorldCricFanApplication()
        // getStringExtra gives null for a missing extra, so these holder fields can be null.
        CurrentMatch.matchId = intent.getStringExtra("MatchId")
        CurrentMatch.competitionId = intent.getStringExtra("CompetitionId")
        CurrentMatch.title = intent.getStringExtra("title")
        CurrentMatch.seriesName = intent.getStringExtra("series_name")

        binding!!.titleText.text = CurrentMatch.title
        // Defaults to false, so a launch without this extra never starts the auto-refresh timer.
        isLiveMatch = intent.getBooleanExtra("isLiveMatch", false)
        binding!!.backButton.setOnClickListener(
            ClickHandler(
                this,
                0
            )
        )
        binding!!.shareButton.setOnClickListener(
            ClickHandler(
                this,
                1
            )
        )

        pagerAdapter = TitledPagerAdapter(supportFragmentManager, 1)

        // The order of these calls fixes the tab positions 0, 1 and 2 used for the custom labels
        // below.
        pagerAdapter?.addFragment(MatchSummaryFragment(), "Summary")
        pagerAdapter?.addFragment(ScorecardTabsFragment(), "Scorecard")
        pagerAdapter?.addFragment(CommentaryFragment(), "Commentary")

        // With three pages, a limit of 3 keeps every tab's fragment alive while swiping.
        binding!!.viewPager.offscreenPageLimit = 3
        binding!!.viewPager.adapter = pagerAdapter
        // setupWithViewPager creates one tab per adapter page; getTabAt(0..2) is non-null only
        // because three fragments were added, otherwise the !! below throws.
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)

        val customFont =
            FontLoader.loadFont(
                this,
                R.font.poppins_bold
            )
        // A fresh view is inflated for each tab because a view can have only one parent.
        var customTabLabel =
            View.inflate(
                this,
                R.layout.custom_tab,
                null
            ) as TextView
        customTabLabel.text = "Summary"
        customTabLabel.setTypeface(customFont)
        binding!!.tabLayout.getTabAt(0)!!.setCustomView(customTabLabel)
        customTabLabel = View.inflate(
            this,
            R.layout.custom_tab,
            null
        ) as TextView
        customTabLabel.setTypeface(customFont)
        customTabLabel.text = "Scorecard"
        binding!!.tabLayout.getTabAt(1)!!.setCustomView(customTabLabel)
        customTabLabel = View.inflate(
            this,
            R.layout.custom_tab,
            null
        ) as TextView
        customTabLabel.setTypeface(customFont)
        customTabLabel.text = "Commentary"
        binding!!.tabLayout.getTabAt(2)!!.setCustomView(customTabLabel)

        binding!!.optionsButton.setOnClickListener(
            ClickHandler(
                this,
                2
            )
        )
        binding!!.viewPager.addOnPageChangeListener(PageChangeListener(this))
        startAutoRefresh()


        // When ads are off or the mode is 0, only fbAdContainer is hidden; adContainer and adLabel
        // keep their layout visibility.
        if (!AdsConfig.adsEnabled) {
            binding!!.fbAdContainer.visibility = View.GONE
        } else if (AdsConfig.adsMode == 0L) {
            binding!!.fbAdContainer.visibility = View.GONE
        } else {
            binding!!.fbAdContainer.visibility = View.VISIBLE
            binding!!.adContainer.visibility = View.VISIBLE
            binding!!.adLabel.visibility = View.VISIBLE
            // 0 hides the banner, 1 uses Ad Manager, 2 uses Audience Network
            val bannerType = AdsConfig.bannerType
            // A bannerType other than 0, 1 or 2 leaves all three views visible with no ad loaded.
            when (bannerType) {
                0L -> {
                    binding!!.fbAdContainer.visibility = View.GONE
                    binding!!.adContainer.visibility = View.GONE
                    binding!!.adLabel.visibility = View.GONE
                }

                1L -> {
                    loadAdManagerBanner(true)
                }

                2L -> {
                    loadFacebookBanner(true)
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        // The ad views are released before super.onDestroy; any exception is printed and swallowed
        // so super still runs.
        try {
            if (bannerAdView != null) {
                bannerAdView!!.destroy()
            }
            if (adManagerView != null) {
                adManagerView!!.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        autoRefreshTimer?.let {
            it.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        autoRefreshTimer?.resume()
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared after the refresh, so one pending request produces exactly one
        // reload per start.
        if (refreshPending) {
            onPendingRefresh()
            refreshPending = false
        }
    }

    /**
     * Reloads the three tabs, as a tick of the auto-refresh timer does.
     */
    fun onPendingRefresh() {
        summaryHelper?.reloadWhenActive()
        scorecardUpdater?.refreshView()
        commentaryUpdater?.refreshCurrentPage()
    }


    /**
     * Example with two ids: a call with true resets the iterator and loads id 0; a later call with
     * false would take id 1, but returns because the loaded flag is already set; a third call with
     * false finds no next id and takes the failure branch.
     */
    fun loadAdManagerBanner(initialRequest: Boolean) {
        if (initialRequest) {
            adManagerIdsIterator =
                AdsConfig.adManagerIds.listIterator()
        }
        // Covers a first call with false, before any iterator exists.
        if (adManagerIdsIterator == null) {
            return
        }
        if (adManagerIdsIterator!!.hasNext()) {
            val adsId = (adManagerIdsIterator!!.next() as AdsPlacementModel).adsId
            // next() has already consumed the id, so a null or empty id ends this call without
            // trying the following one.
            if (adManagerAdLoaded || adsId == null || adsId.isEmpty()) {
                return
            }
            val adContainer: LinearLayout = binding!!.adContainer
            adContainer.visibility = View.VISIBLE
            binding!!.adLabel.visibility = View.VISIBLE
            adManagerView = AdManagerAdView(this)
            adManagerView!!.setAdSize(AdSizeUtil.getAdSize(this@ActivityMatchSummary))
            adManagerView!!.adUnitId = adsId
            val adRequest = AdManagerAdRequest.Builder().build()
            adManagerView!!.loadAd(adRequest)
            // The flag is set right after loadAd, before the result is known.
            adManagerAdLoaded = true
            adManagerView!!.setAdListener(
                AdManagerBannerListener(
                    this@ActivityMatchSummary,
                    adContainer,
                    10
                )
            )
        } else {
            // Runs when the ids are exhausted; it hides fbAdContainer, not adContainer, and
            // reports the failure event.
            binding!!.fbAdContainer.visibility = View.GONE
            AppMetrica.reportEvent("ActMatchSummary_GAM_Bnr_Fail")
        }
    }

    /**
     * Follows the same iterator and flag pattern as loadAdManagerBanner, but uses a fixed
     * 50-dp-high banner and also shows fbAdContainer.
     */
    fun loadFacebookBanner(initialRequest: Boolean) {
        if (initialRequest) {
            facebookIdsIterator =
                AdsConfig.facebookIds.listIterator()
        }
        if (facebookIdsIterator == null) {
            return
        }
        if (facebookIdsIterator!!.hasNext()) {
            val adsId = (facebookIdsIterator!!.next() as AdsPlacementModel).adsId
            if (bannerAdLoaded || adsId == null || adsId.isEmpty()) {
                return
            }
            binding!!.fbAdContainer.visibility = View.VISIBLE
            bannerAdView = AdView(
                this@ActivityMatchSummary,
                adsId,
                AdSize.BANNER_HEIGHT_50
            )
            val adContainer: LinearLayout = binding!!.adContainer
            adContainer.visibility = View.VISIBLE
            binding!!.adLabel.visibility = View.VISIBLE
            val listener =
                AudienceNetworkBannerListener(this@ActivityMatchSummary, adContainer, 8)
            // The listener is attached through the load config before loadAd is called.
            val loadAdConfig = bannerAdView!!.buildLoadAdConfig()
                .withAdListener(listener)
                .build()
            bannerAdView!!.loadAd(loadAdConfig)
            bannerAdLoaded = true
        } else {
            binding!!.fbAdContainer.visibility = View.GONE
            AppMetrica.reportEvent("MatchSummaryAct_FB_Banner_Fail")
        }
    }

    fun startAutoRefresh() {
        // Runs only for a live match whose stored auto-refresh setting is true; a missing setting
        // counts as true, and mode 0 is MODE_PRIVATE.
        if (isLiveMatch) {
            if (applicationContext.getSharedPreferences("CricketRadha", 0).getBoolean(
                    "LSC_AutoRefresh",
                    true
                )
            ) {
                if (autoRefreshTimer != null) {
                    autoRefreshTimer!!.cancel()
                    autoRefreshTimer = null
                }
                val timer = AutoRefreshTimer(this, 1)
                autoRefreshTimer = timer
                timer.start()
            }
        }
    }

}
