/*
 * Inflates a weekly goal stat layout and labels its columns with weekday names. The labels run
 * backward from today, with one label per calendar day. The labelling happens once, at
 * construction.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ArrayRes
import ui.binding.DailyGoalStatViewBinding
import java.util.Calendar

class DailyGoalStatView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    private val binding = DailyGoalStatViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val dayNames = resources.getStringArray(ArrayRes.learning_goal_stat_days)
    /**
     * Index 0 gets today and index 6 gets six days ago. So the list runs from sixthLabel down to
     * firstLabel, and the last entry is dailyGoalTitle.
     */
    private val dayLabels = listOf(
        binding.sixthLabel,
        binding.fifthLabel,
        binding.fourthLabel,
        binding.thirdLabel,
        binding.secondLabel,
        binding.firstLabel,
        binding.dailyGoalTitle
    )
    /**
     * The seven bars are listed from seventhProgress down to firstProgress, mirroring the reversed
     * order of dayLabels.
     */
    private val goalProgresses = listOf(
        binding.seventhProgress,
        binding.sixthProgress,
        binding.fifthProgress,
        binding.fourthProgress,
        binding.thirdProgress,
        binding.secondProgress,
        binding.firstProgress
    )

    init {
        updateDayLabels()
    }

    /**
     * Labels reflect the date at inflation time. They are not refreshed if the day changes while
     * the view is shown.
     */
    private fun updateDayLabels() {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        for (i in 0 until 7) {
            val day = calendar.get(Calendar.DAY_OF_WEEK)
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), whatever firstDayOfWeek is set to.
            // So dayNames needs seven entries starting with Sunday; for a Wednesday (4),
            // dayNames[3] is used.
            dayLabels[i].text = dayNames[day - 1]
            // Steps back one calendar day for each label.
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }
    }
}
