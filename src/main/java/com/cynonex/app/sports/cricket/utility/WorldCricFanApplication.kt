package com.cynonex.app.sports.cricket.utility

import android.app.Application
import com.cynonex.app.sports.cricket.R
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

class WorldCricFanApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Every screen reports events, which the analytics library takes only once activated.
        AppMetrica.activate(this, AppMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key)).build())
    }

    companion object {
        var instance: WorldCricFanApplication? = null
    }
}
