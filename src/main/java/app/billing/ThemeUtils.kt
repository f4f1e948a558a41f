/*
 * Reads theme-dependent values from a Context: it resolves a theme attribute to its color data and
 * reports whether night mode is on.
 */
package app.billing

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.TypedValue

object ThemeUtils {
    /**
     * resolveAttribute follows references here, so data holds the final value; Color.RED is
     * returned when the attribute does not resolve or resolving throws.
     */
    fun getThemedColor(context: Context, attr: Int): Int {
        try {
            val typedValue = TypedValue()
            val theme = context.theme
            val wasResolved = theme.resolveAttribute(attr, typedValue, true)
            if (wasResolved) return typedValue.data
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Color.RED
    }

    /**
     * Only UI_MODE_NIGHT_YES gives true; undefined and any other masked value count as light.
     */
    fun isDarkTheme(activity: Context) =
            when (activity.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    true
                }

                Configuration.UI_MODE_NIGHT_NO -> {
                    false
                }

                Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    false
                }

                else -> false
            }
}
