package normeno.learning.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics.RemoteEventLogger
import app.dao.LearningPreferences
import app.dictionary.AppPreferences
import app.resources.DrawableIds
import app.resources.NotificationChannels
import app.resources.StringResources
import normeno.words.ui.AppMainActivity

/**
 * Posts the daily streak reminder (scheduled by AppMainActivity for 22:00); the notification opens
 * AppMainActivity with the action "daily_strike". The text follows the app language.
 */
class DailyStrikeNotificationWorker(
    private val mContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(mContext, workerParams) {

    override suspend fun doWork(): Result {
        val preferences = LearningPreferences.getInstance() ?: return Result.failure()
        if (!preferences.isDailyStrikeNotificationChannelCreated) NotificationChannels.init(mContext)
        if (!preferences.isDailyStrikeNotificationChannelCreated) return Result.failure()
        val intent = Intent(mContext, AppMainActivity::class.java)
        intent.action = "daily_strike"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(mContext, NOTIFICATION_ID, intent, flag)
        val description = if (AppPreferences.getAppLanguage() == "bn") {
            StringResources.learning_daily_streak_notification_description_bn
        } else {
            StringResources.learning_daily_streak_notification_description
        }
        val channelId = mContext.getString(StringResources.daily_strike_notification_channel_id)
        val builder = NotificationCompat.Builder(mContext, channelId)
            .setSmallIcon(DrawableIds.ic_notification_dictionary)
            .setContentText(mContext.getString(description))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        NotificationManagerCompat.from(mContext).notify(NOTIFICATION_ID, builder.build())
        RemoteEventLogger.getInstance().sendEvent(
            eventName = "notification_sent",
            params = mapOf("notification_name" to "daily_strike", "variant" to "v1")
        )
        return Result.success()
    }

    companion object {
        private const val NOTIFICATION_ID = 2200
    }
}
