/*
 * Covers ActivitySettings: its switches and theme radios against the values stored in shared
 * preferences, the effect of those values on ActivityHomeMain when the user returns to it, and the
 * intents its five rows start. homeThenSettings() follows the real path: it opens settings from
 * the home menu and pauses and stops home. The tests can then restart and resume home and see
 * whether it picked up the new settings. The theme test changes the process-wide night mode and
 * puts it back in a finally block.
 */
package com.cynonex.app.sports.cricket.settings

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import com.cynonex.app.sports.cricket.AppTest
import com.cynonex.app.sports.cricket.R
import com.cynonex.app.sports.cricket.ui.activity.ActivityHomeMain
import com.cynonex.app.sports.cricket.ui.activity.ActivitySettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The settings screen, opened from the home menu. */
class SettingsTest : AppTest() {

    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("CricketRadha", Context.MODE_PRIVATE)

    private fun open(): ActivitySettings = Robolectric.buildActivity(
        ActivitySettings::class.java, Intent(RuntimeEnvironment.getApplication(), ActivitySettings::class.java)
    ).setup().get()

    /** Home, then its menu's settings; home is paused and stopped behind the settings screen. */
    private fun homeThenSettings(): Pair<ActivityController<ActivityHomeMain>, ActivitySettings> {
        val home = Robolectric.buildActivity(ActivityHomeMain::class.java).setup()
        settle()
        shadowOf(home.get()).clickMenuItem(R.id.action_settings)
        val intent = shadowOf(home.get()).nextStartedActivity
        home.pause().stop()
        return home to Robolectric.buildActivity(ActivitySettings::class.java, intent).setup().get()
    }

    @Test
    fun switchesShowTheSavedValuesAndWritingThemPersists() {
        // commit() writes before it returns, so the activity built next already sees these values.
        prefs.edit().putBoolean("LSC_AutoRefresh", false).putBoolean("PREVENT_PHONE_FROM_SLEEPING", true).commit()
        val binding = open().binding!!
        assertFalse(binding.autoRefreshSwitch.isChecked)
        assertTrue(binding.sleepSwitch.isChecked)
        // No AppTheme value is stored at this point, and the first theme radio is the one expected
        // to be checked.
        assertTrue(binding.themeRadio1.isChecked)
        assertTrue(texts(binding.root).contains("Version : 1.0.10"))

        binding.autoRefreshSwitch.performClick()
        binding.sleepSwitch.performClick()
        // Each click flips its switch, and the new state is expected to be saved at once: false
        // becomes true and true becomes false.
        assertTrue(prefs.getBoolean("LSC_AutoRefresh", false))
        assertFalse(prefs.getBoolean("PREVENT_PHONE_FROM_SLEEPING", true))
    }

    @Test
    fun turningAutoRefreshOffStopsTheHomeRefreshTimer() {
        val (home, settings) = homeThenSettings()
        settings.binding!!.autoRefreshSwitch.performClick()
        settle(500)
        settings.finish()
        home.restart().resume()
        // Captures the list object now. After a long settle, comparing identity with === rather
        // than equality shows that no refresh replaced it.
        val shown = home.get().completedFixtures

        settle(40_000)
        assertTrue("no fetch after turning it off", shown === home.get().completedFixtures)
    }

    @Test
    fun keepAwakeKeepsTheNextScreenOn() {
        val (home, settings) = homeThenSettings()
        settings.binding!!.sleepSwitch.performClick()
        settings.finish()
        home.restart().resume()
        // The flag is checked on home's window after home restarts and resumes, since home is the
        // screen shown once settings closes.
        assertTrue(home.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun choosingAThemePersistsItAndSetsTheNightMode() {
        val before = AppCompatDelegate.getDefaultNightMode()
        try {
            val binding = open().binding!!
            binding.themeRadio3.performClick()
            assertEquals(3, prefs.getInt("AppTheme", 0))
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            binding.themeRadio2.performClick()
            assertEquals(2, prefs.getInt("AppTheme", 0))
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
            // With Dark saved, a new start of the application applies it before any screen.
            binding.themeRadio3.performClick()
            // Resetting to follow-system first means the later YES can only come from onCreate
            // reading the saved theme 3.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            RuntimeEnvironment.getApplication().onCreate()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            // The default night mode is static state shared by all tests, so it is restored even
            // when an assertion fails.
            AppCompatDelegate.setDefaultNightMode(before)
        }
    }

    @Test
    fun eachRowStartsItsIntent() {
        val settings = open()
        val binding = settings.binding!!
        // Each click is followed at once by nextStartedActivity, which takes the intent that click
        // started, so started[i] belongs to row i.
        val started = listOf(binding.row0, binding.row1, binding.row2, binding.row3, binding.row4).map {
            it.performClick()
            shadowOf(settings).nextStartedActivity
        }
        val pkg = settings.packageName
        // The first row wraps, inside a chooser, an ACTION_SEND whose text is this package's store
        // page.
        assertEquals(Intent.ACTION_CHOOSER, started[0].action)
        val share = started[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=$pkg", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(Intent.ACTION_VIEW, started[1].action)
        assertEquals("market://details?id=$pkg", started[1].dataString)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started[2].action)
        assertEquals("package:$pkg", started[2].dataString)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started[3].action)
        assertEquals(pkg, started[3].getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertEquals(Intent.ACTION_SENDTO, started[4].action)
        assertEquals("mailto:", started[4].dataString)
    }
}
