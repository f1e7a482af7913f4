package com.cynonex.app.sports.cricket.utility

import android.app.Application

class WorldCricFanApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        var instance: WorldCricFanApplication? = null
    }
}
