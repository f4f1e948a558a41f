/*
 * Posts one notification asking the user to practice lessons, which opens AppMainActivity when
 * tapped, and then records that it was sent. WorkManager calls doWork. doWork builds the title
 * field from a string resource and the studying language, then checks the lessons channel flag in
 * LearningPreferences. If that flag is not set, it calls NotificationChannels.init once and reads
 * the flag again before posting. showNotification posts the notification, sends an analytics event
 * and a user-property increment, then resets index 4 of two preference lists and stores the send
 * time.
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

class PracticeLessonsNotificationWorker(
    private val mContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(mContext, workerParams) {

    /**
     * doWork fills this before calling tryShowNotification, and showNotification reads it as the
     * content title, so the order of those two steps matters.
     */
    private var title = ""

    companion object {
    }

    private fun showNotification(): Boolean {
        // nextFloat is in [0, 1), so the id falls in 0..9999; for example 0.4567 gives 4567. The
        // same number is the PendingIntent request code, so a repeated id reuses that slot.
        val notificationId = (Random().nextFloat() * 10000).toInt()
        val intent = Intent(mContext, AppMainActivity::class.java)
        intent.action = "practice_general_lessons"
        // NEW_TASK is required to start an activity from a non-activity context, and together with
        // CLEAR_TASK it clears any existing task so AppMainActivity becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // From API 31 a mutability flag is mandatory, so IMMUTABLE is added there; UPDATE_CURRENT
        // makes a matching existing PendingIntent take this intent's extras.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        val pendingIntent = PendingIntent.getActivity(
            mContext, notificationId, intent, flag
        )
        val contentText = "${mContext.getString(StringResources.practice_lessons_now)}"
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
            // Only API 24 and 25 read this priority; from API 26 the channel's importance decides
            // how the notification alerts.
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
                "notification_name" to "practice_lessons",
                "variant" to "v1",
            )
        )
        RemoteEventLogger.getInstance().incrementUserProperties("- Push Sent", 1)
        // When no preferences instance exists this bookkeeping is skipped, but the notification
        // has already been posted and the method still returns true.
        LearningPreferences.getInstance()?.let {
            val hourOfDayList = it.hourOfDayList
            // The list is read, index 4 is set to 0, and the list is assigned back so the
            // property's setter receives the change; index 4 of dayOfYearList is handled the same
            // way.
            hourOfDayList[4] = 0
            it.hourOfDayList = hourOfDayList
            val dayOfYearList = it.dayOfYearList
            dayOfYearList[4] = 0
            it.dayOfYearList = dayOfYearList
            it.lessonReminderNotificationLastShowTime = System.currentTimeMillis()
        }
        // Every path that reaches here returns true, so doWork returns failure only when the
        // channel flag is still not true after init.
        return true
    }

    private fun tryShowNotification(): Boolean {
        return showNotification()
    }

    override suspend fun doWork(): Result {
        title = "${mContext.getString(StringResources.practice_lessons, studyingLanguage(applicationContext))}"
        if (LearningPreferences.getInstance()?.isLessonsNotificationChannelCreated == true) {
            if (tryShowNotification()) return Result.success() else return Result.failure()
        } else {
            // Reached when the flag is false or the preferences instance is null; the flag is read
            // again afterwards because posting depends on that second reading.
            NotificationChannels.init(mContext)
            if (LearningPreferences.getInstance()?.isLessonsNotificationChannelCreated == true) {
                if (tryShowNotification()) return Result.success() else return Result.failure()
            } else return Result.failure()
        }
    }
}
