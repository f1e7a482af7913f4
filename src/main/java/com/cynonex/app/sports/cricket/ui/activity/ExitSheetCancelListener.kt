/*
 * When the exit sheet is cancelled, asks the home activity for a native ad, but only while
 * full-screen ads are enabled and homeAdMode is 1.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.content.DialogInterface

import app.ads.AdsConfig.fullScreenAdsEnabled
import app.ads.AdsConfig.homeAdMode

class ExitSheetCancelListener(private val activity: ActivityHomeMain) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        val homeActivity = activity
        if(fullScreenAdsEnabled) {
            if(homeAdMode ==1L){
                homeActivity.showNativeAdForType()
            }
        }
    }
}
