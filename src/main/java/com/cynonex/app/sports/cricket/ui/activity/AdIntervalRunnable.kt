package com.cynonex.app.sports.cricket.ui.activity

/** Kind 1: the wait between full-screen ads is over, so the next one may show. */
class AdIntervalRunnable(private val kind: Int) : Runnable {
    override fun run() {
        // kind is never read. Every run sets the shared flag.
        BaseActivity.adWaitOver = true
    }
}
