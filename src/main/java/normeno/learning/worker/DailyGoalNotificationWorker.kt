/*
 * Runs as a WorkManager coroutine job that makes sure the daily goal channel flag is set, calling
 * NotificationChannels.init once if it is not. It then reads the daily reminder settings through a
 * DailyGoalDataSource over LearningPreferences. When the reminder is enabled, it posts a
 * notification opening AppMainActivity with action "daily_goal". The title and text come from one
 * of two resource sets, chosen by ModuleBridge.isEnglishLanguageCallback. The job succeeds only
 * when a notification is posted; a disabled reminder or a missing channel flag yields failure.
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

import app.billing.ModuleBridge

import app.dao.LearningPreferences

import app.datasource.DailyGoalDataSource

import app.resources.DrawableIds
import app.resources.NotificationChannels
import app.resources.StringResources

import java.util.Random

import normeno.words.ui.AppMainActivity

/**
 * Shows the daily goal reminder notification when the daily reminder is enabled.
 */

class DailyGoalNotificationWorker(
    private val mContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(mContext, workerParams) {

    /**
     * Built on first access and at most once per worker instance; it is handed
     * LearningPreferences.instance as is, which may be null.
     */
    private val dailyGoalSettings = lazy {
        DailyGoalDataSource(LearningPreferences.instance)
    }

    /**
     * Every settings read goes through this accessor, so all of them share the single lazily built
     * data source.
     */
    private fun getDailyGoalSettings() = dailyGoalSettings.value

    private fun showDailyGoalNotification(): Boolean {
        // Same 0..9999 id range as the other worker; the id is also the PendingIntent request
        // code.
        val notificationId = (Random().nextFloat() * 10000).toInt()
        val intent = Intent(mContext, AppMainActivity::class.java)
        // A missing callback counts as not English, e.g. null gives the _bn title and description,
        // and a callback returning true gives the plain ones.
        val englishLanguageCallback = ModuleBridge.isEnglishLanguageCallback
        val autoGenerateNotificationTitle =
            englishLanguageCallback != null
                    && englishLanguageCallback.isEnglish()
        val notificationTitle = mContext.getString(
            if (autoGenerateNotificationTitle) {
                StringResources.learning_goal_notification_title
            } else {
                StringResources.learning_goal_notification_title_bn
            }
        )
        val notificationDescription = mContext.getString(
            if (autoGenerateNotificationTitle) {
                StringResources.learning_goal_notification_description
            } else {
                StringResources.learning_goal_notification_description_bn
            }
        )
        intent.run {
            action = "daily_goal"
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        // Before Android 12 the flags end up as UPDATE_CURRENT alone; from Android 12 they are
        // UPDATE_CURRENT plus IMMUTABLE.
        val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_IMMUTABLE
        }

        val pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT or flag
        val pendingIntent = PendingIntent.getActivity(
            mContext,
            notificationId,
            intent,
            pendingIntentFlag
        )
        val builder = NotificationCompat.Builder(
            mContext,
            mContext.getString(StringResources.daily_goal_notification_channel_id)
        )
            .setSmallIcon(DrawableIds.ic_notification_dictionary)
            .setContentTitle(notificationTitle)
            .setVibrate(longArrayOf())
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setChannelId(mContext.getString(StringResources.daily_goal_notification_channel_id))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(notificationDescription)
            )
            .setContentText(notificationDescription)
        // Priority matters only on API 24–25; later versions take importance from the channel.
        if (Build.VERSION.SDK_INT in 24..25) {
            builder.priority = NotificationCompat.PRIORITY_HIGH
        }
        NotificationManagerCompat.from(mContext).notify(notificationId, builder.build())
        // Always true once notify is called; failure cases are decided by the callers.
        return true
    }

    /**
     * Returns false without posting anything when the reminder is disabled, which doWork turns
     * into a failure.
     */
    private fun showIfReminderEnabled(): Boolean {
        val reminderSettings = getDailyGoalSettings().getDailyRemainder()
        return if (reminderSettings.isEnable) {
            showDailyGoalNotification()
        } else {
            false
        }
    }

    override suspend fun doWork(): Result {
        // check whether the daily goal notification channel is created; if not, create it
        if (LearningPreferences.instance?.isDailyGoalNotificationChannelCreated == true) {
            val showStatus = showIfReminderEnabled()
            return if (showStatus) {
                Result.success()
            } else {
                Result.failure()
            }
        } else {
            // After init the flag is read again; if it is still not true, control falls to the
            // final failure.
            NotificationChannels.init(mContext)
            if (LearningPreferences.instance?.isDailyGoalNotificationChannelCreated == true) {
                val showStatus = showIfReminderEnabled()
                return if (showStatus) {
                    Result.success()
                } else {
                    Result.failure()
                }
            }
        }

        // Reached only when the channel flag stayed unset even after init.
        return Result.failure()
    }

    companion object
}
