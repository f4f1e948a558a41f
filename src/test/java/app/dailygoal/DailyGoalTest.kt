/*
 * Drives GoalViewModel and the goal bottom sheet on the prepared learning app. It checks what a
 * save stores and what it does to the unique WorkManager work named DailyGoalNotificationWorker.
 * The waitFor helper polls a value while idling the main looper, so asynchronous loads, saves and
 * work queries finish before an assertion reads them. opened() builds a fresh view model and
 * returns its first loaded state, which is how each test reads back what an earlier save stored.
 */
package app.dailygoal

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.episode.GoalViewModel
import app.history.domain.AppUsageTime
import app.settings.SettingsFragment
import app.settings.SettingsFromHome
import home.DictionaryAppStart
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import normeno.learning.data.local.LearningDatabase
import leaderboard.LearningServerUsers
import normeno.learning.data.remote.dto.account.DailyGoal
import normeno.learning.presentation.uistates.DailyGoalUIState
import normeno.words.DeviceTimeZone
import normeno.words.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The daily goal sheet's settings as its view model loads and saves them, and the reminder it schedules. */
@RunWith(RobolectricTestRunner::class)
class DailyGoalTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // today is the same day for the test and for the sheet's stat, read a moment later: far from midnight
        DeviceTimeZone.atLocalHour(12)
        LearningServerUsers.prepareApp(app)
    }

    /**
     * Polls until done accepts the value or ten seconds pass. On timeout it returns the last value
     * read rather than throwing, so the caller's assertion reports what it saw.
     */
    private fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        var value = read()
        while (!done(value) && System.currentTimeMillis() < end) {
            // Idling runs main-thread work posted by the view model before the next read, and the
            // 10 ms sleep gives background work time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            value = read()
        }
        return value
    }

    /**
     * A new view model on each call, so the state comes from what was stored and not from an
     * earlier instance; the load counts as finished once goalList is set.
     */
    private fun opened(): DailyGoalUIState {
        val viewModel = GoalViewModel(app)
        viewModel.loadData(true)
        return waitFor({ viewModel.uiState.value }) { it.goalList != null }
    }

    /**
     * get() blocks on the query's future; an empty list means nothing is enqueued yet, so the wait
     * lasts until at least one entry exists.
     */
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
        // Only hour and minute are set, and the date, seconds and milliseconds stay at now, which
        // is why the reload is compared against this exact timeInMillis.
        val sevenThirty = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 7)
            set(Calendar.MINUTE, 30)
        }
        viewModel.updateGoalSelection(DailyGoal.SERIOUS)
        viewModel.updateReminderTime(sevenThirty)
        viewModel.saveSettings()
        // A single ENQUEUED entry shows that the save enqueued one unique reminder.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), reminderStates())

        val again = opened()
        assertEquals(DailyGoal.SERIOUS, again.selectedGoal)
        assertEquals(sevenThirty.timeInMillis, again.reminderTime)
        assertFalse(again.isGoalListShowing)
        assertFalse(again.isSetReminderShowing)
    }

    /** The sheet as the settings open it: the goals listed, the one tapped and the time picked saved. */
    @Test
    fun theSheetFromSettingsSavesTheGoalTappedAndThePickedTime() {
        val settings = SettingsFromHome.open()
        (settings.supportFragmentManager.findFragmentById(R.id.settingContainer) as SettingsFragment)
            .findPreference<Preference>("daily_goal")!!.performClick()
        val sheet = waitFor({ settings.supportFragmentManager.findFragmentByTag("GoalBottomSheet") as DialogFragment? }) { it?.view != null }!!
        val view = sheet.requireView()
        val list = waitFor({ view.findViewById<RecyclerView>(R.id.goal_list) }) { it.adapter!!.itemCount == 4 }
        // A RecyclerView makes no child rows until it is measured and laid out, and up to 4000 px
        // leaves room for all four goal rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title).text == app.getString(DailyGoal.SERIOUS.title) }.performClick()

        view.findViewById<View>(R.id.change_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = sheet.childFragmentManager.findFragmentByTag("GoalTimePickerDialogFragment") as DialogFragment
        (picker.dialog as TimePickerDialog).apply { updateTime(7, 30) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Either text is accepted because the format follows the device's 12- or 24-hour setting.
        waitFor({ view.findViewById<TextView>(R.id.time_text_view).text.toString() }) { it == "07:30" || it == "07:30 AM" }
        view.findViewById<View>(R.id.continue_button).performClick()

        // The save finishes asynchronously, so fresh states are read until the tapped goal
        // appears.
        val saved = waitFor({ opened() }) { it.selectedGoal == DailyGoal.SERIOUS }
        assertEquals(DailyGoal.SERIOUS, saved.selectedGoal)
        // Only hour and minute are compared, since the picker sets just those; the stored date is
        // not checked.
        assertEquals(7 to 30, Calendar.getInstance().apply { timeInMillis = saved.reminderTime }.let { it[Calendar.HOUR_OF_DAY] to it[Calendar.MINUTE] })
    }

    /** Turning the reminder off saves it off and cancels the scheduled reminder. */
    @Test
    fun reminderOffCancelsTheScheduledReminder() {
        val viewModel = GoalViewModel(app)
        // Any time is enough for the save to enqueue a reminder, so there is work for the next
        // save to cancel.
        viewModel.updateReminderTime(Calendar.getInstance())
        viewModel.saveSettings()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), reminderStates())

        viewModel.enableRemainder(false)
        viewModel.saveSettings()
        // Cancelling is asynchronous, so the states are re-read until the single entry turns from
        // ENQUEUED to CANCELLED.
        assertEquals(listOf(WorkInfo.State.CANCELLED),
            waitFor({ reminderStates() }) { it == listOf(WorkInfo.State.CANCELLED) })
        val again = opened()
        assertFalse(again.isReminderEnabled)
        assertTrue(again.isSetReminderShowing)
    }

    /** The sheet's seven-day stat runs from six days ago to today, a day without use reading 0. */
    @Test
    fun theWeeksUsageIsListedOldestDayFirst() {
        // Epoch seconds at local midnight today; each earlier day is 86,400 seconds back.
        val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        val usage = LearningDatabase.create(app).appUsageDao()
        DictionaryAppStart.offMain {
            usage.insertAppUsageTime(AppUsageTime(today - 6 * 86_400, 0, 60))
            usage.insertAppUsageTime(AppUsageTime(today - 2 * 86_400, 0, 300))
            usage.insertAppUsageTime(AppUsageTime(today, 0, 120))
        }
        // Six days ago falls at index 0 (60), two days ago at index 4 (300) and today at index 6
        // (120); the four days with no row read 0.
        assertEquals(listOf(60L, 0, 0, 0, 300, 0, 120), opened().goalStat)
    }

    /** The sheet from the settings comes back as it was when its screen is re-created, as on a rotation. */
    @Test
    fun theSheetComesBackWhenItsScreenIsRecreated() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        GoalBottomSheet(true).show(screen.get().supportFragmentManager, "GoalBottomSheet")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity, and the fragment manager restores the sheet
        // under its tag from saved state.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.get().supportFragmentManager.findFragmentByTag("GoalBottomSheet")!!
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.description_text).visibility)
    }
}
