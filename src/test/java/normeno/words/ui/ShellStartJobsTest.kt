/*
 * Checks what MyApplication's start leaves behind and one back-navigation flow in the shell, under
 * Robolectric. The local clock is set to midday before the class, so none of the scheduled work
 * comes due while the tests run. One test reads WorkManager's unique work entries, places a widget
 * and runs the widget update worker by hand with built WorkerParameters. Another writes the theme
 * preference and calls onCreate again, and the third pushes a chapter fragment and quits it
 * through its exit sheet. The @After resets the process-wide night mode, so the dark theme does
 * not carry into other tests.
 */
package normeno.words.ui

import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.practice.result.ChapterStarterFragment
import home.DictionaryAppStart
import kotlinx.coroutines.runBlocking
import normeno.learning.data.remote.dto.question.ChapterListItem
import normeno.words.DeviceTimeZone
import normeno.words.MyApplication
import normeno.words.R
import normeno.words.WordOfTheDayWidget
import normeno.words.worker.backup.LocalBackupWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.binding.ExitChapterConfirmationBinding
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executors

/** What MyApplication's start sets going (workers, the widget's update, the stored night mode) and the shell's chapter-exit result. */
@RunWith(RobolectricTestRunner::class)
class ShellStartJobsTest {
    companion object {
        /**
         * Before the application starts, which schedules the morning reminder, the local backup and the widget's update
         * for the next 08:00, 02:00 and 23:59; and the word of the day lasts until 23:59 (after it each draw takes
         * another word). At midday none of them comes due in the test, and the widget's redraw shows the day's word.
         */
        @BeforeClass
        @JvmStatic
        fun midday() = DeviceTimeZone.atLocalHour(12)
    }

    @After
    fun systemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * Every name is unique work, so single() fails when the start scheduled no entry or more than
     * one under it.
     */
    private fun scheduled(app: MyApplication, name: String): WorkInfo =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()

    @Test
    fun theStartSchedulesTheRemindersTheLocalBackupAndTheWidgetUpdateWhichRedrawsThePlacedWidget() {
        val app = DictionaryAppStart.startedOnce() as MyApplication
        for (reminder in listOf("DailyReminder", "after_noon_id", "night_id")) {
            assertEquals(WorkInfo.State.ENQUEUED, scheduled(app, reminder).state)
        }
        // The backup's periodic work is scheduled under its tag constant as the unique name.
        assertEquals(WorkInfo.State.ENQUEUED, scheduled(app, LocalBackupWorker.PERIODIC_TAG).state)

        // the widget is on the home screen; by midnight its word is stale (blanked here)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The widget is placed with its layout; its view already shows the day's word, which is
        // saved below before the text is blanked.
        val id = widgets.createWidget(WordOfTheDayWidget::class.java, R.layout.word_of_the_day_widget)
        val word = widgets.getViewFor(id).findViewById<TextView>(R.id.wordTv)
        val today = word.text.toString()
        word.text = ""
        // WorkManager runs the worker the start scheduled under "WidgetUpdateWorker"
        val workerClass = scheduled(app, "WidgetUpdateWorker").tags.single { it.endsWith("Worker") }
        val executor = Executors.newSingleThreadExecutor()
        // A future that is already complete answers every progress and foreground update, so the
        // worker never waits on them.
        val done = SettableFuture.create<Void>().apply { set(null) }
        // Built by hand to run the worker directly instead of through WorkManager's scheduler: no
        // input data or tags, run attempt 0.
        val parameters = WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> done }, ForegroundUpdater { _, _, _ -> done })
        val worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(app, workerClass, parameters)!!
        // runBlocking waits for doWork to finish, so the assertion sees its final result and
        // passes only on Success.
        assertTrue(runBlocking { (worker as androidx.work.CoroutineWorker).doWork() } is ListenableWorker.Result.Success)
        // The widget's views are redrawn asynchronously, so the test polls until the word equals
        // the one saved before blanking.
        DictionaryAppStart.waitFor { widgets.getViewFor(id).findViewById<TextView>(R.id.wordTv).text.toString() == today }
    }

    @Test
    fun theNextStartAppliesTheStoredDarkTheme() {
        val app = DictionaryAppStart.installModules() as MyApplication
        // commit writes synchronously, so the value is stored before onCreate reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.preference_key_dictionary_theme), app.getString(R.string.dark_theme_preference_value))
            .commit()
        // onCreate is called directly so the start runs again and applies the stored theme to the
        // default night mode.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun quittingAChapterFromItsExitSheetClosesTheChapter() {
        val main = MainShellStart.start()
        // An available, unfinished, non-premium chapter with one lesson.
        val chapter = ChapterListItem(id = "ch1", title = "Fruit", serial = 1, day = 1, episodeId = "e1",
            practicesCount = 0, lessonsCount = 1, points = 0, isDownloaded = false, isPremium = false, isAvailable = true, isFinished = false)
        // The fragment covers the whole content view and has a back stack entry under its tag, and
        // the final null check shows quitting removes it.
        main.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChapterStarterFragment.newInstance(chapter, false), "ChapterStarterFragment")
            .addToBackStack("ChapterStarterFragment").commit()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Back on the chapter opens the exit confirmation sheet rather than removing the fragment
        // at once.
        main.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("ExitChapConBottomSheet")!!
        ExitChapterConfirmationBinding.bind(sheet.requireView()).quitNowButton.performClick()
        // Advances the clock 400 ms so a delayed close after the quit tap has run before the
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertNull(main.supportFragmentManager.findFragmentByTag("ChapterStarterFragment"))
    }
}
