/*
 * Holds daily-goal screen state: goalList and selectedGoal start null, reminders start enabled at
 * time zero, and both dialog flags start false.
 */
package normeno.learning.presentation.uistates

import androidx.annotation.Keep
import normeno.learning.data.remote.dto.account.DailyGoal

@Keep
data class DailyGoalUIState(
    val goalList: List<DailyGoal>? = null,
    val selectedGoal: DailyGoal? = null,
    val isReminderEnabled: Boolean = true,
    val reminderTime: Long = 0,
    val isGoalListShowing: Boolean = false,
    val isSetReminderShowing: Boolean = false,
    val goalStat: List<Long> = ArrayList(),
)
