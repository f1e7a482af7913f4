/*
 * Acts as the application entry point. It keeps a static reference to itself, applies the saved
 * theme before any screen starts and activates the analytics library.
 */
package com.cynonex.app.sports.cricket.utility

import android.app.Application
import android.content.Context
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.ui.activity.ThemeRadioListener
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

class WorldCricFanApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // instance stays null until this line has run.
        instance = this
        // With no saved AppTheme, the default 1 follows the system night mode.
        ThemeRadioListener.apply(getSharedPreferences("CricketRadha", Context.MODE_PRIVATE).getInt("AppTheme", 1))
        // Every screen reports events, which the analytics library takes only once activated.
        AppMetrica.activate(this, AppMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key)).build())
    }

    companion object {
        var instance: WorldCricFanApplication? = null
    }
}
