/*
 * Shows the matches of one series, based on the name, competition id, tour flag and tour list
 * passed in the launching Intent. In tour mode it builds a tabbed pager with one fragment per
 * tour, up to three. Otherwise it shows a loading GIF and sends an asynchronous fixtures request
 * whose result goes to ApiCallback. Separately, AdsConfig.adType picks an Ad Manager or Audience
 * Network banner. Each banner loader walks a companion-held iterator over the configured
 * placements, so a later call with createNew=false continues from the next placement. onDestroy
 * releases whichever banner views were created.
 */
package com.cynonex.app.sports.cricket.ui.activity

import com.cynonex.app.sports.cricket.R
import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SportsListAdapter
import app.ads.AdsConfig
import ads.AdManagerBannerListener
import ads.AudienceNetworkBannerListener
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.cynonex.app.sports.cricket.models.series.TourCompetition
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import io.appmetrica.analytics.AppMetrica
import databinding.MatchListBinding
import api.ApiClient
import api.CricketApi
import app.pager.TitledPagerAdapter
import app.tour.ui.FirstTourMatchesFragment
import app.tour.ui.SecondTourMatchesFragment
import app.tour.ui.ThirdTourMatchesFragment
import util.AdSizeUtil

class ActivityMatchList : BaseActivity() {

    /**
     * Only initialized in the non-tour branch, so reading it in tour mode throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sportsAdapter: SportsListAdapter
    private lateinit var pagerAdapter: TitledPagerAdapter
    private val onBackPressedCallback = BackPressCallback(this, 2)
    lateinit var binding: MatchListBinding
    var fbAdView: AdView? = null
    var gamAdView: AdManagerAdView? = null
    /**
     * These flags are set once a load is started. While a flag is true, later loader calls only
     * advance the iterator and never create a second view.
     */
    var fbAdLoaded = false
    var gamAdLoaded = false
    val pendingItems = arrayListOf<Any>()
    private lateinit var apiService: CricketApi
    /**
     * Replaced in onCreate by the Intent extra, which is null when the extra is missing.
     */
    private var tourList: ArrayList<TourCompetition>? = ArrayList()

    /**
     * Companion values are static: every instance shares them and they outlive the activity.
     * Opening another ActivityMatchList overwrites them, including the banner iterators.
     */
    companion object {
        var seriesName: String? = ""
        var competitionId = ""
        var isTour = false
        var facebookIterator: ListIterator<*>? = null
        var adManagerIterator: ListIterator<*>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MatchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val defaultCallback: OnApplyWindowInsetsListener =
            SystemBarsInsetsListener(6)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.mainLayout,
            defaultCallback
        )
        apiService = (ApiClient.getInstance(this.applicationContext).getApi() as CricketApi)

        AppMetrica.reportEvent("ActMatchList_Open")
        seriesName = intent.getStringExtra("series_name")
        // A missing extra gives 0, which is sent to the API as the string "0".
        competitionId = intent.getIntExtra("CompetitionId", 0).toString()
        isTour = intent.getBooleanExtra("IsTour", false)
        tourList = intent.getSerializableExtra("tourList") as ArrayList<TourCompetition>?

        binding.backButton.setOnClickListener(
            BackClickListener(
                this,
                1
            )
        )
        binding.titleText.text = seriesName

        if (isTour) {
            binding.listLayout.visibility = View.GONE
            binding.tourLayout.visibility = View.VISIBLE
            pagerAdapter = TitledPagerAdapter(supportFragmentManager, 1)
            // One to three tours build a page each; with more, the first three get pages. A null
            // list throws here.
            if (tourList!!.size == 1) {
                // Each id is force-unwrapped, so a tour with a null id throws while the pager is
                // being built.
                pagerAdapter.addFragment(FirstTourMatchesFragment().apply { arguments = Bundle().apply { putInt("TourCompetitionsID", tourList!![0].id!!) } }, "0")
            } else if (tourList!!.size == 2) {
                pagerAdapter.addFragment(FirstTourMatchesFragment().apply { arguments = Bundle().apply { putInt("TourCompetitionsID", tourList!![0].id!!) } }, "0")
                pagerAdapter.addFragment(SecondTourMatchesFragment().apply {
                    arguments = Bundle().apply { putInt("TourCompetitionsID", tourList!![1].id!!) }
                }, "1")
            } else if (tourList!!.size >= 3) {
                pagerAdapter.addFragment(FirstTourMatchesFragment().apply { arguments = Bundle().apply { putInt("TourCompetitionsID", tourList!![0].id!!) } }, "0")
                pagerAdapter.addFragment(SecondTourMatchesFragment().apply {
                    arguments = Bundle().apply { putInt("TourCompetitionsID", tourList!![1].id!!) }
                }, "1")
                pagerAdapter.addFragment(ThirdTourMatchesFragment().apply {
                    arguments = Bundle().apply { putInt("TourCompetitionsID", tourList!![2].id!!) }
                }, "2")
            }
            // Equals the tour count, so every built page stays loaded. ViewPager raises values
            // below 1 to 1, for example when the list is empty and no page was added.
            binding.viewPager.offscreenPageLimit = tourList!!.size
            binding.viewPager.adapter = pagerAdapter
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        } else {
            binding.listLayout.visibility = View.VISIBLE
            binding.tourLayout.visibility = View.GONE

            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
            // A fresh pool is created, so this list shares no recycled views with other
            // RecyclerViews.
            binding.recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
            sportsAdapter = SportsListAdapter(this, 0)
            binding.recyclerView.adapter = sportsAdapter

            binding.loadingImage.visibility = View.VISIBLE

            com.bumptech.glide.Glide.with(this)
                .asGif()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .load(R.drawable.loader)
                .into(binding.loadingImage)


            val response = apiService.getMatchFixtures(
                competitionId,
                "80", "80", "80"
            )
            // enqueue runs the call asynchronously, so onCreate goes on to the ad setup without
            // waiting for the fixtures.
            response.enqueue(ApiCallback(this, 1))
        }

        if (AdsConfig.adsEnabled) {
            binding.adLayout.visibility = View.VISIBLE
            binding.bannerContainer.visibility =  View.VISIBLE
            binding.adLabel.visibility = View.VISIBLE
            // Only 1 and 2 load a banner. 0 hides every ad view, and any other value leaves the
            // views visible with nothing loaded.
            if(AdsConfig.adType == 0L){
                binding.adLayout.visibility =  View.GONE
                binding.bannerContainer.visibility =  View.GONE
                binding.adLabel.visibility = View.GONE
            }else if(AdsConfig.adType == 1L){
                loadGamBanner(true)
            }else if(AdsConfig.adType == 2L){
                loadFbBanner(true)
            }
        } else {
            // Only adLayout is hidden here; bannerContainer and adLabel keep their layout
            // visibility.
            binding.adLayout.visibility = View.GONE
        }

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroy() {
        // Errors are printed and swallowed so that super.onDestroy still runs.
        try {
            fbAdView?.destroy()
            gamAdView?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared right after showing, so each time it is set causes a single
        // full-screen display.
        if (BaseActivity.pendingFullScreenAd) {
            showAdsFullScreen()
            BaseActivity.pendingFullScreenAd = false
        }
    }

    /**
     * createNew=true restarts at the first Ad Manager placement, and false continues where the
     * last call stopped. For placements [A, B], a call with true takes A, and a call with false
     * then takes B. A third call finds none left, so it hides the ad area and reports the failure
     * event.
     */
    fun loadGamBanner(createNew: Boolean) {
        if (createNew) {
            adManagerIterator = AdsConfig.gamPlacements.listIterator()
        }
        if (adManagerIterator == null) {
            return
        }
        // Iterate
        if (adManagerIterator!!.hasNext()) {
            // Throws ClassCastException if a placement is not an AdsPlacementModel.
            val placementModel = adManagerIterator!!.next() as AdsPlacementModel
            val bannerId = placementModel.adsId

            // A placement with a null or empty id is consumed without loading anything, and
            // nothing moves on to the next one within this call.
            if (!gamAdLoaded && bannerId != null && bannerId.isNotEmpty()) {
                binding.adLayout.visibility =  View.VISIBLE
                binding.bannerContainer.visibility = View.VISIBLE
                binding.adLabel.visibility = View.VISIBLE
                // Create a new AdView dynamically
                val gamAdView = AdManagerAdView(this)
                // Stored in the field so that onDestroy can destroy it.
                this.gamAdView = gamAdView

                // Set the AdSize
                gamAdView.setAdSize(AdSizeUtil.getAdSize(this))

                // Set the Ad Unit ID
                gamAdView.setAdUnitId(bannerId)

                // Create an ad request
                val adRequest = AdManagerAdRequest.Builder().build()

                // Load the ad
                gamAdView.loadAd(adRequest)

                // Set as soon as the request starts, before its result is known.
                gamAdLoaded = true
                gamAdView.setAdListener(AdManagerBannerListener(this, binding.bannerContainer, 9))
            }
        } else {
            binding.adLayout.visibility = View.GONE
            AppMetrica.reportEvent("ActMatchList_GAM_Bnr_Fail")
        }
    }

    /**
     * Mirrors loadGamBanner for Audience Network placements, with its own companion iterator and
     * its own loaded flag.
     */
    fun loadFbBanner(createNew: Boolean) {
        if (createNew) {
            facebookIterator = AdsConfig.fbPlacements.listIterator()
        }
        if (facebookIterator == null) {
            return
        }
        // Iterate
        if (facebookIterator!!.hasNext()) {
            val placementModel = facebookIterator!!.next() as AdsPlacementModel
            val bannerId = placementModel.adsId

            if (!fbAdLoaded && bannerId != null && bannerId.isNotEmpty()) {
                binding.adLayout.visibility =  View.VISIBLE
                // Create a new AdView dynamically
                fbAdView = AdView(this, bannerId, AdSize.BANNER_HEIGHT_50)
                binding.bannerContainer.visibility = View.VISIBLE
                binding.adLabel.visibility = View.VISIBLE

                val adListener: AdListener = AudienceNetworkBannerListener(
                    this,
                    binding.bannerContainer,
                    7)
                // Request an ad
                val loadAdConfig: AdView.AdViewLoadConfig? =
                    fbAdView?.buildLoadAdConfig()?.withAdListener(adListener)?.build()
                fbAdView?.loadAd(loadAdConfig)
                fbAdLoaded = true
            }

        } else {
            // Reached once every Audience Network placement has been taken, or when the list is
            // empty.
            binding.adLayout.visibility = View.GONE
            AppMetrica.reportEvent("ActMatchList_FB_Bnr_Fail")
        }
    }

}
