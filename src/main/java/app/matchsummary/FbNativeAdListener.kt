/*
 * Handles Audience Network native ad events for MatchSummaryFragment. On error it clears the
 * fragment's loading flag and asks for a new ad. On load it inflates an ad layout into the
 * fragment's ad container, fills it from the fragment's fbNativeAd and registers its clicks. The
 * fragment owns the ad, binding and layout fields that this listener reads and writes. Click,
 * impression and media callbacks do nothing.
 */
package app.matchsummary

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdListener
import android.view.View
import com.cynonex.app.sports.cricket.R

class FbNativeAdListener(private val matchSummaryFragment: MatchSummaryFragment): NativeAdListener {
    override fun onError(ad: Ad, adError: AdError) {
        // The error path retries without checking the activity, unlike onAdLoaded.
        matchSummaryFragment.fbNativeLoading = false
        matchSummaryFragment.loadFbNativeAd(false)
    }

    override fun onAdLoaded(ad: Ad) {
        // The flag is cleared first, so it resets even when rendering is skipped below.
        matchSummaryFragment.fbNativeLoading = false
        if (matchSummaryFragment.activity != null) {
            if (!matchSummaryFragment.activity!!.isDestroyed) {
                // Rendering happens only when the loaded ad is the same instance as the fragment's
                // current fbNativeAd, so a callback from an ad the fragment no longer holds is
                // ignored.
                if (matchSummaryFragment.fbNativeAd != null && matchSummaryFragment.fbNativeAd === ad) {
                    // Unregister last ad
                    matchSummaryFragment.fbNativeAd?.unregisterView()
                    // binding!! throws if the fragment's view binding is null at this point.
                    matchSummaryFragment.fbNativeLayout = matchSummaryFragment.binding!!.fbNativeAdContainer
                    matchSummaryFragment.binding!!.adPlaceholder.visibility=View.GONE
                    matchSummaryFragment.fbNativeLayout!!.visibility = View.VISIBLE
                    // Add the Ad view into the ad container.
                    matchSummaryFragment.adLayout = LayoutInflater.from(matchSummaryFragment.activity).inflate(R.layout.native_ad_layout, matchSummaryFragment.fbNativeLayout, false) as (LinearLayout)
                    // The layout was inflated with attachToRoot false, so it is attached to the
                    // container here.
                    matchSummaryFragment.fbNativeLayout!!.addView(matchSummaryFragment.adLayout)

                    // Create native UI using the ad metadata.
                    val adChoicesContainer: ViewGroup = matchSummaryFragment.adLayout!!.findViewById(R.id.ad_choices_container)!!
                    // The options view is built from the fragment's ad and container. The choices
                    // container is emptied first, so it holds only this one view at index 0.
                    val adOptionsView = AdOptionsView(matchSummaryFragment.requireActivity(), matchSummaryFragment.fbNativeAd, matchSummaryFragment.fbNativeLayout!!)
                    val nativeAdIcon: com.facebook.ads.MediaView = matchSummaryFragment.adLayout!!.findViewById(R.id.native_ad_icon)!!
                    val nativeAdTitle: TextView = matchSummaryFragment.adLayout!!.findViewById(R.id.native_ad_title)!!
                    adChoicesContainer.removeAllViews()
                    adChoicesContainer.addView(adOptionsView, 0)
                    val nativeAdMedia: com.facebook.ads.MediaView = matchSummaryFragment.adLayout!!.findViewById(R.id.native_ad_media)!!
                    val nativeAdSocialContext: TextView = matchSummaryFragment.adLayout!!.findViewById(R.id.native_ad_social_context)!!
                    val nativeAdBody: TextView = matchSummaryFragment.adLayout!!.findViewById(R.id.native_ad_body)!!
                    val sponsoredLabel: TextView = matchSummaryFragment.adLayout!!.findViewById(R.id.native_ad_sponsored_label)!!
                    val nativeAdCallToAction: AppCompatButton = matchSummaryFragment.adLayout!!.findViewById(R.id.native_ad_call_to_action)!!
                    // Text and click registration run only if the ad reports it is loaded;
                    // otherwise the inflated layout stays without ad content.
                    if (matchSummaryFragment.fbNativeAd!!.isAdLoaded) {
                        // Set the Text.
                        nativeAdTitle.text = matchSummaryFragment.fbNativeAd!!.advertiserName
                        nativeAdBody.text = matchSummaryFragment.fbNativeAd!!.adBodyText
                        nativeAdSocialContext.text = matchSummaryFragment.fbNativeAd!!.adSocialContext
                        // INVISIBLE rather than GONE keeps the button's space in the layout when
                        // there is no call to action.
                        nativeAdCallToAction.visibility = if (matchSummaryFragment.fbNativeAd!!.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                        nativeAdCallToAction.text = matchSummaryFragment.fbNativeAd!!.adCallToAction
                        sponsoredLabel.text = matchSummaryFragment.fbNativeAd!!.sponsoredTranslation

                        // Create a list of clickable views
                        val clickableViews: MutableList<View> = java.util.ArrayList()
                        // Only the title and the call-to-action button are clickable; the media
                        // and icon views are passed to registerViewForInteraction separately.
                        clickableViews.add(nativeAdTitle)
                        clickableViews.add(nativeAdCallToAction)

                        // Register the Title and CTA button to listen for clicks.
                        matchSummaryFragment.fbNativeAd!!.registerViewForInteraction(matchSummaryFragment.adLayout, nativeAdMedia, nativeAdIcon, clickableViews)
                    }
                }
            }
        }

    }

    /**
     * Clicks, impressions and media downloads need no handling here.
     */
    override fun onAdClicked(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {
    }

    override fun onMediaDownloaded(ad: Ad) {
    }

}
