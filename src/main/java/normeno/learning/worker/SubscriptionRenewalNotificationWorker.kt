/*
 * Schedules and posts reminders about an expiring premium subscription. The companion Scheduler
 * reads the stored account's premium end time. When ten or fewer whole days remain, it builds a
 * localized title and description and enqueues one uniquely named 24-hour periodic job, delayed to
 * start near 21:00, replacing any earlier job of that name. Each run of the worker first makes
 * sure preferences report the notification channel as created, initialising channels once if not.
 * It then posts a notification that opens AppMainActivity with the "renew_subscription" action and
 * logs a remote event. Exceptions are recorded to Crashlytics and turned into failure results
 * instead of being rethrown.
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
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.Instant
import java.util.Calendar
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import app.resources.DrawableIds
import app.resources.NotificationChannels
import app.resources.StringResources
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import normeno.learning.data.remote.dto.account.UserAccountDataItem
import normeno.learning.utils.learning_exceptions.NotifySubscriptionRenewalException
import normeno.words.ui.AppMainActivity
import app.analytics.RemoteEventLogger
import app.dao.LearningPreferences

// This class is a CoroutineWorker that is used to send notifications to users whose subscription is about to expire or has expired.

class SubscriptionRenewalNotificationWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * Proceeds straight to the notification only when preferences exist and the channel flag is
     * set; otherwise it runs channel setup and re-reads preferences, failing if they are still
     * null or the flag is still unset.
     */
    override suspend fun doWork(): Result {
        val learningPreferences = LearningPreferences.getInstance()
        return if (learningPreferences != null && learningPreferences.renewSubscriptionNotificationChannelCreated) {
            tryAndShowNotification()
        } else {
            NotificationChannels.init(applicationContext)
            val learningPreferencesResatrted = LearningPreferences.getInstance()
            if (learningPreferencesResatrted?.renewSubscriptionNotificationChannelCreated == true)
                tryAndShowNotification()
            else
                Result.failure()
        }
    }

    /**
     * Maps sendNotification's boolean onto a WorkManager Result; any Exception that escapes is
     * wrapped in NotifySubscriptionRenewalException, recorded, and reported as failure.
     */
    private fun tryAndShowNotification(): Result {
        return try {
            val hasSentNotification = sendNotification()
            if (hasSentNotification) Result.success() else Result.failure()
        } catch (e: Exception) {
            e.printStackTrace()
            val notifySubscriptionRenewalException =
                NotifySubscriptionRenewalException("Failed to tryAndShowNotification!", e)
            FirebaseCrashlytics.getInstance().recordException(notifySubscriptionRenewalException)
            Result.failure()
        }
    }

    private fun sendNotification(): Boolean {
        return try {
            // nextFloat is in [0, 1), so the id falls in 0..9999; it is reused as the
            // PendingIntent request code, and an equal id replaces an already shown notification.
            val notificationId = (Random().nextFloat() * 10000).toInt()
            val contentIntent =
                Intent(applicationContext, AppMainActivity::class.java).apply {
                    action = "renew_subscription"
                    // NEW_TASK allows starting an activity from this non-activity context, and
                    // CLEAR_TASK discards the existing task so the main activity starts fresh.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                applicationContext,
                notificationId,
                contentIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            // These keys must match the ones the Scheduler writes into the input Data; a missing
            // key yields null, which leaves the title or text empty.
            val inboxMessage: String? = inputData.getString("DESCRIPTION")
            val title: String? = inputData.getString("TITLE")
            val builder = NotificationCompat.Builder(
                applicationContext,
                applicationContext.getString(StringResources.subscription_renewal_notification_channel_id)
            )
                .setSmallIcon(DrawableIds.ic_notification_dictionary)
                .setContentTitle(title)
                .setVibrate(LongArray(0))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setChannelId(applicationContext.getString(StringResources.subscription_renewal_notification_channel_id))
                .setContentText(inboxMessage)

            // Priority is set only on API 24–25; from API 26 a notification's importance comes
            // from its channel instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    builder.priority = NotificationCompat.PRIORITY_HIGH
                }
            }
            with(NotificationManagerCompat.from(applicationContext)) {
                notify(notificationId, builder.build())
            }

            // Reached only if notify returned without throwing, so the event counts posted
            // notifications, not failed attempts.
            RemoteEventLogger.getInstance().sendEvent(
                "notification_sent",
                mapOf(Pair("notification_name", "subscription_renew"))
            )

            true
        } catch (e: Exception) {
            e.printStackTrace()
            val notifySubscriptionRenewalException =
                NotifySubscriptionRenewalException("Failed to sendNotification!", e)
            FirebaseCrashlytics.getInstance().recordException(notifySubscriptionRenewalException)
            false
        }
    }

    companion object Scheduler {

        /**
         * result.get() blocks until the enqueue operation finishes; it is called from the
         * completion listener, so the operation is already done by then.
         */
        private fun logOperationResult(operation1: Operation) {
            StringBuilder().append("SUBS RENEW operation1 = ")
                .append(operation1.result.get())
        }

        private const val unique_work_name = "SUBS_RENEW_WORK_NAME"
        private const val unique_work_tag = "SUBS_RENEW_OUTPUT"

        fun subscriptionRenewalNotification(context: Context) {
            val userAccountData: UserAccountDataItem? =
                LearningPreferences.getInstance()?.userAccountData
            // A null account, a missing flag or a non-premium account schedules nothing and leaves
            // any existing job untouched.
            if (userAccountData?.premium != true) {
                return
            }
            if (userAccountData.premiumUntil == null) return
            val premiumUntil = userAccountData.premiumUntil
            // Expects ISO-8601 instant text; a parse failure throws DateTimeParseException, which
            // is not caught here and reaches the caller.
            val premiumUntilMillis = Instant.parse(premiumUntil).toEpochMilli()
            StringBuilder().append("premiumUntilMillis = ")
                .append(premiumUntilMillis)
            val remainingTimeInMillis = premiumUntilMillis - System.currentTimeMillis()
            // Integer division truncates toward zero, for example 36 hours gives 1, minus 36 hours
            // gives -1, and minus 20 hours gives 0, so a subscription that ended less than a day
            // ago counts as today.
            val remainingDays = (remainingTimeInMillis / (24 * 60 * 60 * 1000))
            StringBuilder().append("remainingDays = ")
                .append(remainingDays)

            // More than ten whole days left means no reminder is scheduled.
            if (remainingDays > 10L)
                return

            val target = Calendar.getInstance()
            target[Calendar.HOUR_OF_DAY] = 21
            target[Calendar.MINUTE] = 0
            target[Calendar.SECOND] = 0

            // First run at 21:00 today, or a day from now if that time has already passed
            val time =
                if (target.timeInMillis < System.currentTimeMillis()) System.currentTimeMillis() + 24 * 60 * 60 * 1000 else target.timeInMillis
            // Example: if called at 19:30 the delay is 1.5 hours; if called at 22:00 it is 24
            // hours, so the first run is at 22:00 the next day rather than 21:00.
            val delayTimeInMillis = time - System.currentTimeMillis()

            // Runs are held back while the battery is low.
            val constraints = Constraints.Builder().setRequiresBatteryNotLow(true).build()

            val messageString =
                context.getString(StringResources.learning_subscription_renewal_descriptions_v2)
            // Uses the singular for -1, 0 and 1, though 0 takes the separate today title below, so
            // only ±1 use it in practice.
            val singularOrPluralBn =
                if (remainingDays in -1..1)
                    context.getString(StringResources.learning_day)
                else context.getString(StringResources.learning_days)
            // A positive count shows the days left, zero shows the today title, and a negative
            // count shows days since expiry as a positive number, so -3 gives 3.
            val titleString =
                if (remainingDays > 0) context.getString(
                    StringResources.learning_subscription_renewal_title_v2,
                    remainingDays,
                    singularOrPluralBn
                )
                else if (remainingDays == 0L) context.getString(StringResources.learning_subscription_renewal_title_today_v2)
                else context.getString(
                    StringResources.learning_subscription_expired_title_v2,
                    -remainingDays,
                    singularOrPluralBn
                )

            val data = Data.Builder()
                .putString("TITLE", titleString)
                .putString("DESCRIPTION", messageString).build()

            // The title and description are fixed in the input Data here, so every 24-hour repeat
            // shows the same day count until this method runs again.
            val periodicWorkRequest =
                PeriodicWorkRequest.Builder(
                    SubscriptionRenewalNotificationWorker::class.java,
                    24,
                    TimeUnit.HOURS
                ).setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    15,
                    TimeUnit.MINUTES
                )
                    .setInitialDelay(delayTimeInMillis, TimeUnit.MILLISECONDS)
                    .setConstraints(constraints)
                    .setInputData(data)
                    .addTag(unique_work_tag)
                    .build()

            val workManager = WorkManager.getInstance(context)
            // REPLACE cancels any job already enqueued under this name, so each call resets the
            // delay and the texts.
            val operation1 = workManager.enqueueUniquePeriodicWork(
                SubscriptionRenewalNotificationWorker.unique_work_name,
                ExistingPeriodicWorkPolicy.REPLACE,
                periodicWorkRequest
            )
            // A fresh single-thread executor runs the listener and is shut down in finally, so its
            // thread does not outlive this one callback.
            val executor: ExecutorService = Executors.newSingleThreadExecutor()
            operation1.result.addListener({
                try {
                    logOperationResult(operation1)
                } finally {
                    executor.shutdown()
                }
            }, executor)
        }
    }

}
