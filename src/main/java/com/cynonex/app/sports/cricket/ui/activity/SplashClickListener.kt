package com.cynonex.app.sports.cricket.ui.activity

import android.view.View

/**
 * Both types dismiss networkDialog first. Type 0 then presses Back for the splash, and other types
 * re-check the network.
 */
class SplashClickListener(private val splash: ActivitySplash, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                splash.networkDialog!!.dismiss()
                splash.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                splash.networkDialog!!.dismiss()
                splash.checkNetworkAndContinue()
            }
        }
    }
}
