/*
 * Shows the splash layout, then branches on connectivity. With a connection, AdsConfig.splashDelay
 * decides the next step: 0 posts SplashRunnable(this, 1) to the main looper, and any other value
 * starts ActivityHomeMain at once. A separate SplashRunnable(this, 0) is posted with a 5000 ms
 * delay from onResume when splashDelay is nonzero and the network is up, and onPause removes it,
 * so it runs only if the activity stays resumed that long. Without a connection, a non-cancelable
 * dialog offers exit and retry buttons through SplashClickListener.
 */
package com.cynonex.app.sports.cricket.ui.activity

import app.ads.AdsConfig
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cynonex.app.sports.cricket.R
import io.appmetrica.analytics.AppMetrica
import layoutbinding.ActivitySplashBinding
import utils.AppUtils
import androidx.viewbinding.ViewBindings as ViewLookup
import java.util.Objects

class ActivitySplash : BaseActivity() {
    var binding: ActivitySplashBinding? = null
    var remoteConfig: FirebaseRemoteConfig? = null
    var networkDialog: Dialog? = null
    /**
     * Created in onCreate; onPause and onResume dereference it with !!, so they rely on onCreate
     * having bound the layout.
     */
    var splashHandler: Handler? = null
    var splashRunnable: SplashRunnable? = null
    var adPreferences: SharedPreferences? = null
    val backCallback = BackPressCallback(this, 7)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inflate the layout and bind its views, failing on the first missing one
        val view = getLayoutInflater().inflate(2131492893, null, false)
        // Each nested check records its id in missingId first, so the exception at the end names
        // the first view that was absent.
        var missingId = 2131296553
        if (ViewLookup.findChildViewById(view, 2131296553) as AppCompatImageView? != null) {
            val rootLayout = view as ConstraintLayout
            missingId = 2131296955
            if (ViewLookup.findChildViewById(view, 2131296955) as TextView? != null) {
                missingId = 2131296956
                if (ViewLookup.findChildViewById(view, 2131296956) as TextView? != null) {
                    // The root layout fills both binding slots.
                    binding = ActivitySplashBinding(rootLayout, rootLayout)
                    setContentView(rootLayout)
                    ViewCompat.setOnApplyWindowInsetsListener(binding!!.root as ConstraintLayout, SystemBarsInsetsListener(11))

                    splashHandler = Handler(Looper.getMainLooper())
                    splashRunnable = SplashRunnable(this, 0)

                    checkNetworkAndContinue()

                    onBackPressedDispatcher.addCallback(this, backCallback)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        try {
            if (networkDialog != null && networkDialog!!.isShowing()) {
                networkDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        splashHandler!!.removeCallbacks(splashRunnable!!)
    }

    override fun onResume() {
        super.onResume()
        // Only whether splashDelay is zero matters here; the delay itself is fixed at 5000 ms.
        if (AdsConfig.splashDelay != 0L && AppUtils.isNetworkAvailable(this)) {
            splashHandler!!.postDelayed(splashRunnable!!, 5000)
        }
    }

    fun checkNetworkAndContinue() {
        if (AppUtils.isNetworkAvailable(this).not()) {
            AppMetrica.reportEvent("Network_Not_Connect")
            Toast.makeText(this, "Network not connected!", Toast.LENGTH_SHORT).show()

            networkDialog = Dialog(this, R.style.DialogTheme)
            // inflate the dialog layout and bind its views, failing on the first missing one
            val dialogView = getLayoutInflater().inflate(2131493013, null, false)
            // Same missing-view scheme as the splash layout, applied to the dialog's four views.
            var missingId = 2131296467
            val exitButton = ViewLookup.findChildViewById(dialogView, 2131296467) as LinearLayout?
            if (exitButton != null) {
                missingId = 2131296470
                val retryButton = ViewLookup.findChildViewById(dialogView, 2131296470) as LinearLayout?
                if (retryButton != null) {
                    missingId = 2131296605
                    if (ViewLookup.findChildViewById(dialogView, 2131296605) as LinearLayout? != null) {
                        missingId = 2131296872
                        if (ViewLookup.findChildViewById(dialogView, 2131296872) as ImageView? != null) {
                            val dialogRoot = dialogView as LinearLayoutCompat
                            networkDialog!!.setContentView(dialogRoot)

                            try {
                                // requireNonNull throws when the dialog has no window. That is
                                // caught and printed, so the dialog still shows with its default
                                // background.
                                Objects.requireNonNull<Window>(networkDialog!!.getWindow())
                                    .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Back and outside taps cannot dismiss it; key events go to
                            // DialogKeyListener with selector 1.
                            networkDialog!!.setCancelable(false)
                            networkDialog!!.setOnKeyListener(DialogKeyListener(this, 1))

                            // Exit passes EXIT_BUTTON (0) and retry passes 1 to the same listener
                            // class.
                            exitButton.setOnClickListener(SplashClickListener(this, EXIT_BUTTON))
                            retryButton.setOnClickListener(SplashClickListener(this, 1))
                            networkDialog!!.show()
                            // Returning here keeps the offline path from reaching the splashDelay
                            // branch below.
                            return
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(missingId))
        }

        if (AdsConfig.splashDelay == 0L) {
            Handler(Looper.getMainLooper()).post(SplashRunnable(this, 1))
        } else {
            navigateToHome()
        }
    }

    fun navigateToHome() {
        // finish closes the splash so it is not left beneath the home screen.
        startActivity(Intent(this, ActivityHomeMain::class.java))
        finish()
    }

    companion object {
        /**
         * Selector given to SplashClickListener for the dialog's exit button; retry uses 1.
         */
        const val EXIT_BUTTON = 0
    }
}
