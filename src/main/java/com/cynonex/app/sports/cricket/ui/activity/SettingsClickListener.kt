/*
 * Maps each settings row to an intent built from the app's own package name and starts it at once,
 * so every target points at this app.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * The settings rows: 0 shares the app's store link, 1 opens the app's store page to rate it,
 * 2 opens the app's system settings, 3 its notification settings, 4 a mail to send feedback.
 */
class SettingsClickListener(private val activity: ActivitySettings, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val packageName = activity.packageName
        when (kind) {
            0 -> {
                val share = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
                // A chooser with no title lets the user pick the app to share through.
                activity.startActivity(Intent.createChooser(share, null))
            }
            // The market scheme needs an installed store app; with none, startActivity throws
            // ActivityNotFoundException.
            1 -> activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            )
            2 -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            )
            // This settings action exists from API level 26 on, and it reads the package from
            // EXTRA_APP_PACKAGE.
            3 -> activity.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
            else -> activity.startActivity(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, "Feedback")
            )
        }
    }
}
