/*
 * Turns on web content darkening so pages follow the app's dark appearance. On API level S and
 * above it allows algorithmic darkening when the WebView supports it. On older levels it forces
 * dark mode only when the app theme is dark and the feature is available.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.billing.ThemeUtils

class LearningWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                // On this path the dark-theme check is left to the WebView, so this only allows
                // darkening rather than forcing it.
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
            }
        } else {
            val isDarkTheme = ThemeUtils.isDarkTheme(context)
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                if (isDarkTheme) {
                    // A light theme leaves the force-dark setting unchanged.
                    WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
                }
            }
        }
    }
}
