/*
 * Registers the app's notification channel group and six high-importance channels. init must run
 * first: it stores the system NotificationManager that the other methods reach through safe calls,
 * then creates the group before the channels that name it. Each channel has a flag in
 * LearningPreferences recording whether its creation succeeded, so later init calls skip channels
 * already made and retry ones that failed. Below Android O nothing is created and every flag stays
 * false.
 */
package app.resources

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.dao.LearningPreferences

object NotificationChannels {

    /**
     * Null until init runs; calls made through it before then do nothing.
     */
    private var notificationManager: NotificationManager? = null

    /**
     * Returns true when the API level allows channels and the create call returns without
     * throwing; a thrown exception is swallowed and reported as false, so the channel is tried
     * again on a later init.
     */
    private fun createChannel(
        channelName: String,
        channelId: String,
        description: String,
        importance: Int,
        group: String
    ): Boolean {
        var channelCreated = false
        // Notification channels exist only from API 26 (Android O); on older versions this returns
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The group id ties the channel to the group made in createChannelGroups; every caller
            // passes an empty description.
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                this.description = description
                this.group = group
            }
            try {
                notificationManager?.createNotificationChannel(channel)
                channelCreated = true
            } catch (ignored: Exception) {
            }
        }
        return channelCreated
    }

    private fun createChannels(context: Context) {
        // With no LearningPreferences instance, no channel is created and no flag is written.
        LearningPreferences.getInstance()?.let {
            // Every block below follows this pattern: skip if the flag is set, read the id and
            // name from string resources, create the channel in the general group at
            // IMPORTANCE_HIGH, and store the result as the new flag.
            if (!it.isPracticeNotificationChannelCreated) {
                val channelId = context.getString(StringResources.practice_notification_channel_id)
                val channelName =
                    context.getString(StringResources.practice_notification_channel_name)
                val generalNotificationGroup =
                    context.getString(StringResources.general_notification_group_id)
                val isCreated = createChannel(
                    channelName = channelName,
                    channelId = channelId,
                    description = "",
                    importance = NotificationManager.IMPORTANCE_HIGH,
                    group = generalNotificationGroup
                )
                // Storing false leaves the flag unset, so this channel is attempted again on the
                // next init.
                it.isPracticeNotificationChannelCreated = isCreated
            }
            if (!it.isVocabularyNotificationChannelCreated) {
                val channelId = context.getString(StringResources.vocabulary_notification_channel_id)
                val channelName =
                    context.getString(StringResources.vocabulary_notification_channel_name)
                val generalNotificationGroup =
                    context.getString(StringResources.general_notification_group_id)
                val isCreated = createChannel(
                    channelName = channelName,
                    channelId = channelId,
                    description = "",
                    importance = NotificationManager.IMPORTANCE_HIGH,
                    group = generalNotificationGroup
                )
                it.isVocabularyNotificationChannelCreated = isCreated
            }
            if (!it.isLessonsNotificationChannelCreated) {
                val channelId = context.getString(StringResources.lessons_notification_channel_id)
                val channelName =
                    context.getString(StringResources.lessons_notification_channel_name)
                val generalNotificationGroup =
                    context.getString(StringResources.general_notification_group_id)
                val isCreated = createChannel(
                    channelName = channelName,
                    channelId = channelId,
                    description = "",
                    importance = NotificationManager.IMPORTANCE_HIGH,
                    group = generalNotificationGroup
                )
                it.isLessonsNotificationChannelCreated = isCreated
            }
            if (!it.isDailyStrikeNotificationChannelCreated) {
                val channelId =
                    context.getString(StringResources.daily_strike_notification_channel_id)
                val channelName =
                    context.getString(StringResources.daily_strike_notification_channel_name)
                val generalNotificationGroup =
                    context.getString(StringResources.general_notification_group_id)
                val isCreated = createChannel(
                    channelName = channelName,
                    channelId = channelId,
                    description = "",
                    importance = NotificationManager.IMPORTANCE_HIGH,
                    group = generalNotificationGroup
                )
                it.isDailyStrikeNotificationChannelCreated = isCreated
            }
            if (!it.isDailyGoalNotificationChannelCreated) {
                val channelId =
                    context.getString(StringResources.daily_goal_notification_channel_id)
                val channelName =
                    context.getString(StringResources.daily_goal_notification_channel_name)
                val generalNotificationGroup =
                    context.getString(StringResources.general_notification_group_id)
                val isCreated = createChannel(
                    channelName = channelName,
                    channelId = channelId,
                    description = "",
                    importance = NotificationManager.IMPORTANCE_HIGH,
                    group = generalNotificationGroup
                )
                it.isDailyGoalNotificationChannelCreated = isCreated
            }
            // The subscription renewal channel uses its own flag and strings but the same general
            // group and importance.
            if (!it.renewSubscriptionNotificationChannelCreated) {
                val channelId =
                    context.getString(StringResources.subscription_renewal_notification_channel_id)
                val channelName =
                    context.getString(StringResources.subscription_renewal_notification_channel_name)
                val generalNotificationGroup =
                    context.getString(StringResources.general_notification_group_id)
                val isCreated = createChannel(
                    channelName = channelName,
                    channelId = channelId,
                    description = "",
                    importance = NotificationManager.IMPORTANCE_HIGH,
                    group = generalNotificationGroup
                )
                it.renewSubscriptionNotificationChannelCreated = isCreated
            }
        }
    }

    /**
     * Runs on every init with no stored flag; the group id comes from the same string resource the
     * channels pass as their group.
     */
    private fun createChannelGroups(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelGroups = listOf(
                NotificationChannelGroup(
                    context.getString(StringResources.general_notification_group_id),
                    context.getString(StringResources.general_notification_group_caps_name)
                )
            )
            notificationManager?.createNotificationChannelGroups(channelGroups)
        }
    }

    /**
     * Uses the application context to get the system service; the cast throws if getSystemService
     * returns null. Groups are created before channels because each channel names the general
     * group.
     */
    fun init(context: Context) {
        notificationManager =
            context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createChannelGroups(context)
        createChannels(context)
    }
}
