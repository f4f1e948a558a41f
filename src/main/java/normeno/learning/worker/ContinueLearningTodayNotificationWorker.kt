/*
 * Runs as a WorkManager coroutine job that first builds the notification title, then makes sure
 * the practice channel flag is set, calling NotificationChannels.init once if it is not. With the
 * flag set, it reads the stored finished-chapter data; if present it posts a notification opening
 * AppMainActivity, logs two analytics updates, and writes the chapter data back with a show time
 * moved one day ahead. doWork must fill notificationTitle before showPendingNotification runs,
 * because the builder reads that field. The job reports success only when a notification was
 * posted.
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

import app.billing.NotificationTimes.getContinueLearningNotificationShowTime
import app.billing.NotificationTimes.getHourOfDay
import app.billing.studyingLanguage

import app.dao.FinishedChapterInfo
import app.dao.LearningPreferences

import app.analytics.RemoteEventLogger

import app.resources.DrawableIds
import app.resources.NotificationChannels
import app.resources.StringResources

import java.util.Random

import normeno.words.ui.AppMainActivity

/**
 * Shows the "continue learning today" notification for the last finished chapter and stores
 * the next time it should be shown.
 */

class ContinueLearningTodayNotificationWorker(
    private val mContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(mContext, workerParams) {


    /**
     * Empty until doWork fills it; a show call made before that would post a notification with an
     * empty title.
     */
    private var notificationTitle = ""

    /**
     * Returns true whenever it is reached, so the worker's result depends only on whether chapter
     * data existed.
     */
    private fun showContinueLearningNotification(finishedChapterInfo: FinishedChapterInfo): Boolean {
        // nextFloat is in [0,1), so the id falls in 0..9999, e.g. 0.4567 gives 4567; it doubles as
        // the PendingIntent request code, and a repeated id replaces the earlier notification.
        val notificationId = (Random().nextFloat() * 10000).toInt()
        val intent = Intent(mContext, AppMainActivity::class.java)
        val contentText = mContext.getString(StringResources.start_learning)
        intent.run {
            action = "continue_learning_today"
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
            // makes it start in a fresh task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        // Combined with UPDATE_CURRENT below, so before Android 12 the flags are just
        // UPDATE_CURRENT, and from Android 12 they are UPDATE_CURRENT plus IMMUTABLE, which that
        // version requires.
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
            mContext.getString(StringResources.practice_notification_channel_id)
        )
            .setSmallIcon(DrawableIds.ic_notification_dictionary)
            .setContentTitle(notificationTitle)
            .setVibrate(longArrayOf())
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setChannelId(mContext.getString(StringResources.practice_notification_channel_id))
            .setContentText(contentText)
        // Only API 24 and 25 use the builder priority; from API 26 the channel's importance
        // governs instead.
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 26) {
            builder.priority = NotificationCompat.PRIORITY_HIGH
        }

        // next show time is computed from one day (in millis) after now
        val continueTodayNotificationTime = (System.currentTimeMillis() + 86400000L).getContinueLearningNotificationShowTime()

        NotificationManagerCompat.from(mContext).notify(notificationId, builder.build())
        RemoteEventLogger.getInstance().sendEvent("notification_sent", mapOf(Pair("notification_name", "continue_learning_today"), Pair("variant", "v1")))
        // Adds one to this user property for each notification posted here.
        RemoteEventLogger.getInstance().incrementUserProperties("- Push Sent", 1)
        // Keeps both point ids and replaces only the time, so the next show time is stored with
        // the same chapter.
        val updatedChapterInfo = FinishedChapterInfo(
            finishedChapterInfo.chapterIdToPoint,
            finishedChapterInfo.episodeIdToPoint,
            continueTodayNotificationTime
        )

        // With no preferences instance nothing is saved, yet the method still returns true.
        LearningPreferences.instance?.let {
            it.finishedChapterData = updatedChapterInfo
            val hourOfDayList = it.hourOfDayList;

            // An empty list is left untouched; a non-empty one must hold at least two entries,
            // since index 1 is overwritten with the hour of the new show time.
            if (hourOfDayList.isNotEmpty()) {
                hourOfDayList.apply {
                    set(1, continueTodayNotificationTime.getHourOfDay())
                }
            }

            // Assigned back through the property so its setter stores the edited list.
            it.hourOfDayList = hourOfDayList
        }
        return true
    }

    /**
     * Returns false when either the preferences instance or its finished-chapter data is null.
     */
    private fun showPendingNotification(): Boolean {
        val finishedChapterInfo = LearningPreferences.instance?.finishedChapterData
        finishedChapterInfo?.run {
            return showContinueLearningNotification(this)
        }
        return false
    }

    override suspend fun doWork(): Result {

        // Filled before the channel check, so both show paths see the same title built from the
        // studied language.
        notificationTitle = mContext.getString(
            StringResources.continue_learning_today_notification_title,
            studyingLanguage(applicationContext)
        )
        if (LearningPreferences.instance?.isPracticeNotificationChannelCreated == true) {
            val showStatus = showPendingNotification()
            return if (showStatus) {
                Result.success()
            } else {
                Result.failure()
            }
        } else {
            // init is expected to create the channels and set the flag, which is read again right
            // after; if it is still not true, control falls to the final failure.
            NotificationChannels.init(mContext)
            if (LearningPreferences.instance?.isPracticeNotificationChannelCreated == true) {
                val showStatus = showPendingNotification()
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
