package com.cynonex.app.sports.cricket

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiClient
import com.cynonex.app.sports.cricket.ui.activity.ActivitySplash
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part of a launch (README's start command, not a test): the stand-in data server on a
 * loopback port, then ActivitySplash as the launcher starts it, following each activity it starts.
 * Each screen's visible texts are printed and its picture saved under app/target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun launch() {
        val server = StubServer.start(0)
        ApiClient.baseUrl = server.baseUrl
        var activity: Activity = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        // At most five screens are visited; it stops early when a screen starts nothing or starts
        // an intent without a component.
        for (screen in 1..5) {
            settle()
            show(screen, activity)
            val next = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: break
            // The intent is handed to the new activity so its extras reach it as on a device.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
        }
        server.stop()
    }

    /** Lets the app's timers, posts and network replies run for a few seconds. */
    private fun settle() {
        // 60 rounds make six seconds of looper time and three seconds of real sleep.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun show(screen: Int, activity: Activity) {
        val root = activity.window.decorView
        println("== screen $screen: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        // createBitmap throws if the decor view has zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; the screen number prefix keeps the files
        // in visit order.
        val file = File("target/screens/$screen-${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Unlike AppTest.texts, this trims each text and drops empty ones.
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
