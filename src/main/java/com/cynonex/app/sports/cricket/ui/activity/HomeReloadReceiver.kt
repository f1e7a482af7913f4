/*
 * Serves the home activity in two ways chosen by kind. Kind 0 reloads match data and then
 * unregisters fragmentInitReceiver. Any other kind applies the auto-refresh preference: it starts
 * the timer when the setting is on, which is the default, and discards the timer when it is off.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class HomeReloadReceiver(val activity: ActivityHomeMain, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                activity.fetchMatchData()
                // unregisterReceiver throws if the receiver is not registered, so a repeat
                // broadcast or an earlier unregister is caught and only logged.
                try {
                    val joinReceiver = activity.fragmentInitReceiver
                    if (joinReceiver != null) {
                        activity.unregisterReceiver(joinReceiver)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val prefs = activity.applicationContext
                    .getSharedPreferences("CricketRadha", Context.MODE_PRIVATE)
                if (prefs.getBoolean("LSC_AutoRefresh", true)) {
                    activity.startRefreshTimer()
                }
                else {
                    // Off: the pending tick is dropped, and with no timer onResume schedules none.
                    activity.refreshTimer?.cancel()
                    activity.refreshTimer = null
                }
            }
        }
    }
}
