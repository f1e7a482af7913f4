package com.cynonex.app.sports.cricket.ui.activity

import android.content.Context.MODE_PRIVATE
import com.google.android.gms.tasks.OnSuccessListener

/** Remote config is active: start the ads with its values, then go home. */
class SplashCompleteListener(private val splash: ActivitySplash) : OnSuccessListener<Boolean> {
    /**
     * Runs whether or not new values were activated; the flag is not read.
     */
    override fun onSuccess(activated: Boolean) {
        splash.adPreferences = splash.getSharedPreferences("CricketRadha", MODE_PRIVATE)
        // Runs at once on this thread, not posted.
        SplashRunnable(splash, 2).run()
        splash.navigateToHome()
    }
}
