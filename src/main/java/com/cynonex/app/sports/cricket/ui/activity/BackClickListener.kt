package com.cynonex.app.sports.cricket.ui.activity

import android.app.Activity
import android.view.View

/** Kind 1: a screen's back button closes the screen. */
class BackClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind is never read. Every instance closes its activity.
        activity.finish()
    }
}
