/*
 * Posts a reminder notification for the stored unfinished chapter, then logs that it was sent.
 * doWork fails when LearningPreferences has no instance, and succeeds without posting when no
 * chapter is stored. Before posting, it makes sure the practice channel exists. It then builds an
 * intent to AppMainActivity carrying the chapter's episode and chapter ids, wraps it in a
 * PendingIntent keyed by the chapter number, and posts the notification under that same number.
 * The analytics event goes out only after notify has been called.
 */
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
import app.resources.DrawableIds
import app.resources.NotificationChannels
import app.resources.StringResources
import normeno.words.ui.AppMainActivity

/**
 * Reminds the user of the chapter left unfinished (LearningPreferences.unfinishedChapterData); the
 * notification opens AppMainActivity with the action "finish_chapter" on that chapter's episode and
 * pop-up. Nothing is posted once the chapter is finished, since finishing clears that data.
 */
class FinishChapterNotificationWorker(
    private val mContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(mContext, workerParams) {

    override suspend fun doWork(): Result {
        val preferences = LearningPreferences.getInstance() ?: return Result.failure()
        val chapter = preferences.unfinishedChapterData ?: return Result.success()
        // The channel is created only when the preference flag says it has not been created yet.
        if (!preferences.isPracticeNotificationChannelCreated) NotificationChannels.init(mContext)
        // The flag is read again after init, so if creating the channel did not set it, the work
        // fails instead of posting.
        if (!preferences.isPracticeNotificationChannelCreated) return Result.failure()
        val intent = Intent(mContext, AppMainActivity::class.java)
        intent.action = "finish_chapter"
        intent.putExtra("unfinished_chapter_episode_id", chapter.unfinishedEpisodeId)
        intent.putExtra("unfinished_chapter_id", chapter.unfinishedChapterId)
        // CLEAR_TASK only takes effect together with NEW_TASK, so tapping the notification opens
        // AppMainActivity as the only activity in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // From Android 12 (S) a PendingIntent must declare its mutability, so IMMUTABLE is added
        // there. UPDATE_CURRENT makes a matching existing PendingIntent take the new extras.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The request code is the chapter number, so each chapter gets its own PendingIntent. A
        // second run for chapter 3 reuses chapter 3's PendingIntent and refreshes its ids.
        val pendingIntent = PendingIntent.getActivity(mContext, chapter.unfinishedChapterNo, intent, flag)
        val channelId = mContext.getString(StringResources.practice_notification_channel_id)
        val builder = NotificationCompat.Builder(mContext, channelId)
            .setSmallIcon(DrawableIds.ic_notification_dictionary)
            .setContentTitle(mContext.getString(StringResources.finish_chapter_notification_title))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        // The notification id is also the chapter number, so reposting for the same chapter
        // replaces the earlier notification instead of adding another.
        NotificationManagerCompat.from(mContext).notify(chapter.unfinishedChapterNo, builder.build())
        RemoteEventLogger.getInstance().sendEvent(
            eventName = "notification_sent",
            params = mapOf("notification_name" to "finish_chapter", "variant" to "v1")
        )
        // Reached only after notify, so a success here means a notification was posted.
        return Result.success()
    }
}
