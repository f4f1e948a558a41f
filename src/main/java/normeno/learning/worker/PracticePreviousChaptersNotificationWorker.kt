/*
 * Posts a notification asking the user to revisit earlier chapters; tapping it opens
 * AppMainActivity with its own action string. WorkManager runs doWork, which sets the title from a
 * resource plus the studying language. doWork then requires the practice channel flag in
 * LearningPreferences to be true, calling NotificationChannels.init once and re-reading the flag
 * if it is not. After posting, showNotification logs an analytics event and user-property
 * increment, clears the stored practiced-lesson session data and zeroes index 2 of hourOfDayList.
 */
package normeno.learning.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics.RemoteEventLogger
import app.billing.studyingLanguage
import app.dao.LearningPreferences
import app.resources.DrawableIds
import app.resources.NotificationChannels
import app.resources.StringResources
import java.util.Random
import normeno.words.ui.AppMainActivity

class PracticePreviousChaptersNotificationWorker(
    private val mContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(mContext, workerParams) {

    /**
     * Assigned in doWork before tryShowNotification and used as the content title, so
     * showNotification depends on doWork having run first.
     */
    private var title = ""

    companion object {
    }

    private fun showNotification(): Boolean {
        // nextFloat returns a value in [0, 1), giving ids 0..9999; 0.0821 becomes 821. The id
        // doubles as the PendingIntent request code.
        val notificationId = (Random().nextFloat() * 10000).toInt()
        val intent = Intent(mContext, AppMainActivity::class.java)
        intent.action = "practice_previous_lessons"
        // Starting an activity from a worker's context needs NEW_TASK, and CLEAR_TASK removes the
        // app's existing task so the activity starts fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // On API 31 and above a mutability flag must be given, hence IMMUTABLE; UPDATE_CURRENT
        // replaces extras of a matching pending intent.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        val pendingIntent = PendingIntent.getActivity(
            mContext, notificationId, intent, flag
        )
        val contentText = "${mContext.getString(StringResources.practice_now)}"
        val builder = NotificationCompat.Builder(
            mContext,
            mContext.getString(StringResources.practice_notification_channel_id)
        ).apply {
            setSmallIcon(DrawableIds.ic_notification_dictionary)
            setContentTitle(title)
            setVibrate(LongArray(0))
            setAutoCancel(true)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setContentIntent(pendingIntent)
            setChannelId(mContext.getString(StringResources.practice_notification_channel_id))
            setContentText(contentText)
            // Priority only matters on API 24 and 25; on API 26 and later the channel's importance
            // controls alerting.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            ) {
                @Suppress("DEPRECATION")
                priority = NotificationCompat.PRIORITY_HIGH
            }
        }
        with(NotificationManagerCompat.from(mContext)) {
            notify(notificationId, builder.build())
        }
        RemoteEventLogger.getInstance().sendEvent(
            eventName = "notification_sent",
            params = mapOf(
                "notification_name" to "practice_previous_chapters",
                "variant" to "v1",
            )
        )
        RemoteEventLogger.getInstance().incrementUserProperties("- Push Sent", 1)
        // If getInstance returns null, none of these resets happen, yet the method still reports
        // success.
        LearningPreferences.getInstance()?.let {
            it.practicedLessonSessionData = null
            val hourOfDayList = it.hourOfDayList
            // Read-modify-write: index 2 is set to 0 and the whole list is assigned back so the
            // setter receives it.
            hourOfDayList[2] = 0
            it.hourOfDayList = hourOfDayList
        }
        // No path here returns false, so the only failure result from doWork comes from the
        // channel flag staying unset.
        return true
    }

    private fun tryShowNotification(): Boolean {
        return showNotification()
    }

    override suspend fun doWork(): Result {
        title = "${mContext.getString(
            StringResources.practice_old_lessons_notification_title,
            studyingLanguage(applicationContext)
        )}"
        if (LearningPreferences.getInstance()?.isPracticeNotificationChannelCreated == true) {
            if (tryShowNotification()) return Result.success() else return Result.failure()
        } else {
            // Runs when the flag is false or preferences are null; success is then decided by
            // reading the flag a second time.
            NotificationChannels.init(mContext)
            if (LearningPreferences.getInstance()?.isPracticeNotificationChannelCreated == true) {
                if (tryShowNotification()) return Result.success() else return Result.failure()
            } else return Result.failure()
        }
    }
}
