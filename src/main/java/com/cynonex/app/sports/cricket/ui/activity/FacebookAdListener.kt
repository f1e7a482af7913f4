/*
 * Handles Facebook native ad callbacks, either asking again after a failure or drawing the ad on
 * one of two screens: the home bottom sheet when kind is 0, or the settings screen otherwise. Each
 * branch casts activity to the matching type, so a kind that does not match the real activity
 * throws ClassCastException. An ad is drawn only when it is the same instance the activity
 * currently holds. Its text is copied into an inflated layout, and a chosen set of views is
 * registered for clicks. The media download, click and impression callbacks do nothing.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.cynonex.app.sports.cricket.R
import io.appmetrica.analytics.AppMetrica

class FacebookAdListener(val activity: BaseActivity, val kind: Int) : NativeAdListener {
    override fun onMediaDownloaded(ad: Ad) {
    }

    /**
     * A failed load clears the activity's flag and calls that activity's loader again with false.
     * What that argument selects is decided by the activity.
     */
    override fun onError(ad: Ad, adError: AdError) {
        when (kind) {
            0 -> {
                val main = activity as ActivityHomeMain
                main.facebookNativeLoaded = false
                main.loadFacebookNative(false)
            }

            else -> {
                val settings = activity as ActivitySettings
                settings.facebookAdLoading = false
                settings.loadFacebookNativeAd(false)
            }
        }
    }

    override fun onAdLoaded(ad: Ad) {
        when (kind) {
            0 -> {
                val main = activity as ActivityHomeMain
                main.facebookNativeLoaded = false
                val nativeAd = main.facebookNativeAd
                // The identity check drops callbacks from an earlier ad object that has since been
                // replaced, so a stale load never draws over the current one.
                if (nativeAd != null && nativeAd === ad) {
                    val bsLayout = main.bottomSheetBinding
                    // With no bottom sheet binding the ad is not shown, and the else branch only
                    // reports an analytics event.
                    if (bsLayout != null) {
                        (bsLayout.g as LinearLayoutCompat).visibility = View.VISIBLE
                        (bsLayout.d as FrameLayout).visibility = View.GONE
                        (bsLayout.c as View).visibility = View.VISIBLE
                        // The NativeAdLayout slot receives the ad view. The bottom sheet views
                        // above are switched first so that this slot is on screen.
                        val adContainer = bsLayout.f as NativeAdLayout
                        adContainer.visibility = View.VISIBLE
                        val adInflater = LayoutInflater.from(main)
                        // The view is inflated against the container for its layout params but not
                        // attached. It is added only after the old children are removed, so
                        // repeated loads still leave a single ad view.
                        val adView = adInflater.inflate(
                            R.layout.custom_facebook_ad_unified_new,
                            adContainer,
                            false
                        ) as LinearLayout
                        adContainer.removeAllViews()
                        adContainer.addView(adView)
                        // The lookups marked with !! throw if the layout lacks these ids. The
                        // media and icon views stay nullable and are passed on unchanged.
                        val adChoicesContainer =
                            adView.findViewById<LinearLayout>(R.id.ad_choices_container)!!
                        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)!!
                        val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
                        val nativeIconView = adView.findViewById<MediaView>(R.id.native_icon_view)
                        val nativeAdSocialContext =
                            adView.findViewById<TextView>(R.id.native_ad_social_context)!!
                        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)!!
                        val nativeAdSponsoredLabel =
                            adView.findViewById<TextView>(R.id.native_ad_sponsored_label)!!
                        val nativeAdCallToAction = adView
                            .findViewById<AppCompatButton>(R.id.native_ad_call_to_action)!!
                        // Getting api all values of native ad
                        if (nativeAd.isAdLoaded) {
                            adContainer.visibility = View.VISIBLE
                            nativeAdTitle.text = nativeAd.advertiserName
                            nativeAdBody.text = nativeAd.adBodyText
                            nativeAdSocialContext.text = nativeAd.adSocialContext
                            nativeAdCallToAction.visibility =
                                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                            nativeAdCallToAction.text = nativeAd.adCallToAction
                            nativeAdSponsoredLabel.text = nativeAd.sponsoredTranslation
                            // A new options view is built for each ad and placed at index 0 after
                            // clearing the container, so only one appears.
                            val adOption = AdOptionsView(main, nativeAd, adContainer)
                            adChoicesContainer.removeAllViews()
                            adChoicesContainer.addView(adOption, 0)
                            // Only the title, call-to-action and media respond to taps. adView is
                            // passed as the ad's view, but the rest of it is not in the clickable
                            // list.
                            val clickableViews: MutableList<View?> = ArrayList()
                            clickableViews.add(nativeAdTitle)
                            clickableViews.add(nativeAdCallToAction)
                            clickableViews.add(nativeAdMedia)
                            nativeAd.registerViewForInteraction(
                                adView, nativeIconView, nativeAdMedia, clickableViews
                            )
                        }
                    } else {
                        AppMetrica.reportEvent("Native_fb_exit_place_null")
                    }
                }
            }

            else -> {
                val settings = activity as ActivitySettings
                settings.facebookAdLoading = false
                // The loading flag is cleared before the destroyed check, so it is reset even when
                // the callback arrives after the screen is gone.
                if (settings.isDestroyed) return
                val nativeAd = settings.facebookNativeAd
                if (nativeAd == null || nativeAd !== ad) {
                    return
                }
                // Views registered for an earlier binding are released before this ad is bound to
                // the newly inflated views.
                nativeAd.unregisterView()
                settings.adLayout = settings.binding!!.facebookAdLayout
                settings.binding!!.adPlaceholder.visibility = View.GONE
                settings.adLayout!!.visibility = View.VISIBLE
                val adInflater = LayoutInflater.from(settings)
                // The settings screen uses a different layout resource from home. Its root is
                // stored on the activity so the registration below uses that same view.
                settings.adContainer = adInflater.inflate(
                    R.layout.custom_facebook_ad_unified, settings.adLayout, false
                ) as LinearLayout
                settings.adLayout!!.addView(settings.adContainer)
                val adContainer = settings.adContainer
                val container = adContainer!!.findViewById<LinearLayout>(
                    R.id.ad_choices_container
                )!!
                // Here the options view is tied to adLayout, the outer container, rather than the
                // inflated child.
                val adOption = AdOptionsView(settings, nativeAd, settings.adLayout)
                container.removeAllViews()
                container.addView(adOption, 0)
                val nativeAdMedia = adContainer.findViewById<MediaView>(R.id.native_ad_media)
                val nativeAdTitle = adContainer.findViewById<TextView>(R.id.native_ad_title)!!
                val nativeIcon = adContainer.findViewById<MediaView>(R.id.native_icon_view)
                val socialContext =
                    adContainer.findViewById<TextView>(R.id.native_ad_social_context)!!
                val nativeAdBody = adContainer.findViewById<TextView>(R.id.native_ad_body)!!
                val sponsored = adContainer.findViewById<TextView>(R.id.native_ad_sponsored_label)!!
                val nativeAdCallToAction = adContainer
                    .findViewById<AppCompatButton>(R.id.native_ad_call_to_action)!!
                if (nativeAd.isAdLoaded) {
                    nativeAdTitle.text = nativeAd.advertiserName
                    nativeAdBody.text = nativeAd.adBodyText
                    socialContext.text = nativeAd.adSocialContext
                    nativeAdCallToAction.visibility =
                        if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                    nativeAdCallToAction.text = nativeAd.adCallToAction
                    sponsored.text = nativeAd.sponsoredTranslation
                    // Unlike the home branch, media is not clickable here; only the title and
                    // call-to-action are.
                    val clickableViews: MutableList<View?> = ArrayList()
                    clickableViews.add(nativeAdTitle)
                    clickableViews.add(nativeAdCallToAction)
                    nativeAd.registerViewForInteraction(
                        settings.adContainer!!, nativeIcon, nativeAdMedia, clickableViews
                    )
                }
            }
        }
    }

    override fun onAdClicked(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {
    }
}
