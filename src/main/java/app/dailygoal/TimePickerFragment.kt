/*
 * Shows a time picker dialog opened at the device's current hour and minute, in 24-hour or 12-hour
 * form per the user's setting, and reports the chosen time to the parent fragment manager as a
 * fragment result.
 */
package app.dailygoal

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class TimePickerFragment : DialogFragment(),
    TimePickerDialog.OnTimeSetListener {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        val hour: Int = c.get(Calendar.HOUR_OF_DAY)
        val minute: Int = c.get(Calendar.MINUTE)
        // Create a new instance of TimePickerDialog and return it
        return TimePickerDialog(
            activity, this, hour, minute,
            DateFormat.is24HourFormat(activity)
        )
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // Listeners on the "GoalTimePickerDialogFragment" key receive hourOfDay (0 to 23) under
        // "hour_of_day" and the minute under "picker_minute".
        parentFragmentManager.setFragmentResult(
            "GoalTimePickerDialogFragment",
            bundleOf("hour_of_day" to hourOfDay, "picker_minute" to minute)
        )
    }

    companion object {

    }

}
