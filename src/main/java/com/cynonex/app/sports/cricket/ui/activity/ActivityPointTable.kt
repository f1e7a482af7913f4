/*
 * Shows a competition's standings in a RecyclerView and, when ads are enabled, one banner from
 * either Ad Manager or Audience Network. onCreate pads the root for system bars, reads
 * competitionId and the title from the intent, attaches an empty ScoreboardAdapter and starts
 * loadStandings. onStart reloads when the shared needsRefresh flag is set. loadStandings shows a
 * GIF loader and enqueues a getStandings call whose result goes to ResponseCallback. The banner
 * methods walk placement lists through iterators kept in the companion object, so every instance
 * of this screen shares their position.
 */
package com.cynonex.app.sports.cricket.ui.activity

import com.cynonex.app.sports.cricket.R
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.cynonex.app.sports.cricket.models.standings.StandingsMain
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import cricket.ui.adapters.ScoreboardAdapter
import api.CricketApi
import util.AdSizeUtil
import app.ads.AdsConfig
import databinding.PointTableBinding
import ads.AdManagerBannerListener
import ads.AudienceNetworkBannerListener

import io.appmetrica.analytics.AppMetrica

import retrofit2.Call

import java.util.ArrayList

class ActivityPointTable : BaseActivity() {

    @JvmField
    var binding: PointTableBinding? = null
    @JvmField
    var commentaryApi: CricketApi? = null
    @JvmField
    var adapter: ScoreboardAdapter? = null
    @JvmField
    var facebookAdView: AdView? = null
    @JvmField
    var adManagerAdView: AdManagerAdView? = null
    /**
     * Set once an Audience Network banner has been created; after that, showFacebookBanner still
     * consumes placements but never builds a second banner.
     */
    @JvmField
    var facebookAdLoaded: Boolean = false
    /**
     * Set right after loadAd, before any load result arrives, so a later call with another
     * placement does not start a second Ad Manager banner.
     */
    @JvmField
    var adManagerAdLoaded: Boolean = false
    /**
     * Replaced in onCreate by the intent extra, which may be null, and passed unchanged to
     * getStandings.
     */
    @JvmField
    var competitionId: String? = ""
    @JvmField
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PointTableBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Padding the root by the system-bar insets keeps the content clear of the status and
        // navigation bars; returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // The cast assumes the returned service implements CricketApi; loadStandings
        // dereferences it with !!, so it must be set before that call.
        commentaryApi = api.ApiClient.getInstance(applicationContext).getApi() as CricketApi
        AppMetrica.reportEvent("ActPointTable_Open")
        competitionId = intent.getStringExtra("competitionId")

        binding!!.tvTitle.setText(intent.getStringExtra("series_name"))

        binding!!.rvScoreBoard.setItemAnimator(DefaultItemAnimator())
        binding!!.rvScoreBoard.setLayoutManager(LinearLayoutManager(applicationContext))
        binding!!.rvScoreBoard.setRecycledViewPool(RecyclerView.RecycledViewPool())
        adapter = ScoreboardAdapter()
        // Starts with an empty list so the RecyclerView has an adapter before any standings
        // arrive.
        adapter!!.items = ArrayList()
        binding!!.rvScoreBoard.setAdapter(adapter)

        binding!!.ivBack.setOnClickListener(View.OnClickListener { finish() })
        // Reload issues a fresh request through the same loadStandings path.
        binding!!.btnReload.setOnClickListener(View.OnClickListener { loadStandings() })

        binding!!.llError.visibility = View.GONE
        loadStandings()

        // All three ad views are made visible first and hidden again for provider 0; a provider
        // value other than 0, 1 or 2 leaves them visible with no banner requested.
        if (AdsConfig.adsEnabled) {
            binding!!.llAd.visibility = View.VISIBLE
            binding!!.adsBanner.visibility = View.VISIBLE
            binding!!.adPlaceholder.visibility = View.VISIBLE
            // 0 = no banner, 1 = Ad Manager banner, 2 = Audience Network banner
            if (AdsConfig.bannerProvider == 0L) {
                binding!!.llAd.visibility = View.GONE
                binding!!.adsBanner.visibility = View.GONE
                binding!!.adPlaceholder.visibility = View.GONE
            } else if (AdsConfig.bannerProvider == 1L) {
                showAdManagerBanner(true)
            } else if (AdsConfig.bannerProvider == 2L) {
                showFacebookBanner(true)
            }
        } else {
            binding!!.llAd.visibility = View.GONE
        }

        getOnBackPressedDispatcher().addCallback(this, backCallback)
    }

    override fun onDestroy() {
        // Either view is null when no banner was created, and the ?. calls skip it; an exception
        // from destroy is printed so that super.onDestroy still runs.
        try {
            facebookAdView?.destroy()
            adManagerAdView?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (BaseActivity.needsRefresh) {
            loadStandings()
            // Cleared only after loadStandings runs, so a flag set by another screen is acted on
            // once, here.
            BaseActivity.needsRefresh = false
        }
    }

    fun showAdManagerBanner(restartList: Boolean) {
        if (restartList) {
            // A true flag restarts from the first entry of gamBannerPlacements.
            gamPlacementIterator = AdsConfig.gamBannerPlacements.listIterator()
        }
        // The iterators live in the companion object, so they are shared by every instance of this
        // screen; a call with restartList false continues from wherever the last call left off, and
        // returns silently if no reset has ever happened.
        if (null == gamPlacementIterator) return
        if (gamPlacementIterator!!.hasNext()) {
            // Each call consumes one placement. With two placements, a call with true uses the
            // first, a later call with false takes the second, and the next one finds none and
            // hides llAd.
            val adsId =
                (gamPlacementIterator!!.next() as AdsPlacementModel).adsId
            // The placement is consumed even when this check fails, whether because a banner
            // already exists or because the id is null or empty.
            if (!adManagerAdLoaded && null != adsId && 0 != adsId.length) {
                binding!!.llAd.visibility = View.VISIBLE
                binding!!.adsBanner.visibility = View.VISIBLE
                binding!!.adPlaceholder.visibility = View.VISIBLE

                // This method never adds the view to adsBanner itself; adsBanner is handed to
                // AdManagerBannerListener together with 11.
                adManagerAdView = AdManagerAdView(this)
                adManagerAdView!!.setAdSize(AdSizeUtil.getAdSize(this))
                adManagerAdView!!.setAdUnitId(adsId)
                val adRequest = AdManagerAdRequest.Builder().build()
                adManagerAdView!!.loadAd(adRequest)
                adManagerAdLoaded = true
                adManagerAdView!!.setAdListener(
                    AdManagerBannerListener(
                        this,
                        binding!!.adsBanner,
                        11
                    )
                )
            }
        } else {
            // Placements are used up, so the whole ad area is hidden and a failure event is
            // reported.
            binding!!.llAd.visibility = View.GONE
            AppMetrica.reportEvent("ActPointTable_GAM_Bnr_Fail")
        }
    }

    fun showFacebookBanner(restartList: Boolean) {
        if (restartList) {
            // Follows the same iterator pattern as showAdManagerBanner, over
            // facebookBannerPlacements.
            facebookPlacementIterator = AdsConfig.facebookBannerPlacements.listIterator()
        }
        if (null == facebookPlacementIterator) return
        if (facebookPlacementIterator!!.hasNext()) {
            val adsId =
                (facebookPlacementIterator!!.next() as AdsPlacementModel).adsId
            if (!facebookAdLoaded && null != adsId && 0 != adsId.length) {
                binding!!.llAd.visibility = View.VISIBLE
                facebookAdView =
                    AdView(this, adsId, AdSize.BANNER_HEIGHT_50)
                binding!!.adsBanner.visibility = View.VISIBLE
                binding!!.adPlaceholder.visibility = View.VISIBLE
                val fbAdListener = AudienceNetworkBannerListener(
                    this,
                    binding!!.adsBanner,
                    9
                )
                // The listener is attached through the load config, so it is in place before
                // loading begins.
                facebookAdView!!.loadAd(
                    facebookAdView!!.buildLoadAdConfig().withAdListener(fbAdListener)
                        .build()
                )
                facebookAdLoaded = true
            }
        } else {
            // Unlike the Ad Manager path, no analytics event is reported when placements run out.
            binding!!.llAd.visibility = View.GONE
        }
    }

    fun loadStandings() {
        // The null check covers only the loader; the request below is made either way.
        if (null != binding) {
            binding!!.pbLoading.visibility = View.VISIBLE
            // The loader GIF is loaded with disk caching turned off.
            com.bumptech.glide.Glide.with(this).asGif()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).load(R.drawable.loader).into(
                binding!!.pbLoading
            )
        }
        // commentaryApi is assigned in onCreate, so this must not run before that.
        val call: Call<StandingsMain> = commentaryApi!!.getStandings(competitionId)
        // Handling of the response or failure is left to ResponseCallback, which is given this
        // activity and 2.
        call.enqueue(ResponseCallback(this, 2))
    }

    companion object {
        /**
         * These are static, so they are shared across instances and survive activity recreation;
         * each stays null until a banner method is first called with restartList true.
         */
        @JvmField
        var gamPlacementIterator: ListIterator<*>? = null
        @JvmField
        var facebookPlacementIterator: ListIterator<*>? = null
    }
}
