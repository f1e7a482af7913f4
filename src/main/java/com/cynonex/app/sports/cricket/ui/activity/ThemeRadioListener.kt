package com.cynonex.app.sports.cricket.ui.activity

import android.content.Context
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import com.cynonex.app.sports.cricket.R

/**
 * Saves the checked theme as AppTheme 1, 2 or 3 (the order of the buttons: follow the system,
 * light, dark) and applies it.
 */
class ThemeRadioListener(private val activity: ActivitySettings) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // An id outside the three buttons saves nothing and leaves the theme as it is.
        val theme = when (checkedId) {
            R.id.theme_radio_1 -> 1
            R.id.theme_radio_2 -> 2
            R.id.theme_radio_3 -> 3
            else -> return
        }
        activity.applicationContext.getSharedPreferences("CricketRadha", Context.MODE_PRIVATE)
            .edit().putInt("AppTheme", theme).apply()
        // Saved before applying, so the choice survives a restart even if setDefaultNightMode
        // recreates the open activities.
        apply(theme)
    }

    companion object {
        /** Sets the night mode for a saved AppTheme; the application applies the saved one at each start. */
        fun apply(theme: Int) = AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                // Any value other than 1 or 2 gives dark.
                1 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                2 -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_YES
            }
        )
    }
}
