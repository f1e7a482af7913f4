/*
 * Builds the cricket home screen: three fixture tabs in a pager, an exit bottom sheet that can
 * carry a native ad, and a banner strip that can come from one of three ad networks. onCreate
 * wires everything in order: views, receivers, pager, the exit sheet, ads, the auto-refresh timer
 * and the once-a-day permission check. fetchMatchData loads fixtures on a coroutine and pushes
 * copies into whichever fragment references are set. The ad loaders step through shared id
 * iterators in the companion object, and the loaded flags stop a second load from starting. The
 * refresh timer is paused in onPause and resumed in onResume.
 */
package com.cynonex.app.sports.cricket.ui.activity

import app.pager.TitledPagerAdapter
import app.ads.AdLoadListener
import util.AdSizeUtil
import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import databinding.ExitSheetBinding
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import api.ApiClient
import api.CricketApi
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.models.home.CompletedFixture
import com.cynonex.app.sports.cricket.models.home.MatchFix
import com.cynonex.app.sports.cricket.sponsor.AdsPlacementModel
import com.cynonex.app.sports.cricket.utility.WorldCricFanApplication
import utils.AppUtils
import app.ads.AdsConfig
import databinding.HomeActivityBinding
import ads.AdManagerBannerListener
import ads.AudienceNetworkBannerListener
import ads.LiveFixturesFragment
import ads.RecentFixturesFragment
import ads.UpcomingFixturesFragment
import ads.IronSourceBannerListener
import io.appmetrica.analytics.AppMetrica
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityHomeMain : BaseActivity() {
    /**
     * Only startRefreshTimer replaces it, and it cancels the old timer's pending message first;
     * onPause and onResume read its pendingInterval and deadline to pause and resume the
     * countdown.
     */
    var refreshTimer: AutoRefreshTimer? = null
    var switchReceiver: HomeReloadReceiver? = null
    var binding: HomeActivityBinding? = null
    var pagerAdapter: TitledPagerAdapter? = null
    var matchApi: CricketApi? = null
    /**
     * These three lists are replaced whole on each successful fetch; fragments get copies of them,
     * never the lists themselves.
     */
    var upcomingFixtures: ArrayList<CompletedFixture> = ArrayList()
    var completedFixtures: ArrayList<CompletedFixture> = ArrayList()
    var inProgressFixtures: ArrayList<CompletedFixture> = ArrayList()
    /**
     * fetchMatchData updates only the fragments whose reference here is set, so a null reference
     * means that tab gets no new data.
     */
    var recentFragmentRef: RecentFixturesFragment? = null
    var liveFragmentRef: LiveFixturesFragment? = null
    var upcomingFragmentRef: UpcomingFixturesFragment? = null
    var fragmentInitReceiver: HomeReloadReceiver? = null
    var facebookBannerView: AdView? = null
    var adManagerBannerView: AdManagerAdView? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var bottomSheetBinding: ExitSheetBinding? = null
    var facebookNativeAd: NativeAd? = null
    var adManagerNativeAd: com.google.android.gms.ads.nativead.NativeAd? = null
    /**
     * The four loaded flags block a new load of that ad kind while true; the loaders set them as
     * soon as a request starts, not when it succeeds.
     */
    var facebookBannerLoaded = false
    var adManagerBannerLoaded = false
    var bannerFlag = false
    var facebookNativeLoaded = false
    var adManagerNativeLoaded = false
    /**
     * Holds the notification-settings dialog, so a second denial dismisses the old dialog first
     * and onDestroy can close one still showing.
     */
    var activeDialog: Dialog? = null
    /**
     * Tied to the main thread and cancelled in onDestroy, which stops any fetch block still
     * running.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    val backPressCallback = BackPressCallback(this, 1)

    /**
     * The steps run in a fixed order: the binding must exist before the tabs, the exit sheet and
     * the banner code use it. The exit sheet must exist before showNativeAdForType changes its
     * view, and the back-press callback is added last.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding0 = HomeActivityBinding.inflate(
            getLayoutInflater()
        )
        binding = binding0
        setContentView(binding0.rootLayout)
        // Pads only the top edge by the status bar height, so content stays below the bar while
        // the bottom edge still reaches the screen edge.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding0.rootLayout
        ) { v: View, insets: WindowInsetsCompat? ->
            val systemBars =
                insets!!.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(0, systemBars.top, 0, 0)
            insets
        }
        AppMetrica.reportEvent("ActHomeCric_Open")
        WorldCricFanApplication()
        // The cast fails at once if the client returns any other API type, rather than later on
        // the first fetch.
        matchApi = ApiClient.getInstance(applicationContext).getApi() as CricketApi
        setSupportActionBar(binding0.toolbar)

        val fragmentFilter = IntentFilter("FragmentInitializeSuccessfully")
        fragmentInitReceiver = HomeReloadReceiver(this, 0)
        // RECEIVER_NOT_EXPORTED exists only from Android 13, so older versions use the
        // two-argument form; with the flag, apps outside this one cannot send to the receiver.
        if (AppUtils.isAtLeastTiramisu()) {
            registerReceiver(
                fragmentInitReceiver,
                fragmentFilter,
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(fragmentInitReceiver, fragmentFilter)
        }
        pagerAdapter = TitledPagerAdapter(
            getSupportFragmentManager(), 1
        )
        pagerAdapter!!.addFragment(
            RecentFixturesFragment(), "Recent"
        )
        pagerAdapter!!.addFragment(
            LiveFixturesFragment(),
            "Live"
        )
        pagerAdapter!!.addFragment(
            UpcomingFixturesFragment(), "Upcoming"
        )
        binding0.pager.adapter = pagerAdapter
        // A limit of 3 with three pages keeps every tab alive, so switching tabs never rebuilds a
        // fragment and the fragment references stay valid.
        binding0.pager.offscreenPageLimit = 3
        binding0.layout3.setupWithViewPager(binding0.pager)
        // Each tab gets its own inflated TextView with the shared font, set after
        // setupWithViewPager has made the tabs; getTabAt is null-safe, so a missing tab is
        // skipped.
        val tv1 = View.inflate(
            this,
            R.layout.item_tab,
            null
        ) as TextView
        val tabFont: Typeface = ResourcesCompat.getFont(applicationContext, R.font.medium)!!
        tv1.text = getString(R.string.recent)
        tv1.setTypeface(tabFont)
        binding0.layout3.getTabAt(0)?.customView = tv1
        val tv2 = View.inflate(
            this,
            R.layout.item_tab,
            null
        ) as TextView
        tv2.setTypeface(tabFont)
        tv2.text = getString(R.string.live)
        binding0.layout3.getTabAt(1)?.customView = tv2
        val tv3 = View.inflate(
            this,
            R.layout.item_tab,
            null
        ) as TextView
        tv3.setTypeface(tabFont)
        tv3.text = getString(R.string.upcoming)
        binding0.layout3.getTabAt(2)?.customView = tv3

        bottomSheetDialog =
            BottomSheetDialog(
                this,
                R.style.AppBottomSheetDialogTheme
            )
        val sheetView = getLayoutInflater().inflate(2131493004, null, false)
        // Each required view is looked up by id and a missing one throws with the resource name,
        // so a layout change fails at startup, not on first use.
        val sheetFrame = ViewBindings.findChildViewById<FrameLayout>(sheetView, 2131296357)
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131296357))
        val sheetTextOne = ViewBindings.findChildViewById<TextView>(sheetView, 2131296468)
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131296468))
        val sheetTextTwo = ViewBindings.findChildViewById<TextView>(sheetView, 2131296469)
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131296469))
        // This lookup and the one at 197 only check that the view exists; the result is not kept.
        ViewBindings.findChildViewById<LinearLayout>(sheetView, 2131296605)
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131296605))
        val sheetNativeLayout = ViewBindings.findChildViewById<NativeAdLayout>(sheetView, 2131296669)
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131296669))
        val sheetNativeContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(sheetView, 2131296673)
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131296673))
        ViewBindings.findChildViewById<TextView>(sheetView, 2131296872)
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131296872))
        val sheetDivider = ViewBindings.findChildViewById<View>(sheetView, 2131297004)
            ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(2131297004))
        val bottomSheetBinding0 = ExitSheetBinding(
            sheetView as LinearLayoutCompat,
            sheetFrame,
            sheetTextOne,
            sheetTextTwo,
            sheetNativeLayout,
            sheetNativeContainer,
            sheetDivider
        )
        bottomSheetBinding = bottomSheetBinding0
        // The sheet opens fully expanded instead of at peek height, so the ad and both buttons
        // show without dragging.
        bottomSheetDialog!!.getBehavior()
            .setState(BottomSheetBehavior.STATE_EXPANDED)
        (bottomSheetDialog as BottomSheetDialog).setContentView(bottomSheetBinding0.b as LinearLayoutCompat)
        // A missing window only leaves the default background and prints the error; it does not
        // stop the rest of the setup.
        try {
            bottomSheetDialog!!.getWindow()!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bottomSheetDialog!!.setCancelable(true)
        bottomSheetDialog!!.setOnCancelListener(
            ExitSheetCancelListener(this)
        )
        bottomSheetDialog!!.setOnKeyListener(
            DialogKeyListener(bottomSheetDialog!!, 0)
        )
        (bottomSheetBinding0.a as TextView).setOnClickListener(ExitSheetClickListener(this, 0))
        (bottomSheetBinding0.e as TextView).setOnClickListener(ExitSheetClickListener(this, 1))

        // Ads need both the global switch and a non-zero mode. With the switch off the strip is
        // hidden. With mode 0 nothing here changes the strip, so it keeps its layout visibility.
        if (AdsConfig.adsEnabled) {
            if (AdsConfig.mode != 0L) {
                showNativeAdForType()
                // Banner type picks the network: 0 hides the strip, 1 loads Ad Manager, 2 loads
                // Facebook, 3 loads IronSource. Any other value leaves the strip as the layout set
                // it and loads nothing.
                val bannerType: Long = AdsConfig.bannerType
                if (bannerType == 0L) {
                    binding0.layout2.visibility = GONE
                } else {
                    if (bannerType == 1L) {
                        binding0.layout2.visibility = VISIBLE
                        loadAdManagerBanner(true)
                    } else {
                        if (bannerType == 2L) {
                            binding0.layout2.visibility = VISIBLE
                            loadFacebookBanner(true)
                        } else if (bannerType == 3L) {
                            binding0.layout2.visibility = VISIBLE
                            loadIronSourceBanner()
                        }
                    }
                }
                // These three broadcasts go out whenever mode is non-zero, whatever the banner
                // type.
                this.sendBroadcast(Intent("BroadCast_Banner_Live"))
                this.sendBroadcast(Intent("BroadCast_Banner_Recent"))
                this.sendBroadcast(Intent("BroadCast_Banner_Upcoming"))
            }
        } else {
            binding0.layout2.visibility = GONE
        }
        // Auto refresh is on unless the preference has been stored as false, so a new install
        // starts the timer.
        if (getSharedPreferences(
                "CricketRadha",
                MODE_PRIVATE
            ).getBoolean("LSC_AutoRefresh", true)
        ) {
            startRefreshTimer()
        }
        switchReceiver = HomeReloadReceiver(this, 1)
        val switchFilter = IntentFilter("Switch_Value_GET")
        if (AppUtils.isAtLeastTiramisu()) {
            registerReceiver(
                switchReceiver,
                switchFilter,
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(switchReceiver, switchFilter)
        }
        // The daily task runs once per calendar day; the stored date marks the last run.
        if (getSharedPreferences("CricketRadha", MODE_PRIVATE).getLong("LSC_TodayDate", 0L) == 0L) {
            onNewDay()
            val calendarDate: Long = Calendar.getInstance().getTimeInMillis()
            getSharedPreferences("CricketRadha", MODE_PRIVATE)
                .edit()
                .putLong("LSC_TodayDate", calendarDate)
                .apply()
        } else {
            val storedDate: Long = getSharedPreferences(
                "CricketRadha",
                MODE_PRIVATE
            )
                .getLong("LSC_TodayDate", 0L)

            // Both times are formatted as yyyyMMdd in the device time zone and compared as text,
            // so only a change of calendar day counts. Example: stored 23:58, opened again at
            // 00:03 the next day gives two different strings and the task runs; opened at 08:00
            // and 21:00 on one day gives equal strings and it does not.
            val today = SimpleDateFormat(
                "yyyyMMdd",
                Locale.getDefault()
            ).format(Date(storedDate))
            val current = Calendar.getInstance()
            val calendarDate: Long = current.getTimeInMillis()
            val currentDate = SimpleDateFormat(
                "yyyyMMdd",
                Locale.getDefault()
            ).format(Date(calendarDate))

            if (today != currentDate) {
                onNewDay()
                // The time is stored only after onNewDay has run, so the date records the last day
                // the task ran.
                val newDate: Long = Calendar.getInstance().getTimeInMillis()
                getSharedPreferences("CricketRadha", MODE_PRIVATE)
                    .edit()
                    .putLong("LSC_TodayDate", newDate)
                    .apply()
            }
        }
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    // Runs once per calendar day: asks for the notification permission on Android 13 and later
    // when it is not granted yet. The answer arrives in onRequestPermissionsResult (code 101).
    fun onNewDay() {
        // Both checks must hold: on versions before Android 13 no request is made, and once the
        // permission is granted the daily run does nothing.
        if (AppUtils.isAtLeastTiramisu() && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 101)
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(
            R.menu.main_menu,
            menu
        )
        return true
    }

    /**
     * All cleanup steps share one try, so an exception in an early step skips the steps after it;
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            coroutineScope.cancel()
            if (facebookBannerView != null) {
                facebookBannerView!!.destroy()
            }
            if (adManagerBannerView != null) {
                adManagerBannerView!!.destroy()
            }
            // The IronSource banner sits in a static field on BaseActivity, so it is destroyed
            // here through that field, not through a view of this activity.
            if (BaseActivity.ironSourceBanner != null) {
                IronSource.destroyBanner(BaseActivity.ironSourceBanner)
            }
            if (activeDialog != null && activeDialog!!.isShowing()) {
                activeDialog!!.dismiss()
            }
            if (switchReceiver != null) {
                unregisterReceiver(switchReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Refresh fetches at once and then restarts the timer, so the next automatic refresh counts a
     * full interval from this tap. Settings sets the shared flag that onStart reads on return.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_refresh) {
            fetchMatchData()
            startRefreshTimer()
            return true
        } else if (id == R.id.action_settings) {
            BaseActivity.pendingFullScreenAd = true
            startActivity(
                Intent(
                    this,
                    ActivitySettings::class.java
                )
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Turns the running countdown into a stored remainder. Example: deadline 12,000 ms of uptime
     * and now 9,500 gives pendingInterval 2,500; a deadline already past clamps to 0. A positive
     * pendingInterval means the timer is already paused, so it is left as is and a second pause
     * cannot overwrite it.
     */
    public override fun onPause() {
        super.onPause()
        val timer = refreshTimer
        if (timer != null) {
            var delay = timer.pendingInterval
            if (delay <= 0L) {
                delay = timer.deadline - SystemClock.elapsedRealtime()
                if (delay < 0L) {
                    delay = 0L
                }
                timer.pendingInterval = delay
                // Removing message 1 stops the scheduled tick, so no refresh fires while the
                // screen is in the background.
                timer.handler.removeMessages(1)
            }
        }
    }

    /**
     * Only request code 101 is handled here, the code onNewDay uses.
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // An interrupted request delivers no results, and nothing is shown for it.
        if (requestCode == 101 && grantResults.isNotEmpty()) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // The dialog shows only when the user denied and the system would show no
                // rationale, since another request would then bring up no prompt. A denial that
                // still allows a rationale shows nothing.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    // The old dialog is dismissed before a new one replaces the reference, so two
                    // dialogs never stack.
                    if (activeDialog != null) {
                        activeDialog!!.dismiss()
                    }
                    val dialog = Dialog(this, 2131952754)
                    activeDialog = dialog

                    val view = getLayoutInflater().inflate(R.layout.layout_notification_dialog, null, false)
                    val mBtnFeedback = ViewBindings.findChildViewById<LinearLayout>(view, R.id.mBtnFeedback)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mBtnFeedback))
                    // The cancel button and close icon are only checked for presence; no listener
                    // is attached to them here.
                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.mBtnCancel)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mBtnCancel))
                    ViewBindings.findChildViewById<ImageView>(view, R.id.mClose)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mClose))
                    dialog.setContentView(view as LinearLayoutCompat)
                    try {
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The dialog can't be dismissed by touching outside it or by the default back
                    // handling; closing goes through the key listener and the button listener.
                    dialog.setCancelable(false)
                    dialog.setOnKeyListener(DialogKeyListener(dialog, 0))
                    mBtnFeedback.setOnClickListener(NotificationSettingsClickListener(
                        dialog,
                        this
                    ))
                    dialog.show()
                }
            } else {
                // This event is reported on the branch where the first result is
                // PERMISSION_GRANTED.
                AppMetrica.reportEvent("PermissionPostNotGranted")
            }
        }
    }

    /**
     * The timer is null when auto refresh was off at creation and no manual refresh has happened,
     * and then nothing resumes.
     */
    public override fun onResume() {
        super.onResume()
        if (refreshTimer != null) {
            refreshTimer!!.resume()
        }
    }

    /**
     * The flag is cleared right after the ad is shown, so coming back from settings shows one
     * full-screen ad and later starts show none.
     */
    public override fun onStart() {
        super.onStart()
        if (BaseActivity.pendingFullScreenAd) {
            showAdsFullScreen()
            BaseActivity.pendingFullScreenAd = false
        }
    }

    /**
     * The old timer's pending message is removed before the reference is replaced; otherwise the
     * old handler could still fire and two timers would refresh.
     */
    fun startRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer!!.handler.removeMessages(1)
        }
        refreshTimer = AutoRefreshTimer(this, 0)
        refreshTimer!!.start()
    }

    /**
     * With renew true the shared iterator restarts at the first configured id; with renew false
     * the next id is tried. Each call uses up one id even when that id is blank or a banner is
     * already loading, and once none remain it falls back to IronSource and reports the failure.
     */
    fun loadAdManagerBanner(renew: Boolean) {
        if (renew) {
            adManagerBannerIterator = AdsConfig.adManagerBannerIds.listIterator()
        }
        val iter: ListIterator<*>? = adManagerBannerIterator
        // Returns when renew has never been true, because the iterator is then still null.
        if (iter == null) return
        if (iter.hasNext()) {
            val id = (iter.next() as AdsPlacementModel).adsId
            if (!adManagerBannerLoaded && id != null && id.isNotEmpty()) {
                binding!!.layout2.visibility = VISIBLE
                val bannerContainer = binding!!.layout1
                bannerContainer.visibility = VISIBLE
                binding!!.view2.visibility = VISIBLE
                adManagerBannerView = AdManagerAdView(this)
                adManagerBannerView!!.setAdSize(AdSizeUtil.getAdSize(this))
                adManagerBannerView!!.setAdUnitId(id)
                val adRequest = AdManagerAdRequest.Builder().build()
                adManagerBannerView!!.loadAd(adRequest)
                // The flag is set before the listener is attached and before any result arrives,
                // so this call cannot start a second request.
                adManagerBannerLoaded = true
                adManagerBannerView!!.setAdListener(AdManagerBannerListener(this, bannerContainer, 8))
            }
        } else {
            loadIronSourceBanner()
            AppMetrica.reportEvent("MainAct_Admob_Banner_Fail")
        }
    }

    /**
     * Same id stepping as loadAdManagerBanner, using the Facebook id list and its own iterator and
     * flag; an exhausted list also falls back to IronSource.
     */
    fun loadFacebookBanner(renew: Boolean) {
        if (renew) {
            facebookBannerIterator = AdsConfig.facebookBannerIds.listIterator()
        }
        val iter: ListIterator<*>? = facebookBannerIterator
        if (iter == null) return
        if (iter.hasNext()) {
            val id = (iter.next() as AdsPlacementModel).adsId
            if (!facebookBannerLoaded && id != null && id.isNotEmpty()) {
                binding!!.layout2.visibility = VISIBLE
                facebookBannerView = AdView(this, id, AdSize.BANNER_HEIGHT_50)
                val bannerContainer = binding!!.layout1
                bannerContainer.visibility = VISIBLE
                binding!!.view2.visibility = VISIBLE
                val adListener = AudienceNetworkBannerListener(this, bannerContainer, 6)
                val loadAdConfig =
                    facebookBannerView!!.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build()
                facebookBannerView!!.loadAd(loadAdConfig)
                facebookBannerLoaded = true
            }
        } else {
            loadIronSourceBanner()
            AppMetrica.reportEvent("MainAct_FB_Banner_Fail")
        }
    }

    /**
     * Steps through the Ad Manager native ids in the same way. The result goes to
     * HomeNativeAdLoader and load events to AdLoadListener. When no ids remain the sheet's g view
     * is hidden and the failure reported.
     */
    fun loadAdManagerNative(renew: Boolean) {
        if (renew) {
            adManagerNativeIterator = AdsConfig.adManagerNativeIds.listIterator()
        }
        val iter = adManagerNativeIterator
        if (iter == null) return
        if (iter.hasNext()) {
            val id = (iter.next() as AdsPlacementModel).adsId
            if (!adManagerNativeLoaded && id != null && id.isNotEmpty()) {
                val loader = AdLoader.Builder(this, id)
                loader.forNativeAd(HomeNativeAdLoader(this))
                // Video in a native ad starts muted, so opening the exit sheet plays no sound.
                val videoOptions = VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()
                val adOptions = NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build()
                loader.withNativeAdOptions(adOptions)
                val adLoader = loader.withAdListener(AdLoadListener(this, 1))
                    .build()
                adLoader.loadAd(AdManagerAdRequest.Builder().build())
                adManagerNativeLoaded = true
            }
        } else {
            (bottomSheetBinding!!.g as LinearLayoutCompat).visibility = GONE
            AppMetrica.reportEvent("Act_Home_Admob_native_fail")
        }
    }

    /**
     * Unlike the other loaders, an earlier Facebook native ad is destroyed before the id is
     * checked, so a blank id still frees the old ad but creates no new one.
     */
    fun loadFacebookNative(renew: Boolean) {
        if (renew) {
            facebookNativeIterator = AdsConfig.facebookNativeIds.listIterator()
        }
        val iter = facebookNativeIterator
        if (iter == null) return
        if (iter.hasNext()) {
            val id = (iter.next() as AdsPlacementModel).adsId
            if (!facebookNativeLoaded) {
                if (facebookNativeAd != null) {
                    facebookNativeAd!!.destroy()
                }
                if (id != null && id.isNotEmpty()) {
                    facebookNativeAd = NativeAd(this, id)
                    val listener = FacebookAdListener(this, 0)
                    val loadAdConfig =
                        facebookNativeAd!!.buildLoadAdConfig().withAdListener(listener)
                            .build()
                    facebookNativeAd!!.loadAd(loadAdConfig)
                    facebookNativeLoaded = true
                }
            }
        } else {
            (bottomSheetBinding!!.g as LinearLayoutCompat).visibility = GONE
            AppMetrica.reportEvent("Act_Home_Fb_native_fail")
        }
    }

    /**
     * The loader GIF is shown first on the main thread. The request is queued on an IO context,
     * and the response is handled on the main-thread scope again, since it touches views and
     * fragments.
     */
    fun fetchMatchData() {
        coroutineScope.launch {
            try {
                if (binding != null && !isDestroyed()) {
                    binding!!.bannerImage.visibility = VISIBLE
                    Glide.with(this@ActivityHomeMain)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(R.drawable.loader)
                        .into(binding!!.bannerImage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.IO) {
                // enqueue returns at once and the result comes through the callback, so the IO
                // block ends before the response arrives.
                matchApi!!.getFixtures("30", "30", "30")
                    .enqueue(object : Callback<MatchFix> {
                        override fun onResponse(call: Call<MatchFix>, response: Response<MatchFix>) {
                            coroutineScope.launch {
                                // A response that arrives after the activity is destroyed is
                                // dropped; an empty body keeps the old lists but still hides the
                                // loader.
                                if (!isDestroyed()) {
                                    if (response.body() != null) {
                                        upcomingFixtures = response.body()!!.upcomingFixtures!!
                                        completedFixtures = response.body()!!.completedFixtures!!
                                        inProgressFixtures = response.body()!!.inProgressFixtures!!
                                        if (recentFragmentRef != null) {
                                            val recentFragment = recentFragmentRef!!
                                            // Each fragment gets a new ArrayList copy, so later
                                            // changes in a fragment do not touch the activity's
                                            // lists, and the next fetch does not touch the
                                            // fragment's.
                                            recentFragment.pendingItems = ArrayList(completedFixtures)
                                            recentFragment.updateBannerList(recentFragment.pendingItems)
                                        }
                                        if (liveFragmentRef != null) {
                                            val liveFragment = liveFragmentRef!!
                                            liveFragment.adItems = ArrayList(inProgressFixtures)
                                            liveFragment.setupAdapter(liveFragment.adItems)
                                        }
                                        if (upcomingFragmentRef != null) {
                                            val upcomingFragment = upcomingFragmentRef!!
                                            upcomingFragment.adItems = ArrayList(upcomingFixtures)
                                            upcomingFragment.setupAdapter(upcomingFragment.adItems)
                                        }
                                    }
                                    binding?.bannerImage?.visibility = GONE
                                }
                            }
                        }

                        // A failed request keeps the lists and fragments as they were and only
                        // hides the loader.
                        override fun onFailure(call: Call<MatchFix>, t: Throwable) {
                            binding?.bannerImage?.visibility = GONE
                        }
                    })
            }
        }
    }

    /**
     * Shows the banner strip and loads an IronSource banner for the Home_Screen placement, with
     * the listener given the container. The banner is stored in the static BaseActivity field that
     * onDestroy later destroys.
     */
    fun loadIronSourceBanner() {
        binding!!.layout2.visibility = VISIBLE
        val bannerContainer = binding!!.layout1
        bannerContainer.visibility = VISIBLE
        binding!!.view2.visibility = VISIBLE
        BaseActivity.ironSourceBanner = IronSource.createBanner(this, ISBannerSize.BANNER)
        BaseActivity.ironSourceBanner!!.setLevelPlayBannerListener(
            IronSourceBannerListener(8, this, bannerContainer)
        )
        IronSource.loadBanner(BaseActivity.ironSourceBanner, "Home_Screen")
    }

    /**
     * The sheet's g view is made visible first, then type 0 hides it again, 1 loads Ad Manager and
     * 2 loads Facebook, each from the start of its id list. Any other type leaves the view visible
     * with no load started.
     */
    fun showNativeAdForType() {
        if (bottomSheetBinding != null) {
            (bottomSheetBinding!!.g as LinearLayoutCompat).visibility =
                VISIBLE
        }
        val nativeType = AdsConfig.nativeType
        if (nativeType == 0L) {
            if (bottomSheetBinding != null) {
                (bottomSheetBinding!!.g as LinearLayoutCompat).visibility = GONE
            }
        } else if (nativeType == 1L) {
            loadAdManagerNative(true)
        } else {
            if (nativeType == 2L) {
                loadFacebookNative(true)
            }
        }
    }

    /**
     * These iterators live in the companion object, so every instance of this activity shares the
     * current position in each id list until a loader is called with renew true.
     */
    companion object {
        var adManagerBannerIterator: ListIterator<*>? = null
        var facebookBannerIterator: ListIterator<*>? = null
        var adManagerNativeIterator: ListIterator<*>? = null
        var facebookNativeIterator: ListIterator<*>? = null
    }
}
