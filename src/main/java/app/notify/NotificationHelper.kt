/*
 * Registers the app's notification channels and posts two kinds of notification: a dismissible
 * word reminder under id 7000 and an ongoing quick-access panel under id 9001, each with a
 * matching cancel method. init must run first, because it stores the system NotificationManager
 * that the channel builders use and creates the channel ids the two display methods post to. On
 * Android 8.0 and later, a notification aimed at a channel that has not been created is not shown.
 * Every PendingIntent here picks its mutability flag by SDK level, because Android 12 requires one
 * to be stated.
 */
package app.notify

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.dictionary.AppPreferences
import app.helpers.getNotificationName
import app.util.CommonUtils
import home.HomeFragment
import normeno.words.R
import normeno.words.ui.AppMainActivity
import normeno.words.ui.external_app_ui.ExternalActivity
import normeno.words.worker.AppBroadcastReceiver

object NotificationHelper {
    /**
     * Set only by init; until then it is null and the channel creators' safe calls do nothing.
     */
    private var notificationManager: NotificationManager? = null

    /**
     * Deletes the "daily_remind" channel, then creates three channels: a low-importance reminder
     * channel, a high-importance reminder channel and a low-importance backup channel with no
     * badge. Creating a channel whose id already exists does not change its importance, so running
     * this on each init only refreshes names and descriptions.
     */
    @TargetApi(26)
    private fun createChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager?.deleteNotificationChannel("daily_remind")

            // create android channel
            val androidChannelName: CharSequence = context.applicationContext.getString(R.string.channel_name)
            val androidChannelDescription = context.applicationContext.getString(R.string.channel_description)
            // Declared var because the same variable is reused for the high-importance channel
            // below.
            var importance = NotificationManager.IMPORTANCE_LOW
            val androidChannel =
                NotificationChannel("low_priority_word_reminder", androidChannelName, importance)
            androidChannel.description = androidChannelDescription
            notificationManager?.createNotificationChannel(androidChannel)

            // create android channel
            val androidChannelNameV3 = context.applicationContext.getString(R.string.channel_name_v3)
            val androidChannelDescriptionV3 = context.applicationContext.getString(R.string.channel_description_v3)
            importance = NotificationManager.IMPORTANCE_HIGH
            val androidChannelV3 = NotificationChannel("normeno.word.remind", androidChannelNameV3, importance)

            androidChannelV3.description = androidChannelDescriptionV3
            notificationManager?.createNotificationChannel(androidChannelV3)
            val notificationChannel = NotificationChannel(
                "backup_notification",
                context.getString(R.string.backup_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.setShowBadge(false)
            notificationChannel.description = context.getString(R.string.channel_description_for_backup)
            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Creates the channel the sticky panel posts to. Low importance means the panel makes no
     * sound, and setShowBadge(false) keeps it off the launcher badge.
     */
    @TargetApi(26)
    private fun createQuickAccessChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // create android channel
            val androidChannelName: CharSequence =
                context.applicationContext.getString(R.string.quick_access_channel_name)
            val androidChannelDescription = context.applicationContext.getString(R.string.quick_access_channel_description)
            val importance = NotificationManager.IMPORTANCE_LOW

            val androidChannel =
                NotificationChannel("quick_access_app_v1", androidChannelName, importance)
            androidChannel.description = androidChannelDescription
            androidChannel.setShowBadge(false)
            notificationManager?.createNotificationChannel(androidChannel)
        }
    }

    /**
     * Cancels the word reminder that displayNotification posts under the same id 7000.
     */
    fun clearNotification(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(7000)
    }

    /**
     * Cancels the quick-access panel from displayStickyNotification; a null context is ignored.
     */
    fun clearNotificationSticky(context: Context?) {
        context?.let {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(9001)
        }
    }

    /**
     * Posts the word reminder. Tapping it opens AppMainActivity with action moreDetails and the
     * word id and English word as extras. Two buttons broadcast to AppBroadcastReceiver, one to
     * mute the reminder for workKey and one to save the word. views becomes the expanded layout
     * inside the decorated style. Because the id is fixed at 7000, a new post replaces any earlier
     * reminder.
     */
    fun displayNotification(
        context: Context, title: Spannable, wordEn: String,
        content: String, wordId: Int,views:RemoteViews,workKey:String?
    ) {
        val notificationIntent = Intent(context, AppMainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK starts the activity in a fresh task, dropping any
        // screens already open in it.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationIntent.action = "moreDetails"

        notificationIntent.putExtra("wordId", wordId)
        notificationIntent.putExtra(HomeFragment.wordEnFromIntentKey, wordEn)

        var pendingFlags: Int
        pendingFlags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else{
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val muteIntent = Intent(context, AppBroadcastReceiver::class.java).apply {
            setAction("SEMANTIC_ACTION_MUTE")
            putExtra("work_key_param", workKey)
        }

        val savedIntent = Intent(context, AppBroadcastReceiver::class.java).apply {
            setAction("SEMANTIC_ACTION_SAVED")
            putExtra("WORD_D_PARAM", wordId)
        }

        // Both broadcasts use request code 1 but differ in action, so they stay separate
        // PendingIntents; FLAG_UPDATE_CURRENT swaps in the newest word id and work key on each
        // post.
        val pendingIntentForAddToList = PendingIntent.getBroadcast(context, 1, savedIntent, pendingFlags)
        val pendingIntent = PendingIntent.getBroadcast(context, 1, muteIntent, pendingFlags)
        val pendingMoreDetails = PendingIntent.getActivity(
            context, 0, notificationIntent, pendingFlags
        )

        // The silent preference picks the low-importance channel; on Android 8.0 and later the
        // channel's importance decides how the notification is shown.
        val channelId = if (AppPreferences.isShowSilentlyNotification()) {
            "low_priority_word_reminder"
        } else {
            "normeno.word.remind"
        }
        // Boolean.compareTo gives 1 for true against false and 0 for false. So silent off gives 1
        // (PRIORITY_HIGH) and silent on gives 0 (PRIORITY_DEFAULT). Priority only matters below
        // Android 8.0, where channels do not exist.
        val priority = AppPreferences.isShowSilentlyNotification().not().compareTo(false)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_dictionary)
            .setContentTitle(title)
            .setContentText(content).setContentIntent(pendingMoreDetails)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle()).setCustomBigContentView(views)

            .setPriority(priority)
            .addAction(
                R.drawable.ic_baseline_notifications_off_24,
                context.getString(R.string.turn_off_notification,getNotificationName(workKey)),pendingIntent)
            .addAction(R.drawable.ic_save,context.getString(R.string.save),pendingIntentForAddToList)
            .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(7000, builder.build())

    }

    /**
     * Posts the ongoing quick-access panel under id 9001 with a custom layout. Tapping the body
     * opens AppMainActivity, and the search area opens ExternalActivity with the input dialog
     * action. The switch broadcasts the translate toggle; if the overlay permission or the
     * accessibility service is missing, it instead opens AppMainActivity with the permission
     * action. The switch icon reflects the stored preference at post time, so this must be called
     * again after the preference changes to show the new state.
     */
    fun displayStickyNotification(context: Context) {
        val views = RemoteViews(context.packageName, R.layout.quick_access_notification_view)
        val notificationIntent = Intent(context, AppMainActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val notificationIntent1 = Intent(context, AppMainActivity::class.java)
        notificationIntent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Without an action this intent matches notificationIntent, so with request code 0 both
        // resolve to the same PendingIntent; the action is what separates the permission path.
        if(!(CommonUtils.checkDrawOverlayPermission(context) && CommonUtils.isAccessServiceEnabled(context)))
        notificationIntent1.setAction("open_magic_translate_permission_action");


        val notificationIntent2 = Intent(context, ExternalActivity::class.java)
        // MULTIPLE_TASK with NEW_TASK lets the dialog start in its own task each time, and
        // EXCLUDE_FROM_RECENTS keeps it out of the recents list.
        notificationIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        notificationIntent2.setAction("open_input_dialog_action")

        val pendingFlags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        }
        else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val actionIntent = Intent(context, AppBroadcastReceiver::class.java).apply {
            setAction("magic_translation_ON_off_action")
        }
        val actionPendingIntent = PendingIntent.getBroadcast(context,0,actionIntent,pendingFlags)
        if(AppPreferences.isEnableMagicTranslateTranslation()) {
            views.setImageViewResource(R.id.switchBtn, R.drawable.ic_baseline_toggle_on_24)
        }
        else{
            views.setImageViewResource(R.id.switchBtn, R.drawable.ic_baseline_toggle_off_24)
        }
        val pendingMoreDetails = PendingIntent.getActivity(
            context, 0, notificationIntent, pendingFlags
        )

        val pendingAccessibility = PendingIntent.getActivity(
            context,0,notificationIntent1,pendingFlags
        )

        val searchIntent = PendingIntent.getActivity(
            context,0,notificationIntent2,pendingFlags
        )
        // Same check as above: the switch broadcasts the toggle only when both the overlay
        // permission and the accessibility service are in place.
        if(CommonUtils.checkDrawOverlayPermission(context) && CommonUtils.isAccessServiceEnabled(context)) {
            views.setOnClickPendingIntent(R.id.switchBtn, actionPendingIntent)
        } else {
            views.setOnClickPendingIntent(R.id.switchBtn, pendingAccessibility)
        }
        views.setOnClickPendingIntent(R.id.searchParent,searchIntent)

        val padding = context.resources.getDimensionPixelSize(R.dimen.common_margin_medium)
        // Vertical padding uses a different dimension on Android 12 and later, while horizontal
        // padding is common_margin_medium on every version.
        val paddingDP = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            context.resources.getDimensionPixelSize(R.dimen.small_size_round);
        } else{
            context.resources.getDimensionPixelSize(R.dimen.common_medium_padding);
        }
        views.setViewPadding(
            R.id.parent_view,padding,
            paddingDP,padding,paddingDP
        )

        // Ongoing with auto-cancel off keeps the panel up until clearNotificationSticky runs.
        // Priority -2 is PRIORITY_MIN, and VISIBILITY_SECRET hides the panel on a secure lock
        // screen. The 10 is the small icon's drawable level.
        val builder = NotificationCompat.Builder(context, "quick_access_app_v1")
            .setContent(views)
            .setSmallIcon(R.drawable.ic_notification_dictionary,
                10)
            .setContentIntent(pendingMoreDetails)
            .setGroup("_76834905387")
            .setOngoing(true)
            .setPriority(-2)
            .setAutoCancel(false)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET);

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(9001, builder.build())
    }

    /** Initializes the notification manager.  */
    fun init(context: Context) {
        // Uses the application context so the stored manager does not hold an activity; the
        // channels are created right after because they need this field.
        notificationManager =
            context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createChannels(context)
        createQuickAccessChannel(context)
    }
}
