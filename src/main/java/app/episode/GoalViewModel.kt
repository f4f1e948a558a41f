/*
 * Runs a daily goal and reminder settings screen. loadData fills one UI state from stored goal
 * settings, reminder settings and a usage stat. The setters edit that state in memory only.
 * saveSettings writes it back and schedules or cancels a 24-hour periodic WorkManager job that
 * runs DailyGoalNotificationWorker.
 */
package app.episode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.billing.NotificationTimes
import app.dao.LearningPreferences
import app.datasource.AppUsageDataSource
import app.datasource.DailyGoalDataSource
import app.question.data.AppUsageRepository
import app.question.data.DailyGoalRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import normeno.learning.data.local.LearningDatabase
import normeno.learning.data.remote.dto.account.DailyGoal
import normeno.learning.data.remote.dto.account.DailyRemainder
import normeno.learning.presentation.uistates.DailyGoalUIState
import normeno.learning.worker.DailyGoalNotificationWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit

class GoalViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Both sources are built on first use, so creating the view model does not touch preferences
     * or the database.
     */
    private val settings = lazy {
        DailyGoalRepository(DailyGoalDataSource(LearningPreferences.getInstance()))
    }
    private val repository = lazy {
        AppUsageRepository(AppUsageDataSource(LearningDatabase.create(app)))
    }

    private fun getSettings() = settings.value
    private fun getRepository() = repository.value

    /**
     * Every change goes through update and copy, and uiState exposes the state read-only.
     */
    private val uiStateFlow = MutableStateFlow(DailyGoalUIState())
    val uiState: StateFlow<DailyGoalUIState> get() = uiStateFlow.asStateFlow()

    /**
     * When the reminder is disabled, the job is cancelled both by tag and by unique name. When it
     * is enabled, REPLACE swaps any earlier chain with that name, so each save restarts the
     * timing.
     */
    private fun scheduleReminder(daily: DailyRemainder) {
        val workManager = WorkManager.getInstance(getApplication())
        if (!daily.isEnable) {
            workManager.cancelAllWorkByTag("DailyGoalNotificationWorker")
            workManager.cancelUniqueWork("DailyGoalNotificationWorker")
        } else {
            // This is the number of seconds until the first run. Later runs follow every 24 hours,
            // and a failed run is retried with exponential backoff starting at one hour.
            val delaySec: Long = NotificationTimes.getStartTimeForDailyGoaNotification(daily.remainderTime)

            val workRequest = PeriodicWorkRequest.Builder(
                DailyGoalNotificationWorker::class.java,
                24,
                TimeUnit.HOURS
            )
                .addTag("DailyGoalNotificationWorker")
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    1,
                    TimeUnit.HOURS
                )
                .setInitialDelay(delaySec, TimeUnit.SECONDS)
                .build()
            workManager.enqueueUniquePeriodicWork(
                "DailyGoalNotificationWorker",
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
            )
        }

    }

    /**
     * The reads sit inside the update lambda, which can run again if the state changes at the same
     * time. When not forced, isGoalListShowing is false. When forced, it is the negation of
     * selectedGoal.second; for example, second = false gives true. The reminder picker shows when
     * the stored time is 0 or the reminder is off.
     */
    fun loadData(isForced: Boolean) {
        viewModelScope.launch {
            uiStateFlow.update { uiState ->
                val reminder = getSettings().dailyRemainder
                val selectedGoal = getSettings().selectedGoal
                val stat = getRepository().getStat()
                uiState.copy(
                    goalList = getSettings().allDailyGoal,
                    selectedGoal = selectedGoal.first,
                    isReminderEnabled = reminder.isEnable,
                    reminderTime = reminder.remainderTime,
                    isGoalListShowing = if (isForced) !selectedGoal.second else isForced,
                    isSetReminderShowing = reminder.remainderTime == 0L || !reminder.isEnable,
                    goalStat = stat
                )
            }
        }
    }

    /**
     * This and the setters below change only the in-memory state until saveSettings runs.
     */
    fun updateGoalSelection(dailyGoal: DailyGoal) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(selectedGoal = dailyGoal) }
        }
    }

    fun updateReminderTime(calender: Calendar) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(reminderTime = calender.timeInMillis) }
        }
    }

    fun enableRemainder(isEnable: Boolean) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isReminderEnabled = isEnable) }
        }
    }
    fun updateIsSetReminderShowing(isSetReminderShowing: Boolean) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isSetReminderShowing = isSetReminderShowing) }
        }
    }
    fun updateIsGoalListShowing(isGoalListShowing: Boolean) {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isGoalListShowing = isGoalListShowing) }
        }
    }

    /**
     * A reminderTime of 0 is replaced by the current time; negating 0 still gives 0. Scheduling
     * happens before saving, and a null selectedGoal saves a null type.
     */
    fun saveSettings() {
        viewModelScope.launch {
            val dailyRemainder = DailyRemainder(
                uiStateFlow.value.isReminderEnabled,
                if (-uiState.value.reminderTime == 0L) {
                    System.currentTimeMillis()
                } else uiStateFlow.value.reminderTime
            )
            scheduleReminder(dailyRemainder)
            val selectedGoal = uiStateFlow.value.selectedGoal
            getSettings().save(selectedGoal?.type, dailyRemainder)
        }
    }
}
