/*
 * Maps the stored theme preference string to an AppCompatDelegate night mode and to a display
 * summary. getThemeFromPreferences reads the default shared preferences and hands the value to
 * getTheme, which accepts only the dark, light and system values defined in string resources and
 * throws for anything else.
 */
package theme

import android.content.Context
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager

import java.security.InvalidParameterException

import normeno.words.R

class ThemeResolver(private val context: Context) {
    fun getTheme(selectedTheme: String): Int {
        // Accepted values come from string resources read on every call, and an unknown value
        // fails fast with InvalidParameterException.
        val isThemeAvailable = selectedTheme == context.getString(
            R.string.dark_theme_preference_value
        ) || selectedTheme == context.getString(
            R.string.light_theme_preference_value
        ) || selectedTheme == context.getString(
            R.string.system_theme_preference_value
        )

        if (!isThemeAvailable) {
            throw InvalidParameterException("Theme not defined for $selectedTheme")
        }

        return when (selectedTheme) {
            context.getString(
                R.string.dark_theme_preference_value
            ) -> AppCompatDelegate.MODE_NIGHT_YES
            context.getString(
                R.string.light_theme_preference_value
            ) -> AppCompatDelegate.MODE_NIGHT_NO

            context.getString(
                R.string.system_theme_preference_value
            ) -> {
                // API 29 and up follow the system dark setting, while older devices fall back to
                // the battery-saver-driven night mode.
                if (Build.VERSION.SDK_INT >= 29) {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                } else { // Android 9 and below
                    AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                }
            }
            else -> throw InvalidParameterException("Theme not defined for $selectedTheme")
        }
    }

    fun getThemeFromPreferences(): Int {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val defaultTheme = context.getString(R.string.system_theme_preference_value)

        // The elvis fallback applies only if getString returns null; an unrecognized stored string
        // still throws from getTheme.
        return preferences.getString(
            context.getString(R.string.preference_key_dictionary_theme),
            defaultTheme
        )?.let { getTheme(it) } ?: AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }

    /**
     * Unlike getTheme this never throws: null or unknown values get the system theme summary.
     */
    fun getThemeSummaryForPreference(preferenceValue: String?): String {
        return when (preferenceValue) {
            context.getString(R.string.dark_theme_preference_value) -> context.getString(R.string.dark_theme_summary)
            context.getString(R.string.light_theme_preference_value) -> context.getString(R.string.light_theme_summary)
            else -> context.getString(R.string.system_theme_summary)
        }
    }
}
