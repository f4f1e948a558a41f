package app.dailygoal

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.episode.GoalViewModel
import app.history.domain.AppUsageTime
import home.DictionaryAppStart
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import normeno.learning.data.local.LearningDatabase
import leaderboard.LearningServerUsers
import normeno.learning.data.remote.dto.account.DailyGoal
import normeno.learning.presentation.uistates.DailyGoalUIState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The daily goal sheet's settings as its view model loads and saves them, and the reminder it schedules. */
@RunWith(RobolectricTestRunner::class)
class DailyGoalTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LearningServerUsers.prepareApp(app)
    }

    private fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        var value = read()
        while (!done(value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            value = read()
        }
        return value
    }

    private fun opened(): DailyGoalUIState {
        val viewModel = GoalViewModel(app)
        viewModel.loadData(true)
        return waitFor({ viewModel.uiState.value }) { it.goalList != null }
    }

    private fun reminderStates(): List<WorkInfo.State> = waitFor({
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("DailyGoalNotificationWorker").get().map { it.state }
    }) { it.isNotEmpty() }

    @Test
    fun savedGoalAndReminderComeBackAndTheReminderIsScheduled() {
        val first = opened()
        assertEquals(listOf(DailyGoal.CASUAL, DailyGoal.REGULAR, DailyGoal.SERIOUS, DailyGoal.INTENSE), first.goalList)
        // Nothing saved yet: the regular goal is proposed, the list and the reminder prompt are open.
        assertEquals(DailyGoal.REGULAR, first.selectedGoal)
        assertTrue(first.isGoalListShowing)
        assertTrue(first.isSetReminderShowing)

        val viewModel = GoalViewModel(app)
        val sevenThirty = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 7)
            set(Calendar.MINUTE, 30)
        }
        viewModel.updateGoalSelection(DailyGoal.SERIOUS)
        viewModel.updateReminderTime(sevenThirty)
        viewModel.saveSettings()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), reminderStates())

        val again = opened()
        assertEquals(DailyGoal.SERIOUS, again.selectedGoal)
        assertEquals(sevenThirty.timeInMillis, again.reminderTime)
        assertFalse(again.isGoalListShowing)
        assertFalse(again.isSetReminderShowing)
    }

    /** Turning the reminder off saves it off and cancels the scheduled reminder. */
    @Test
    fun reminderOffCancelsTheScheduledReminder() {
        val viewModel = GoalViewModel(app)
        viewModel.updateReminderTime(Calendar.getInstance())
        viewModel.saveSettings()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), reminderStates())

        viewModel.enableRemainder(false)
        viewModel.saveSettings()
        assertEquals(listOf(WorkInfo.State.CANCELLED),
            waitFor({ reminderStates() }) { it == listOf(WorkInfo.State.CANCELLED) })
        val again = opened()
        assertFalse(again.isReminderEnabled)
        assertTrue(again.isSetReminderShowing)
    }

    /** The sheet's seven-day stat runs from six days ago to today, a day without use reading 0. */
    @Test
    fun theWeeksUsageIsListedOldestDayFirst() {
        val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        val usage = LearningDatabase.create(app).appUsageDao()
        DictionaryAppStart.offMain {
            usage.insertAppUsageTime(AppUsageTime(today - 6 * 86_400, 0, 60))
            usage.insertAppUsageTime(AppUsageTime(today - 2 * 86_400, 0, 300))
            usage.insertAppUsageTime(AppUsageTime(today, 0, 120))
        }
        assertEquals(listOf(60L, 0, 0, 0, 300, 0, 120), opened().goalStat)
    }
}
