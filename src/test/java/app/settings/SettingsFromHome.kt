package app.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import normeno.words.R
import normeno.words.ui.MainShellStart
import normeno.words.ui.settings_pref.SettingsActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The way a user reaches the settings: the launcher, the home tab, its settings button. */
object SettingsFromHome {

    fun open(): SettingsActivity {
        val main = MainShellStart.start()
        // The home tab, selected from the start, opens once the dictionary database is ready.
        waitFor({ main.findViewById<View>(R.id.settings) }) { it != null }.performClick()
        val next: Intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, next).setup().get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 15_000
        var value = read()
        while (!done(value) && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
            value = read()
        }
        return value
    }

    /** The states of the work under a unique name or a tag, once it has finished. */
    fun finishedWork(name: String, byTag: Boolean = false): List<WorkInfo.State> {
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        return waitFor({
            (if (byTag) workManager.getWorkInfosByTag(name) else workManager.getWorkInfosForUniqueWork(name)).get().map { it.state }
        }) { states -> states.isNotEmpty() && states.all { it.isFinished } }
    }
}
