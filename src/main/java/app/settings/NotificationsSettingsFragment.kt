/*
 * Turns the daily reminder switches into scheduled or cancelled reminder work and logs each change
 * as an analytics event. At creation the preferences are inflated from XML and the toolbar title
 * is set. While resumed, the fragment listens on the preference manager's shared preferences, and
 * each reminder key maps to a fixed hour, slot number, worker id and tag that are passed to
 * scheduleNotification. That method either enqueues NotificationWorker or cancels by id, and it
 * names the event through getNotificationName(id).
 */
package app.settings

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.analytics.RemoteEventLogger
import app.dictionary.AppPreferences
import app.helpers.cancelNotificationById
import app.helpers.enqueueReminderWorker
import app.helpers.getLocalNotifyTime
import app.helpers.getNotificationName
import normeno.words.R
import normeno.words.ui.settings_pref.SettingsActivity
import normeno.words.worker.NotificationWorker
import java.time.LocalTime

class NotificationsSettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    private var sharedPrefs: SharedPreferences? = null

    /**
     * The id is what cancellation matches on, so a slot must use the same id when it is switched
     * on and off. With no context attached, scheduling or cancelling is skipped but the event is
     * still logged. For example, turning night_key on enqueues work for 20:00 with id night_id and
     * tag 5, then logs turn_on_ plus getNotificationName("night_id") plus _notification.
     */
    private fun scheduleNotification(enable: Boolean, notifyTime: LocalTime, id: String, tag: Long) {
        if (enable) {
            context?.let { wrappedContext ->
                wrappedContext.enqueueReminderWorker(
                    notifyTime,
                    NotificationWorker::class.java, id, enable, true, tag
                )
            }
            RemoteEventLogger.getInstance(context).sendEvent(
                "turn_on_" + getNotificationName(id) + "_notification",
                mapOf("source" to "NotificationsSettings")
            )
        } else {
            context?.let { wrappedContext ->
                wrappedContext.cancelNotificationById(id)
            }
            RemoteEventLogger.getInstance(context).sendEvent(
                "turn_off_" + getNotificationName(id) + "_notification",
                mapOf("source" to "NotificationsSettings")
            )
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.notifications_settings_pref)
        activity?.let {
            // The preferences are looked up only when an activity is attached; otherwise
            // sharedPrefs stays null.
            sharedPrefs = PreferenceManager.getDefaultSharedPreferences(it)
        }
        (activity as SettingsActivity).setUpToolbar(getString(R.string.notifications))
    }

    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Listening is active only between resume and pause, so toggles are acted on only while this
     * screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "morning_key" -> {
                // The enabled state is reread from AppPreferences by key, not from the
                // sharedPreferences argument.
                val isEnable = AppPreferences.getBoolean(key)
                // The first two arguments give 8:00, and the trailing 1 is the same number as this
                // slot's tag. The later slots follow the same pattern from 12:00 with slot 2 up to
                // 23:00 with slot 6.
                scheduleNotification(isEnable, getLocalNotifyTime(8, 0, 1),
                    "DailyReminder", 1)
            }
            "noon_key" -> {
                val isEnable = AppPreferences.getBoolean(key)
                scheduleNotification(isEnable, getLocalNotifyTime(12, 0, 2),
                    "noon_id", 2)
            }
            "after_noon_key" -> {
                val isEnable = AppPreferences.getBoolean(key)
                scheduleNotification(isEnable, getLocalNotifyTime(15, 0, 3),
                    "after_noon_id", 3)
            }
            "evening_key" -> {
                val isEnable = AppPreferences.getBoolean(key)
                scheduleNotification(isEnable, getLocalNotifyTime(18, 0, 4),
                    "evening_id", 4)
            }
            "night_key" -> {
                val isEnable = AppPreferences.getBoolean(key)
                scheduleNotification(isEnable, getLocalNotifyTime(20, 0, 5),
                    "night_id", 5)
            }
            "mid_night_key" -> {
                val isEnable = AppPreferences.getBoolean(key)
                scheduleNotification(isEnable, getLocalNotifyTime(23, 0, 6),
                    "mid_night_id", 6)
            }
            "popup_notification" -> {
                // The popup setting only logs events; nothing is scheduled or cancelled for it.
                val isEnable = AppPreferences.getBoolean(key)
                if (isEnable) {
                    RemoteEventLogger.getInstance(context).sendEvent(
                        "turn_on_silent_notification",
                        mapOf("source" to "NotificationsSettings")
                    )
                } else {
                    RemoteEventLogger.getInstance(context).sendEvent(
                        "turn_off_silent_notification",
                        mapOf("source" to "NotificationsSettings")
                    )
                }
            }
        }
    }

    /**
     * Restores the general settings title that onCreatePreferences replaced; the cast requires the
     * host to be SettingsActivity.
     */
    override fun onDestroy() {
        (activity as SettingsActivity).setUpToolbar(getString(R.string.action_settings))
        super.onDestroy()
    }

    companion object {
        fun newInstance(): NotificationsSettingsFragment {
            return NotificationsSettingsFragment()
        }
    }
}
