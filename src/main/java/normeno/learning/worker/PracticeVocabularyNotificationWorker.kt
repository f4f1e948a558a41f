/*
 * Posts a vocabulary practice notification and records that it was sent; tapping the notification
 * opens AppMainActivity. WorkManager calls doWork. doWork posts only when the vocabulary channel
 * flag in LearningPreferences is true, and if it is not, it calls NotificationChannels.init once
 * and checks again. showNotification takes both the title and the text from string resources, then
 * posts through NotificationManagerCompat and reports an analytics event and a user-property
 * increment. Last, it zeroes index 3 of hourOfDayList and dayOfYearList and stores the current
 * time as the last vocabulary reminder time.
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
import app.dao.LearningPreferences
import app.resources.DrawableIds
import app.resources.NotificationChannels
import app.resources.StringResources
import java.util.Random
import normeno.words.ui.AppMainActivity

class PracticeVocabularyNotificationWorker(
    private val mContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(mContext, workerParams) {

    companion object {
    }

    private fun showNotification(): Boolean {
        // nextFloat yields [0, 1), so ids range over 0..9999; for example 0.9999 gives 9999. The
        // id is also the PendingIntent request code, so equal ids share one pending intent.
        val notificationId = (Random().nextFloat() * 10000).toInt()
        val intent = Intent(mContext, AppMainActivity::class.java)
        intent.action = "practice_vocabulary"
        // NEW_TASK is needed when launching from a non-activity context, and CLEAR_TASK then
        // clears the app's existing task before AppMainActivity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // API 31 and later require an explicit mutability flag, so IMMUTABLE is added;
        // UPDATE_CURRENT updates extras on a matching existing pending intent.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        val pendingIntent = PendingIntent.getActivity(
            mContext, notificationId, intent, flag
        )
        val contentText = mContext.getString(StringResources.practice_now)
        // Unlike the other practice reminders, this title is a fixed resource with no language
        // argument, so doWork sets no title field first.
        val vocabularyTitle =
            mContext.getString(StringResources.practice_vocabulary)
        val builder = NotificationCompat.Builder(
            mContext,
            mContext.getString(StringResources.practice_notification_channel_id)
        ).apply {
            setSmallIcon(DrawableIds.ic_notification_dictionary)
            setContentTitle(vocabularyTitle)
            setVibrate(LongArray(0))
            setAutoCancel(true)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setContentIntent(pendingIntent)
            setChannelId(mContext.getString(StringResources.practice_notification_channel_id))
            setContentText(contentText)
            // The priority applies only on API 24 and 25; on API 26 and later the notification
            // channel's importance governs alerts.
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
                "notification_name" to "practice_vocabulary",
                "variant" to "v1",
            )
        )
        RemoteEventLogger.getInstance().incrementUserProperties("- Push Sent", 1)
        // A null preferences instance skips the resets and the timestamp, but the notification is
        // still posted and true is returned.
        LearningPreferences.getInstance()?.let {
            val hourOfDayList = it.hourOfDayList
            // Each list is read, index 3 is set to 0, and the list is assigned back so the
            // property setter gets the change.
            hourOfDayList[3] = 0
            it.hourOfDayList = hourOfDayList
            val dayOfYearList = it.dayOfYearList
            dayOfYearList[3] = 0
            it.dayOfYearList = dayOfYearList
            it.vocabularyReminderNotificationLastShowTime = System.currentTimeMillis()
        }
        // Every path that reaches here returns true, so doWork fails only when the channel flag
        // remains unset after init.
        return true
    }

    private fun tryShowNotification(): Boolean {
        return showNotification()
    }

    override suspend fun doWork(): Result {
        if (LearningPreferences.getInstance()?.isVocabularyNotificationChannelCreated == true) {
            if (tryShowNotification()) return Result.success() else return Result.failure()
        } else {
            // Reached when the flag is false or preferences are null; posting then depends on
            // re-reading the flag.
            NotificationChannels.init(mContext)
            if (LearningPreferences.getInstance()?.isVocabularyNotificationChannelCreated == true) {
                if (tryShowNotification()) return Result.success() else return Result.failure()
            } else return Result.failure()
        }
    }
}
