package com.cynonex.app.sports.cricket.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton

/**
 * Settings switches. Kind 0 saves auto refresh and tells the home screen, whose receiver listens
 * for "Switch_Value_GET"; any other kind saves keep-awake, which BaseActivity applies on resume.
 */
class SettingsCheckedListener(private val activity: ActivitySettings, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The same preferences file the application, the splash and the theme listener read.
        val prefs = activity.applicationContext.getSharedPreferences("CricketRadha", Context.MODE_PRIVATE)
        when (kind) {
            0 -> {
                // apply() updates the in-memory value at once and writes to disk later, so the
                // receiver already reads the new value.
                prefs.edit().putBoolean("LSC_AutoRefresh", isChecked).apply()
                // The home receiver is registered not exported, so the broadcast names this package.
                activity.sendBroadcast(Intent("Switch_Value_GET").setPackage(activity.packageName))
            }
            else -> prefs.edit().putBoolean("PREVENT_PHONE_FROM_SLEEPING", isChecked).apply()
        }
    }
}
