/*
 * Runs the daily reminder worker directly with hand-built WorkerParameters, then reads the
 * notification it posted, id 7000, from Robolectric's notification manager. The text before the
 * first colon is looked up in the dictionary database, and then the notification's two action
 * PendingIntents are fired in turn. Both actions finish asynchronously after send(), so each
 * effect is polled with waitFor rather than read once.
 */
package normeno.words.worker

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.dictionary.AppPreferences
import app.dictionary.DictionaryDatabase
import home.DictionaryAppStart
import home.DictionaryAppStart.offMain
import home.DictionaryAppStart.waitFor
import kotlinx.coroutines.runBlocking
import normeno.learning.core.data.database.AppDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.Executors

/** The daily word reminder as WorkManager runs it, and the Save action of its notification. */
@RunWith(RobolectricTestRunner::class)
class WordReminderTest {

    /**
     * Returns an already-completed future, so the progress and foreground updaters handed to the
     * worker answer at once without doing anything.
     */
    private fun done() = SettableFuture.create<Void>().apply { set(null) }

    @Test
    fun theReminderShowsADictionaryWordWhoseActionsSaveItAndTurnTheReminderOff() {
        val app = DictionaryAppStart.startedOnce()
        val executor = Executors.newSingleThreadExecutor()
        // The input data carries "work_key_param" set to "DailyReminder". The other arguments (no
        // tags, run attempt 0, one single-thread executor used for both executors) fill what the
        // WorkerParameters constructor requires.
        val parameters = WorkerParameters(UUID.randomUUID(), workDataOf("work_key_param" to "DailyReminder"),
            emptyList(), WorkerParameters.RuntimeExtras(), 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(), ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() })
        // doWork is a suspend function, so runBlocking runs it on the test thread; a Success
        // result is required before the notification is looked up.
        assertTrue(runBlocking { NotificationWorker(app, parameters).doWork() } is androidx.work.ListenableWorker.Result.Success)

        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotification(7000)
        // "Word: meaning"
        val word = notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString().substringBefore(":")
        // The assertion below takes a positive id as proof that the notified word exists in the
        // dictionary.
        val wordId = DictionaryDatabase.getInstance(app).getWordID(word)
        assertTrue("a dictionary word: $word", wordId > 0)

        val save = notification.actions[1]
        assertEquals(app.getString(normeno.words.R.string.save), save.title.toString())
        // Firing the Save PendingIntent stores the word away from the test thread, so the check
        // below polls; offMain keeps the DAO query off the main thread.
        save.actionIntent.send()
        val words = AppDataBase.getInstance(app).wordDao()
        waitFor { offMain { words.checkExistingWordId(wordId, 1) } > 0 }

        // its other action turns this reminder off (the morning reminder's setting, on by default)
        notification.actions[0].actionIntent.send()
        // Polls until the "morning_key" preference reads false, because the first action's effect
        // also lands asynchronously.
        waitFor { !AppPreferences.getBoolean("morning_key") }
    }
}
