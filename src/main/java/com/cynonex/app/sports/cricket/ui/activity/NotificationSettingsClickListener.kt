/*
 * Dismisses the prompt dialog and opens the system notification settings page for this app.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.app.Dialog
import android.content.Intent
import android.view.View

class NotificationSettingsClickListener(private val dialog: Dialog, private val activity: ActivityHomeMain) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val shownDialog = dialog
        val homeActivity = activity
        shownDialog.dismiss()
        // Both sets of extras are added because older Android releases read app_package and
        // app_uid, while Android 8 and later read android.provider.extra.APP_PACKAGE; NEW_TASK
        // opens Settings in its own task.
        val notificationIntent = Intent()
        notificationIntent
            .setAction("android.settings.APP_NOTIFICATION_SETTINGS")
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notificationIntent.putExtra("app_package", homeActivity.packageName)
        notificationIntent.putExtra("app_uid", homeActivity.applicationInfo.uid)
        notificationIntent.putExtra(
            "android.provider.extra.APP_PACKAGE",
            homeActivity.packageName
        )
        homeActivity.startActivity(notificationIntent)
    }
}
