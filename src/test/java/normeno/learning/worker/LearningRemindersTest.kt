package normeno.learning.worker

import android.app.Notification
import android.app.NotificationManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.allepisodes.AllEpisodesFragment
import app.chapterview.ChapterView
import app.dao.LearningPreferences
import app.dao.UnfinishedChapterData
import app.gameprogress.GameProgressController
import app.gameprogress.ImageFileDecoderShadow
import app.lesson.study.StudyMoreFragment
import app.quiz.adapters.QuestionPages.findAll
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.normeno.account.AuthManager
import kotlinx.coroutines.runBlocking
import leaderboard.LearningServerUsers
import normeno.learning.presentation.ui.components.game_progress.GameProgressState
import normeno.words.DeviceTimeZone
import normeno.words.ui.AppMainActivity
import normeno.words.ui.MainShellStart
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.LearningServer
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors

/** The learning reminders a signed-in user's start schedules, run as WorkManager runs them, and where their notifications lead. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ImageFileDecoderShadow::class]) // the course map shows the image file it saved
class LearningRemindersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        // the start schedules the vocabulary, lessons and daily streak reminders for 21:00 and 22:00 today; past that
        // hour their delay is negative and WorkManager runs them at once: at midday they wait for their runs here
        DeviceTimeZone.atLocalHour(12)
        Locale.setDefault(Locale.ENGLISH)
        RuntimeEnvironment.setQualifiers("en")
        AuthManager.getInstance().saveAuthenticationToken(LearningServerUsers.signIn(LearningServer.shared(), "reminders").second)
        // frames come as the clock moves: the map's pulse restarts itself on each end, which an unpaused frame clock runs endlessly
        ShadowChoreographer.setPaused(true)
        // a new process: the course map's shared load state starts over, not at an earlier test's map
        GameProgressController.liveLoadDataState.value = GameProgressState.NORMAL
    }

    private fun run(workerClass: String): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val done = SettableFuture.create<Void>().apply { set(null) }
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> done }, ForegroundUpdater { _, _, _ -> done })
        val worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(app, workerClass, parameters)
        return runBlocking { (worker as CoroutineWorker).doWork() }
    }

    private fun scheduled(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().filter { it.state == WorkInfo.State.ENQUEUED }

    /** The user taps the one notification posted (with [action]): the main screen opens with its intent. */
    private fun tapNotification(action: String? = null): AppMainActivity {
        val notification: Notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { action == null || shadowOf(it.contentIntent).savedIntent.action == action }
        return Robolectric.buildActivity(AppMainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
    }

    @Test
    fun theStartSchedulesTheDailyStreakReminderWhichOpensTheCourseTab() {
        MainShellStart.start()
        val scheduled = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("DailyStrikeNotificationWorker").get().filter { it.state == WorkInfo.State.ENQUEUED } }
        MainShellStart.waitFor { scheduled().isNotEmpty() }
        assertTrue(run(scheduled().single().tags.single { "." in it }) is ListenableWorker.Result.Success)

        val main = tapNotification()
        MainShellStart.waitFor { main.supportFragmentManager.findFragmentByTag("GameProgress")?.view != null }
        assertEquals(R.id.course_nav, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    @Test
    fun aFirstRunSchedulesTheLessonsAndVocabularyRemindersAndTheLessonsOneOpensTheLessonsList() {
        MainShellStart.start()
        val reminders = listOf("vocabulary_notification_channel", "lessons_notification_channel")
        MainShellStart.waitFor { reminders.all { scheduled(it).isNotEmpty() } }
        val shown = System.currentTimeMillis()
        reminders.forEach { assertTrue(run(scheduled(it).single().tags.single { "." in it }) is ListenableWorker.Result.Success) }
        // each stores when it showed: the next start within 7 days schedules it no more
        LearningPreferences.getInstance().run { assertTrue(lessonReminderNotificationLastShowTime >= shown && vocabularyReminderNotificationLastShowTime >= shown) }
        // what the lessons notification reads: the studied language's lessons
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { shadowOf(it.contentIntent).savedIntent.action == "practice_general_lessons" }.extras
        assertTrue(posted.getCharSequence(Notification.EXTRA_TITLE).toString().matches(Regex("Practise your \\S+ lessons")))
        assertEquals("Practise now to remember what you learned.", posted.getCharSequence(Notification.EXTRA_TEXT).toString())

        val main = tapNotification("practice_general_lessons")
        MainShellStart.waitFor { main.supportFragmentManager.findFragmentByTag("StudyMoreFragment")?.view != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("StudyMoreFragment") is StudyMoreFragment)
    }

    @Test
    fun thePreviousChaptersReminderOpensAllEpisodes() {
        MainShellStart.start()
        assertTrue(run(PracticePreviousChaptersNotificationWorker::class.java.name) is ListenableWorker.Result.Success)

        val main = tapNotification()
        MainShellStart.waitFor { main.supportFragmentManager.findFragmentByTag("AllEpisodes")?.view != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("AllEpisodes") is AllEpisodesFragment)
    }

    @Test
    fun theFinishChapterReminderStaysScheduledAtTheNextStartAndOpensTheUnfinishedChapterOnTheMap() {
        // a chapter started and left before its end (its reminder due in 6 hours, as the starter sets it), then the next start
        LearningPreferences.getInstance().unfinishedChapterData = UnfinishedChapterData(1, "ep1", "ch1", System.currentTimeMillis() + 6 * 3_600_000L)
        val earlier = scheduled("DailyStrikeNotificationWorker").map { it.id }
        val first = MainShellStart.start()
        // the course map opened and drawn in this process before the tap: the tap's new map doesn't take this map's loaded state for its own
        first.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.course_nav
        home.DictionaryAppStart.waitFor { first.supportFragmentManager.findFragmentByTag("GameProgress")?.view?.findViewById<ViewGroup>(R.id.game_base)?.children.orEmpty().any { it is AppCompatImageView && it.id !in setOf(R.id.game_map, R.id.pv) } }
        // the daily streak's is the start's last reminder: the ones before it no longer cancel this one
        MainShellStart.waitFor { scheduled("DailyStrikeNotificationWorker").any { it.id !in earlier } }
        assertTrue(run(scheduled("finish_chapter_notification").single().tags.single { "." in it }) is ListenableWorker.Result.Success)

        val main = tapNotification()
        val popUp = {
            main.supportFragmentManager.findFragmentByTag("GameProgress")?.view?.findViewById<ViewGroup>(R.id.game_base)
                ?.children?.filterIsInstance<ChapterView>()?.singleOrNull()
        }
        // the first of the episode's three chapters (the map may redraw its pop-up while it loads)
        home.DictionaryAppStart.waitFor { popUp()?.findAll<TextView>()?.any { it.text.toString() == "1/3" } == true }
    }
}

