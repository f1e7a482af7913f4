/*
 * Builds the settings screen: it binds the layout's views, restores two switches and a theme
 * choice from the "CricketRadha" shared preferences, attaches listener objects to the rows and
 * controls, and may show a native ad. The ad path picks Google or Facebook from
 * AdsConfig.nativeAdMode and walks that network's placement list through a stored iterator. A call
 * with loadMore true restarts at the first placement, and a call with false resumes after the last
 * one tried. The loading flags stop a second request while one is marked in flight, and onDestroy
 * releases whichever ad objects are held.
 */
package com.cynonex.app.sports.cricket.ui.activity

import app.ads.AdsConfig
import app.ads.AdLoadListener
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.facebook.ads.NativeAdLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.radiobutton.MaterialRadioButton
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import databinding.ActivitySettingsBinding
import includebinding.IncludedViewBinding
import io.appmetrica.analytics.AppMetrica
import androidx.viewbinding.ViewBindings as ViewLookup

class ActivitySettings : BaseActivity() {
    /**
     * Released in onDestroy when non-null.
     */
    var googleNativeAd: NativeAd? = null
    var facebookNativeAd: com.facebook.ads.NativeAd? = null
    /**
     * Position in AdsConfig.googleNativeAds. It stays null until loadGoogleNativeAd(true) runs,
     * and until then a call with false returns without doing anything.
     */
    var googleAdsIterator: ListIterator<*>? = null
    var facebookAdsIterator: ListIterator<*>? = null
    /**
     * Set once a Google request is sent. While it is true, loadGoogleNativeAd still consumes the
     * next placement but sends no request for it.
     */
    var googleAdLoading = false
    /**
     * While true, loadFacebookNativeAd still consumes the next placement but neither destroys the
     * held ad nor creates a new one.
     */
    var facebookAdLoading = false
    var adLayout: NativeAdLayout? = null
    var adContainer: LinearLayout? = null
    var binding: ActivitySettingsBinding? = null
    val backCallback = BackPressCallback(this, 6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inflate the layout and bind its views, failing on the first missing one
        val view = getLayoutInflater().inflate(2131492896, null, false)
        // missingId is updated before each lookup, so when the run block returns null it holds the
        // id of the absent view, and the exception below reports that view.
        var missingId = 0
        val inflated = run {
            missingId = 2131296395
            val row0 = ViewLookup.findChildViewById(view, 2131296395) as LinearLayout? ?: return@run null
            missingId = 2131296515
            val frameLayout = ViewLookup.findChildViewById(view, 2131296515) as FrameLayout? ?: return@run null
            missingId = 2131296571
            ViewLookup.findChildViewById(view, 2131296571) as LinearLayout? ?: return@run null
            missingId = 2131296576
            ViewLookup.findChildViewById(view, 2131296576) as LinearLayout? ?: return@run null
            // The root is cast only after four lookups succeed. A root that is not a LinearLayout
            // fails with ClassCastException rather than the missing-view exception.
            val root = view as LinearLayout
            missingId = 2131296578
            val row1 = ViewLookup.findChildViewById(view, 2131296578) as LinearLayout? ?: return@run null
            missingId = 2131296581
            val adContainerLayout = ViewLookup.findChildViewById(view, 2131296581) as LinearLayout? ?: return@run null
            missingId = 2131296586
            val row4 = ViewLookup.findChildViewById(view, 2131296586) as LinearLayout? ?: return@run null
            missingId = 2131296587
            val row2 = ViewLookup.findChildViewById(view, 2131296587) as LinearLayout? ?: return@run null
            missingId = 2131296589
            val row3 = ViewLookup.findChildViewById(view, 2131296589) as LinearLayout? ?: return@run null
            missingId = 2131296606
            val includedView = ViewLookup.findChildViewById<View>(view, 2131296606) ?: return@run null
            IncludedViewBinding.bind(includedView)
            missingId = 2131296673
            val nativeAdLayout = ViewLookup.findChildViewById(view, 2131296673) as NativeAdLayout? ?: return@run null
            missingId = 2131296742
            val themeGroup = ViewLookup.findChildViewById(view, 2131296742) as RadioGroup? ?: return@run null
            missingId = 2131296744
            val themeRadio3 = ViewLookup.findChildViewById(view, 2131296744) as MaterialRadioButton? ?: return@run null
            missingId = 2131296745
            val themeRadio2 = ViewLookup.findChildViewById(view, 2131296745) as MaterialRadioButton? ?: return@run null
            missingId = 2131296746
            val themeRadio1 = ViewLookup.findChildViewById(view, 2131296746) as MaterialRadioButton? ?: return@run null
            missingId = 2131296793
            ViewLookup.findChildViewById(view, 2131296793) as TextView? ?: return@run null
            missingId = 2131296796
            val shimmerLayout = ViewLookup.findChildViewById(view, 2131296796) as ShimmerFrameLayout? ?: return@run null
            missingId = 2131296833
            val autoRefreshSwitch = ViewLookup.findChildViewById(view, 2131296833) as MaterialSwitch? ?: return@run null
            missingId = 2131296834
            val sleepSwitch = ViewLookup.findChildViewById(view, 2131296834) as MaterialSwitch? ?: return@run null
            missingId = 2131296891
            val versionText = ViewLookup.findChildViewById(view, 2131296891) as TextView? ?: return@run null
            missingId = 2131297007
            val bottomView = ViewLookup.findChildViewById<View>(view, 2131297007) ?: return@run null
            ActivitySettingsBinding(
                root, row0, frameLayout, root, row1, adContainerLayout, row4, row2, row3,
                nativeAdLayout, themeGroup, themeRadio3, themeRadio2, themeRadio1, shimmerLayout,
                autoRefreshSwitch, sleepSwitch, versionText, bottomView
            )
        }
        if (inflated == null) {
            // getResourceName turns the recorded numeric id into its resource name for the
            // message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = inflated
        setContentView(view)
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, SystemBarsInsetsListener(10))
        // All five rows share one listener class and are told apart only by the index 0 to 4
        // passed with this activity.
        binding!!.row0.setOnClickListener(SettingsClickListener(this, 0))
        binding!!.row1.setOnClickListener(SettingsClickListener(this, 1))
        binding!!.row2.setOnClickListener(SettingsClickListener(this, 2))
        binding!!.row3.setOnClickListener(SettingsClickListener(this, 3))
        binding!!.row4.setOnClickListener(SettingsClickListener(this, 4))

        // live score auto refresh switch
        val autoRefresh = applicationContext.getSharedPreferences("CricketRadha", MODE_PRIVATE).getBoolean("LSC_AutoRefresh", true)
        binding!!.autoRefreshSwitch.setChecked(autoRefresh)

        // keep screen awake switch
        val keepScreenAwake = applicationContext.getSharedPreferences("CricketRadha", MODE_PRIVATE).getBoolean("PREVENT_PHONE_FROM_SLEEPING", false)
        binding!!.sleepSwitch.setChecked(keepScreenAwake)

        // Both switches share SettingsCheckedListener: the auto refresh switch passes
        // AUTO_REFRESH_SWITCH (0) and the sleep switch passes 1.
        binding!!.autoRefreshSwitch.setOnCheckedChangeListener(SettingsCheckedListener(this, AUTO_REFRESH_SWITCH))

        binding!!.sleepSwitch.setOnCheckedChangeListener(SettingsCheckedListener(this, 1))

        // app theme radio buttons
        val theme =
            applicationContext.getSharedPreferences("CricketRadha", Activity.MODE_PRIVATE)
                .getInt("AppTheme", 1)
        // The key defaults to 1. A stored value outside 1 to 3 leaves every theme button
        // unchecked. The buttons are checked before the group listener is attached, so the restore
        // does not trigger it.
        when (theme) {
            1 -> binding!!.themeRadio1.setChecked(true)
            2 -> binding!!.themeRadio2.setChecked(true)
            3 -> binding!!.themeRadio3.setChecked(true)
        }
        binding!!.themeGroup.setOnCheckedChangeListener(ThemeRadioListener(this))

        // app version
        binding!!.versionText.setText("Version : 1.0.10")


        // native ad, from Google or Facebook depending on the configured mode
        if (AdsConfig.KEY_GOOGLE_NATIVE_ENABLE) {
            if (!isDestroyed) {
                binding!!.adContainer.setVisibility(View.VISIBLE)
                if (AdsConfig.nativeAdMode == 0L) {
                    binding!!.adContainer.setVisibility(View.GONE)
                } else if (AdsConfig.nativeAdMode == 1L) {
                    loadGoogleNativeAd(true)
                } else if (AdsConfig.nativeAdMode == 2L) {
                    loadFacebookNativeAd(true)
                }
            }
        } else {
            binding!!.adContainer.setVisibility(View.GONE)
        }

        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onDestroy() {
        // A failure while destroying either ad is rethrown wrapped in RuntimeException before
        // super.onDestroy runs.
        try {
            googleNativeAd?.destroy()
            facebookNativeAd?.destroy()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared after showing, so the full-screen ad runs on only one start per time
        // the flag is set.
        if (showAdsOnStart) {
            showAdsFullScreen()
            showAdsOnStart = false
        }
    }

    fun loadGoogleNativeAd(loadMore: Boolean) {
        if (loadMore) {
            googleAdsIterator = AdsConfig.googleNativeAds.listIterator()
        }
        if (googleAdsIterator == null) {
            return
        }
        if (googleAdsIterator!!.hasNext()) {
            val adsModel = googleAdsIterator!!.next() as AdsPlacementModel
            val adsId = adsModel.adsId
            // A placement skipped here is still consumed, because next() has already advanced the
            // iterator.
            if (!isDestroyed && !googleAdLoading && adsId != null && adsId.length != 0) {
                val builder = AdLoader.Builder(this, adsId)
                builder.forNativeAd(NativeAdLoadedHandler(this))

                // Native video ads start muted.
                val videoOptions = VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()
                val options =
                    com.google.android.gms.ads.nativead.NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build()
                builder.withNativeAdOptions(options)

                val adLoader = builder.withAdListener(AdLoadListener(this, 2))
                    .build()
                adLoader.loadAd(AdManagerAdRequest.Builder().build())
                googleAdLoading = true
            }
        } else {
            // Exhaustion hides the ad slot. For example, with two placements and the loading flag
            // clear each time: call with true requests the first, a later call with false requests
            // the second, and a third call with false lands here.
            binding!!.adContainer.setVisibility(View.GONE)
            AppMetrica.reportEvent("AdmobNativeFailed_Setting")
        }
    }

    fun loadFacebookNativeAd(loadMore: Boolean) {
        if (loadMore) {
            facebookAdsIterator = AdsConfig.facebookNativeAds.listIterator()
        }
        if (facebookAdsIterator == null) {
            return
        }
        if (facebookAdsIterator!!.hasNext()) {
            val adsModel = facebookAdsIterator!!.next() as AdsPlacementModel
            val adsId = adsModel.adsId
            if (!facebookAdLoading) {
                // The previous ad object is destroyed before the id is checked. With an empty id
                // the method returns with the loading flag still false and the placement consumed.
                if (facebookNativeAd != null) {
                    facebookNativeAd!!.destroy()
                }
                if (adsId == null || adsId.length == 0) {
                    return
                }
                facebookNativeAd = com.facebook.ads.NativeAd(this, adsId)
                // The load config carries FacebookAdListener with selector 1 and this activity.
                facebookNativeAd?.loadAd(
                    facebookNativeAd?.buildLoadAdConfig()
                        ?.withAdListener(FacebookAdListener(this, 1))!!.build()
                )
                facebookAdLoading = true
            }
        } else {
            binding!!.adContainer.setVisibility(View.GONE)
            // The Facebook path reports the same event name as the Google path.
            AppMetrica.reportEvent("AdmobNativeFailed_Setting")
        }
    }

    companion object {
        /**
         * Selector passed to SettingsCheckedListener for the auto refresh switch; the sleep switch
         * uses 1.
         */
        const val AUTO_REFRESH_SWITCH = 0
    }
}
