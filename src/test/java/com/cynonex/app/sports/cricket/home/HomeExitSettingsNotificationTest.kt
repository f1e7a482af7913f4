/*
 * ActivityHomeMain is launched as the splash launches it, and the tests cover the exit sheet on
 * back, the app reference, the settings menu entry, the daily notification request, and the dialog
 * after a denial. The request is gated on a time stored in the shared preferences file. A second
 * launch on the same day reads that time and skips the request.
 */
package com.cynonex.app.sports.cricket.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.cynonex.app.sports.cricket.AppTest
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.ui.activity.ActivityHomeMain
import com.cynonex.app.sports.cricket.ui.activity.ActivitySettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HomeExitSettingsNotificationTest : AppTest() {

    /** As the splash starts home. */
    private fun launch(): ActivityHomeMain {
        // An Intent with no extras, as the splash uses to start home.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityHomeMain::class.java)
        return Robolectric.buildActivity(ActivityHomeMain::class.java, intent).setup().get()
    }

    @Test
    fun backShowsTheExitSheetWhoseButtonsCloseItOrSendTheTaskBack() {
        val home = launch()
        // Back goes through the dispatcher, so home shows its sheet instead of finishing.
        home.onBackPressedDispatcher.onBackPressed()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertTrue(texts(sheet.window!!.decorView).containsAll(listOf("Do you want to exit?", "Exit", "Cancel")))

        sheet.findViewById<View>(R.id.sheet_cancel)!!.performClick()
        assertFalse(sheet.isShowing)
        assertFalse(shadowOf(home).isTaskMovedToBack)

        // The same sheet object is shown again, which is why sheet still refers to it here.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(sheet.isShowing)
        // Exit sends the task to the back, so home stays alive behind other apps instead of being
        // finished.
        sheet.findViewById<View>(R.id.sheet_exit)!!.performClick()
        assertFalse(sheet.isShowing)
        assertTrue(shadowOf(home).isTaskMovedToBack)
        assertFalse(home.isFinishing)
    }

    /**
     * assertSame requires the very Application instance Robolectric created, not just an equal
     * one.
     */
    @Test
    fun screensHoldTheRunningApplication() = assertSame(RuntimeEnvironment.getApplication(), launch().app)

    @Test
    fun settingsMenuOpensSettings() {
        val home = launch()
        shadowOf(home).clickMenuItem(R.id.action_settings)
        assertEquals(ActivitySettings::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFirstLaunchOfADayAsksForNotificationsOnce() {
        // The first launch requests only POST_NOTIFICATIONS, with request code 101, the code the
        // result handling below uses.
        val first = shadowOf(launch()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), first.requestedPermissions.toList())
        assertEquals(101, first.requestCode)
        // A second launch on the same day requests nothing, so lastRequestedPermission is null.
        assertNull(shadowOf(launch()).lastRequestedPermission)

        // a launch on a later day asks again
        RuntimeEnvironment.getApplication().getSharedPreferences("CricketRadha", Context.MODE_PRIVATE).edit()
            .putLong("LSC_TodayDate", System.currentTimeMillis() - 86_400_000L).commit()
        // The stored time is now minus 86,400,000 ms, one day back, so this launch counts as a new
        // day and requests again.
        assertEquals(101, shadowOf(launch()).lastRequestedPermission.requestCode)
    }

    @Test
    fun aDenialWithoutRationaleShowsTheDialogThatOpensNotificationSettings() {
        val home = launch()
        val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)

        // an interrupted request has no results: no dialog
        home.onRequestPermissionsResult(101, permissions, IntArray(0))
        assertNull(ShadowDialog.getLatestDialog())

        // with a rationale to show, no dialog
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        home.onRequestPermissionsResult(101, permissions, denied)
        assertNull(ShadowDialog.getLatestDialog())

        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false)
        // A denial with no rationale to show is the only case here that opens the dialog.
        home.onRequestPermissionsResult(101, permissions, denied)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("Allow notifications to get match updates."))

        // Clicking mBtnFeedback closes the dialog and starts the system screen for this package's
        // notification settings, naming the package in the platform's APP_PACKAGE extra.
        dialog.findViewById<View>(R.id.mBtnFeedback)!!.performClick()
        assertFalse(dialog.isShowing)
        val opened = shadowOf(home).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", opened.action)
        assertEquals(home.packageName, opened.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }
}
