/*
 * Binds a loaded Google native ad into the ad placeholder of ActivitySettings. The activity holds
 * one ad at a time in googleNativeAd, so a new ad destroys the previous one, and an ad that
 * arrives after the activity is destroyed is destroyed at once. The handler inflates the
 * adapters_native layout, registers each asset view, fills or hides each view according to whether
 * its asset is null, attaches the ad, and then swaps the finished view into the holder in place of
 * any earlier one.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.cynonex.app.sports.cricket.R

class NativeAdLoadedHandler(private val activity: ActivitySettings) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // No screen will show the ad here, so destroying it releases it rather than leaving it
        // held.
        if (activity.isDestroyed) {
            nativeAd.destroy()
            return
        }

        // Destroy previous ad if it exists
        activity.googleNativeAd?.destroy()
        activity.googleNativeAd = nativeAd

        // Revealing the holder and hiding the progress bar swaps the loading state for the ad.
        val flHolder: FrameLayout = activity.binding!!.flAdplaceholder
        flHolder.visibility = View.VISIBLE
        activity.binding!!.progressBar.visibility = View.GONE

        // Inflating with a null parent leaves layout params to be applied when addView puts the
        // view into the holder.
        val adView = activity.layoutInflater.inflate(R.layout.adapters_native, null) as NativeAdView
        val ad = activity.googleNativeAd!!

        // Views must be registered on the NativeAdView before the ad is attached so that the SDK
        // can tie clicks and impressions to them.
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_cta)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        if (adView.headlineView != null) {
            (adView.headlineView as TextView?)?.text = ad.headline
        }

        // Body, call-to-action and advertiser use INVISIBLE so their space is kept, while icon and
        // price use GONE and collapse.
        if (adView.bodyView != null) {
            if (ad.body == null) {
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView?)?.text = ad.body
            }
        }

        if (adView.callToActionView != null) {
            if (ad.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as AppCompatButton?)?.text = ad.callToAction
            }
        }

        if (adView.iconView != null) {
            if (ad.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(ad.icon!!.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }
        }

        if (adView.priceView != null) {
            if (ad.price == null) {
                adView.priceView!!.visibility = View.GONE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView?)?.text = ad.price
            }
        }

        if (adView.advertiserView != null) {
            if (ad.advertiser == null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView?)?.text = ad.advertiser
                adView.advertiserView!!.visibility = View.VISIBLE
            }
        }

        // The ad is set only after every asset view is filled.
        adView.nativeAd = ad

        // Clearing first keeps exactly one ad view in the holder, even when ads reload.
        flHolder.removeAllViews()
        flHolder.addView(adView)
    }
}
