/*
 * Shows the series list. onCreate wires the list, starts the animated loader, queues the series
 * request and, when ads are on, starts one banner provider. The request callback fills the adapter
 * and hides the loader. The two banner loaders walk placement lists through iterators kept in the
 * companion, so their position is shared by every instance and outlives a single screen. onDestroy
 * releases whichever ad views were created.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdManagerBannerListener
import ads.AudienceNetworkBannerListener
import api.CricketApi
import app.ads.AdsConfig
import api.ApiClient
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.models.series.SeriesMain
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import cricket.ui.adapters.CricketAdapter
import databinding.ActivitySeriesListBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import util.AdHelper
import util.AdSizeUtil

/**
 * The series list: every current competition with its logo, name and dates. A row opens its
 * match list. The banner follows the other screens: provider 1 Ad Manager, 2 Audience Network.
 */
class ActivitySeriesList : BaseActivity() {

    var binding: ActivitySeriesListBinding? = null
    var adapter: CricketAdapter? = null
    var facebookAdView: AdView? = null
    var gamBannerView: AdManagerAdView? = null
    /**
     * Each flag is set once a banner view is built, and it stops any later call from building
     * another.
     */
    var facebookLoaded = false
    var gamBannerLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeriesListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, SystemBarsInsetsListener(0))

        binding!!.recyclerView.itemAnimator = DefaultItemAnimator()
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CricketAdapter(this, 2)
        binding!!.recyclerView.adapter = adapter

        binding!!.loadingImage.visibility = View.VISIBLE
        Glide.with(this)
            .asGif()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .load(R.drawable.loader)
            .into(binding!!.loadingImage)
        // The client's api is cast to CricketApi; any other type throws ClassCastException.
        val api = ApiClient.getInstance(applicationContext).getApi() as CricketApi
        // The call runs asynchronously, so the callbacks arrive after onCreate has returned.
        api.getSeries()!!.enqueue(object : Callback<SeriesMain> {
            override fun onResponse(call: Call<SeriesMain>, response: Response<SeriesMain>) {
                // A reply can arrive after the screen is destroyed, when its views no longer
                // matter.
                if (isDestroyed) return
                binding!!.loadingImage.visibility = View.GONE
                // A null body or a null list leaves the loader hidden and the list empty.
                val series = response.body()?.currentCompetitionDetails ?: return
                // Items are appended, so the adapter's list must already exist.
                adapter!!.items!!.addAll(series)
                adapter!!.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<SeriesMain>, t: Throwable) {
                if (isDestroyed) return
                binding!!.loadingImage.visibility = View.GONE
                AdHelper.logError("ActSeriesList => " + t.message)
            }
        })

        // Only providers 1 and 2 load a banner; any other value leaves the ad area as it is laid
        // out.
        if (AdsConfig.adsEnabled) {
            if (AdsConfig.bannerProvider == 1L) {
                loadGamBanner(true)
            } else if (AdsConfig.bannerProvider == 2L) {
                loadFacebookBanner(true)
            }
        }
    }

    /**
     * The ad views are released before the activity finishes tearing down.
     */
    override fun onDestroy() {
        facebookAdView?.destroy()
        gamBannerView?.destroy()
        super.onDestroy()
    }

    /**
     * true starts from the first placement; false moves on to the next one after a failed load.
     * The ad area is hidden once every placement has been tried.
     */
    fun loadGamBanner(reset: Boolean) {
        // Example with placements [A with an empty id, B]: a reset call takes A, skips it because
        // of the empty id and loads nothing; the next call with false takes B and loads it.
        if (reset) gamBannerIterator = AdsConfig.gamBannerPlacements.listIterator()
        // If no reset has ever been made there is no iterator, and nothing happens.
        val iterator = gamBannerIterator ?: return
        if (iterator.hasNext()) {
            // Every placement entry must be an AdsPlacementModel, or the cast throws.
            val adsId = (iterator.next() as AdsPlacementModel).adsId
            if (!gamBannerLoaded && !adsId.isNullOrEmpty()) {
                binding!!.adLayout.visibility = View.VISIBLE
                gamBannerView = AdManagerAdView(this)
                gamBannerView!!.setAdSize(AdSizeUtil.getAdSize(this))
                gamBannerView!!.setAdUnitId(adsId)
                gamBannerView!!.loadAd(AdManagerAdRequest.Builder().build())
                gamBannerLoaded = true
                gamBannerView!!.setAdListener(AdManagerBannerListener(this, binding!!.bannerContainer, 12))
            }
        } else {
            // This branch is reached once the iterator is used up.
            binding!!.adLayout.visibility = View.GONE
        }
    }

    /**
     * Same placement walk as loadGamBanner, with the Audience Network list.
     */
    fun loadFacebookBanner(reset: Boolean) {
        if (reset) facebookBannerIterator = AdsConfig.facebookBannerPlacements.listIterator()
        val iterator = facebookBannerIterator ?: return
        if (iterator.hasNext()) {
            val adsId = (iterator.next() as AdsPlacementModel).adsId
            if (!facebookLoaded && !adsId.isNullOrEmpty()) {
                binding!!.adLayout.visibility = View.VISIBLE
                facebookAdView = AdView(this, adsId, AdSize.BANNER_HEIGHT_50)
                val listener = AudienceNetworkBannerListener(this, binding!!.bannerContainer, 10)
                facebookAdView!!.loadAd(facebookAdView!!.buildLoadAdConfig().withAdListener(listener).build())
                facebookLoaded = true
            }
        } else {
            binding!!.adLayout.visibility = View.GONE
        }
    }

    companion object {
        /**
         * These are static, so a new screen carries on where the last one stopped unless it resets
         * them.
         */
        var gamBannerIterator: ListIterator<*>? = null
        var facebookBannerIterator: ListIterator<*>? = null
    }
}
