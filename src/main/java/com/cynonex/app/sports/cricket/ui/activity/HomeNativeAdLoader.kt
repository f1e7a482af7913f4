/*
 * Draws a Google Mobile Ads native ad into the home activity's bottom sheet. Each loaded ad
 * destroys and replaces the one the activity held, so at most one stays alive. An ad arriving
 * while the activity is being destroyed, finishing or recreated is destroyed at once. Each asset
 * view is looked up, registered on the NativeAdView, then filled or hidden depending on whether
 * the ad supplies that asset. The ad is attached last, just before the view goes into the sheet.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.cynonex.app.sports.cricket.R
import io.appmetrica.analytics.AppMetrica

class HomeNativeAdLoader(val activity: ActivityHomeMain) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // An ad that arrives too late is destroyed rather than kept, since the screen it would
        // appear on is going away.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            unifiedNativeAd.destroy()
            return
        }
        // The previous ad is destroyed before the new one is stored. Assigning first would lose
        // the reference needed to release it.
        activity.adManagerNativeAd?.destroy()
        activity.adManagerNativeAd = unifiedNativeAd
        // The view is inflated with no parent and gets its layout params when it is added to the
        // bottom sheet frame below.
        val adView = activity.layoutInflater.inflate(R.layout.layout_bottom_sheet_native, null) as NativeAdView
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.priceView = adView.findViewById(R.id.ad_price)
        // Every asset follows the same rule: a null value hides its view. Body, call-to-action,
        // star rating and advertiser use INVISIBLE and keep their space, while icon, price and
        // store use GONE and collapse. Each cast must match the view type in
        // layout_bottom_sheet_native.
        if (adView.headlineView != null) {
            (adView.headlineView as TextView?)?.text = unifiedNativeAd.headline
        }
        if (adView.bodyView != null) {
            if (unifiedNativeAd.body == null) {
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView?)?.text = unifiedNativeAd.body
            }
        }
        if (adView.callToActionView != null) {
            if (unifiedNativeAd.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as AppCompatButton?)?.text = unifiedNativeAd.callToAction
            }
        }
        if (adView.iconView != null) {
            if (unifiedNativeAd.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as AppCompatImageView?)?.setImageDrawable(unifiedNativeAd.icon!!.drawable)
                adView.iconView!!.visibility = View.VISIBLE
            }
        }
        if (adView.starRatingView != null) {
            if (unifiedNativeAd.starRating == null) {
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar?)?.rating = unifiedNativeAd.starRating!!.toFloat()
                adView.starRatingView!!.visibility = View.VISIBLE
            }
        }
        if (adView.advertiserView != null) {
            if (unifiedNativeAd.advertiser == null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView?)?.text = unifiedNativeAd.advertiser
                adView.advertiserView!!.visibility = View.VISIBLE
            }
        }
        if (adView.priceView != null) {
            if (unifiedNativeAd.price == null) {
                adView.priceView!!.visibility = View.GONE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView?)?.text = unifiedNativeAd.price
            }
        }
        if (adView.storeView != null) {
            if (unifiedNativeAd.store == null) {
                adView.storeView!!.visibility = View.GONE
            } else {
                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView?)?.text = unifiedNativeAd.store
            }
        }
        // This is set after every asset view is registered and filled, so the SDK binds the ad to
        // the finished view.
        adView.nativeAd = unifiedNativeAd
        val bsLayout = activity.bottomSheetBinding
        // The NativeAdLayout that the Facebook listener fills is hidden. The FrameLayout is
        // cleared before the new view is added, so repeated loads leave one ad view.
        if (bsLayout != null) {
            (bsLayout.g as LinearLayoutCompat).visibility = View.VISIBLE
            (bsLayout.f as NativeAdLayout).visibility = View.GONE
            (bsLayout.d as FrameLayout).visibility = View.VISIBLE
            (bsLayout.c as View).visibility = View.VISIBLE
            (bsLayout.d as FrameLayout).removeAllViews()
            (bsLayout.d as FrameLayout).addView(adView)
        } else {
            // Without a bottom sheet binding, the ad is still stored on the activity but not
            // shown, and only this event records it.
            AppMetrica.reportEvent("Native_a_exit_place_null")
        }
    }

}
