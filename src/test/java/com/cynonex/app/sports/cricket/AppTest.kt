package com.cynonex.app.sports.cricket

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiClient
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/** The jobs' tests run the app's own code against the stand-in data server on a loopback port. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(0)
        ApiClient.baseUrl = server.baseUrl
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper (posts, timers, network replies) for about the given app time. */
    fun settle(millis: Long = 3000) {
        // Each round is 100 ms of looper time plus 20 ms of real sleep for network threads: 3000
        // ms gives 30 rounds, and anything under 100 runs nothing.
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The texts a person sees under a view. */
    fun texts(view: View): List<String> = when {
        // isShown also checks ancestors, so everything under a hidden group is left out; empty
        // texts are kept.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
