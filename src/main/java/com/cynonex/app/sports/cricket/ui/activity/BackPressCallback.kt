package com.cynonex.app.sports.cricket.ui.activity

import androidx.activity.OnBackPressedCallback

/** The screens' Back: kind 1 (home) shows the exit sheet, every other kind closes its screen. */
class BackPressCallback(private val activity: BaseActivity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            // The callback is always enabled, so with a null bottomSheetDialog Back does nothing
            // at all.
            1 -> (activity as ActivityHomeMain).bottomSheetDialog?.show()
            else -> activity.finish()
        }
    }
}
