package app.lesson.study;

import android.webkit.WebSettings;
import androidx.webkit.WebSettingsCompat;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * androidx.webkit sets algorithmic darkening through the WebView APK installed on a device; Robolectric has
 * no WebView APK, so the call throws there although the feature check (API 33+) says yes. This shadow hands
 * the setting to the framework's WebSettings, as the WebView APK does.
 */
@Implements(value = WebSettingsCompat.class, isInAndroidSdk = false)
public class WebViewApkShadow {
  @Implementation
  protected static void setAlgorithmicDarkeningAllowed(WebSettings settings, boolean allow) {
    settings.setAlgorithmicDarkeningAllowed(allow);
  }
}
