/*
 * Runs the magic translate accessibility service under Robolectric and checks, through the window
 * manager's shadow, whether its bubble view is attached. Overlay permission and the preferences
 * are set before setupService, so the service sees them when it is created. The first test
 * switches the feature with the broadcast the notification sends; the second feeds the service
 * three click events to switch it on.
 */
package normeno.words.ui.magicTranslate.service

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import app.dictionary.AppPreferences
import home.DictionaryAppStart
import home.DictionaryAppStart.waitFor
import normeno.words.R
import normeno.words.worker.AppBroadcastReceiver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.concurrent.TimeUnit

/** Magic translate: the accessibility service's bubble over other apps, switched by the quick-access notification. */
@RunWith(RobolectricTestRunner::class)
class MagicTranslateTest {

    @Test
    fun theServiceShowsTheBubbleAndTheNotificationSwitchTurnsItOffAndOn() {
        val app = DictionaryAppStart.installModules()
        ShadowSettings.setCanDrawOverlays(true)
        AppPreferences.setEnableMagicTranslateTranslation(true)
        Robolectric.setupService(AccessibilityService::class.java)
        // The shadow lists the views added to the window manager, so the bubble counts as shown
        // while any of them contains a fab view.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        fun bubbleShown() = windows.views.any { it.findViewById<android.view.View>(R.id.fab) != null }
        assertTrue(bubbleShown())

        // the switch of the quick-access notification
        val toggle = Intent(app, AppBroadcastReceiver::class.java).setAction("magic_translation_ON_off_action")
        // Each broadcast flips the stored flag and removes or adds the bubble; the effect is
        // asynchronous, hence waitFor.
        app.sendBroadcast(toggle)
        waitFor { !bubbleShown() }
        assertFalse(AppPreferences.isEnableMagicTranslateTranslation())

        app.sendBroadcast(toggle)
        waitFor { bubbleShown() }
        assertTrue(AppPreferences.isEnableMagicTranslateTranslation())
    }

    @Test
    fun aTripleTapTurnsMagicTranslateOnWhenTheServiceStartsWithTripleTapOn() {
        DictionaryAppStart.installModules()
        ShadowSettings.setCanDrawOverlays(true)
        AppPreferences.setEnableMagicTranslateTranslation(false)
        // Triple tap on and translation off, so only the taps can turn translation on.
        AppPreferences.setBoolean("enable_triple_tap", true)
        val service = Robolectric.setupService(AccessibilityService::class.java)

        // three clicks in other apps, 10 ms apart
        repeat(3) {
            // Sleeping and advancing the main looper 10 ms each keeps both real and looper time
            // moving between the three clicks.
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            service.onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED))
        }
        assertTrue(AppPreferences.isEnableMagicTranslateTranslation())
    }
}
