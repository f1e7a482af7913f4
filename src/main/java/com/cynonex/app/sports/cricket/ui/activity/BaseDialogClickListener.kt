package com.cynonex.app.sports.cricket.ui.activity

import utils.AppUtils
import android.view.View

/**
 * Type 0 only closes the dialog. Any other type closes it and then runs
 * AppUtils.handleAction, even when no dialog was showing.
 */
class BaseDialogClickListener(private val activity: BaseActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialog = activity.dialog
                if (dialog != null && dialog.isShowing) {
                    activity.dialog!!.dismiss()
                }
            }
            else -> {
                val dialog = activity.dialog
                if (dialog != null && dialog.isShowing) {
                    activity.dialog!!.dismiss()
                }
                AppUtils.handleAction(activity)
            }
        }
    }
}
