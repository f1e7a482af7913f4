/*
 * Button handler for the home screen's exit sheet. Both kinds dismiss bottomSheetDialog first.
 * Kind 0 then sends the app's task to the background, and any other kind shows a native ad under
 * the same conditions as ExitSheetCancelListener.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.view.View

import app.ads.AdsConfig.fullScreenAdsEnabled
import app.ads.AdsConfig.homeAdMode

class ExitSheetClickListener(private val activity: ActivityHomeMain, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val homeActivity = activity
        when (kind) {
            0 -> {
               val dialog = homeActivity.bottomSheetDialog!!
                dialog.dismiss()
                // Moves the task back instead of finishing, so the activities are kept for a later
                // return.
                homeActivity.moveTaskToBack(true)
            }
            else -> {
                val dialog = homeActivity.bottomSheetDialog!!
                dialog.dismiss()
                if(fullScreenAdsEnabled) {
                    if(homeAdMode ==1L){
                        homeActivity.showNativeAdForType()
                    }
                }
            }
        }
    }
}
