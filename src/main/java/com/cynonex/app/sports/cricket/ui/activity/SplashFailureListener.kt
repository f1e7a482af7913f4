package com.cynonex.app.sports.cricket.ui.activity

import com.google.android.gms.tasks.OnFailureListener

/** Remote config could not be fetched: go home without ads. */
class SplashFailureListener(private val splash: ActivitySplash) : OnFailureListener {
    /**
     * Both outcomes end on the home screen, so a failed fetch never holds up the splash.
     */
    override fun onFailure(e: Exception) {
        splash.navigateToHome()
    }
}
