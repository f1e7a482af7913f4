/*
 * Schedules periodic refreshes for the home activity (type 0) or the match summary activity (any
 * other type), timed on the elapsed-realtime clock. start queues the interval, and resume turns it
 * into a deadline and posts message 1 to the handler. pause turns the time left back into a queued
 * interval, and cancel removes the posted message. A pendingInterval above zero marks an interval
 * waiting for resume.
 */
package com.cynonex.app.sports.cricket.ui.activity

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import app.media.CallbackHandler

class AutoRefreshTimer(val activity: BaseActivity, val type: Int) {
    var interval = 30000L
    /**
     * This is an absolute due time on SystemClock.elapsedRealtime, which keeps counting through
     * sleep and ignores wall-clock changes.
     */
    var deadline = 0L
    var pendingInterval = 0L
    val handler = CallbackHandler(this, Looper.getMainLooper(), 0)

    @Synchronized
    fun start() {
        // A zero or negative interval refreshes immediately; otherwise the interval is queued for
        // resume to schedule.
        if (interval <= 0L) {
            refresh()
        } else {
            pendingInterval = interval
        }
        resume()
    }

    fun refresh() {
        when (type) {
            0 -> {
                val main = activity as ActivityHomeMain
                val prefs = main.applicationContext
                    .getSharedPreferences("CricketRadha", Context.MODE_PRIVATE)
                if (prefs.getBoolean("LSC_AutoRefresh", true)) {
                    main.startRefreshTimer()
                }
                main.fetchMatchData()
            }

            else -> {
                val summary = activity as ActivityMatchSummary
                summary.summaryHelper?.reloadWhenActive()
                summary.scorecardUpdater?.refreshView()
                summary.commentaryUpdater?.refreshCurrentPage()
                summary.startAutoRefresh()
            }
        }
    }

    fun resume() {
        if (pendingInterval > 0L) {
            interval = pendingInterval
            // For example, interval 30000 at elapsed time 100000 gives deadline 130000, and
            // pausing at 112000 leaves 18000 queued.
            deadline = SystemClock.elapsedRealtime() + interval
            handler.sendMessage(handler.obtainMessage(1))
            pendingInterval = 0L
        }
    }

    /**
     * Keeps the time left until the deadline in pendingInterval, so resume continues from there.
     */
    fun pause() {
        // This is skipped when an interval is already queued, so pausing twice does not shrink the
        // stored time. A deadline already past leaves 0, which resume does not schedule.
        if (pendingInterval <= 0L) {
            var delay = deadline - SystemClock.elapsedRealtime()
            if (delay < 0L) {
                delay = 0L
            }
            pendingInterval = delay
            handler.removeMessages(1)
        }
    }

    fun cancel() {
        handler.removeMessages(1)
    }
}
