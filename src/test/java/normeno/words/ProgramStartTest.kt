/*
 * Follows the program's start as the launcher would: it resolves the launch intent, builds
 * DictionaryActivity, takes the intent that activity started, and builds AppMainActivity from it.
 * The second test reads the notification channels with no activity built. Those channels must
 * therefore come from the application's own start-up.
 */
package normeno.words

import android.app.NotificationManager
import app.resources.StringResources
import normeno.words.dictionary.pro.DictionaryActivity
import normeno.words.ui.AppMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start: the launcher entry opens DictionaryActivity, which hands on to the main shell. */
@RunWith(RobolectricTestRunner::class)
class ProgramStartTest {

    @Test
    fun launcherOpensTheMainShellWithItsTabs() {
        val context = RuntimeEnvironment.getApplication()
        // The manifest's application class is in use, so MyApplication has been created before the
        // test body runs.
        assertTrue(context is MyApplication)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(DictionaryActivity::class.java.name, launch.component!!.className)

        val launcher = Robolectric.buildActivity(DictionaryActivity::class.java, launch).setup().get()
        // Robolectric records started activities instead of launching them. The next recorded one
        // is the hand-off to the shell, which setup then creates, starts and resumes.
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(AppMainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(AppMainActivity::class.java, next).setup().get()
        // The home tab's view is there once the shell's layout has been inflated.
        assertNotNull(main.findViewById(R.id.home_nav))
    }

    @Test
    fun theStartCreatesTheDailyStrikeAndDailyGoalChannels() {
        val context = RuntimeEnvironment.getApplication()
        val channels = context.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }
        // Channel ids come from string resources, so they are compared with the resolved strings.
        assertTrue(channels.contains(context.getString(StringResources.daily_strike_notification_channel_id)))
        assertTrue(channels.contains(context.getString(StringResources.daily_goal_notification_channel_id)))
    }
}
