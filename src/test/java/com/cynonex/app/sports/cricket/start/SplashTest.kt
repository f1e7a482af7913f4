/*
 * Checks the launch path of ActivitySplash under Robolectric's connectivity shadow. Online, it
 * starts ActivityHomeMain and finishes. Offline, it shows a toast and a dialog that cannot be
 * cancelled. The dialog's retry checks the network again: it shows a fresh dialog while still
 * offline and goes home once the network is back. Both the exit button and the back key finish the
 * splash without starting anything.
 */
package com.cynonex.app.sports.cricket.start

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import com.cynonex.app.sports.cricket.AppTest
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.ui.activity.ActivityHomeMain
import com.cynonex.app.sports.cricket.ui.activity.ActivitySplash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SplashTest : AppTest() {

    private val manager =
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The offline tests set the active network to null through this shadow, so the app sees no
     * connection.
     */
    private val connectivity = shadowOf(manager)

    /** As the launcher starts the app. */
    private fun launch(): ActivitySplash {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), ActivitySplash::class.java)
        return Robolectric.buildActivity(ActivitySplash::class.java, intent).setup().get()
    }

    @Test
    fun onlineGoesHomeAndFinishes() {
        val splash = launch()
        settle()
        assertEquals(ActivityHomeMain::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun offlineShowsTheDialogAndRetryGoesHomeOnceTheNetworkIsBack() {
        // The current network info is saved so the same value can be restored later to simulate
        // coming back online.
        val online = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val splash = launch()
        settle(500)
        assertEquals("Network not connected!", ShadowToast.getTextOfLatestToast())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)

        // still offline: retry shows the dialog again and goes nowhere
        dialog.findViewById<View>(R.id.dialog_retry)!!.performClick()
        settle(500)
        val again = ShadowDialog.getLatestDialog()
        // assertNotSame shows that retry built a new dialog rather than leaving the old one up.
        assertNotSame(dialog, again)
        assertTrue(again.isShowing)
        assertNull(shadowOf(splash).nextStartedActivity)

        connectivity.setActiveNetworkInfo(online)
        again.findViewById<View>(R.id.dialog_retry)!!.performClick()
        settle()
        assertFalse(again.isShowing)
        assertEquals(ActivityHomeMain::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun offlineExitButtonAndBackOnTheDialogLeave() {
        connectivity.setActiveNetworkInfo(null)
        val splash = launch()
        // No settle is needed here, because the dialog is already showing once setup() returns.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.dialog_exit)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)

        val other = launch()
        val otherDialog = ShadowDialog.getLatestDialog()
        // Back is sent to the dialog itself. It is expected to close the dialog and also finish
        // the splash.
        otherDialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(otherDialog.isShowing)
        assertTrue(other.isFinishing)
        assertNull(shadowOf(other).nextStartedActivity)
    }
}
