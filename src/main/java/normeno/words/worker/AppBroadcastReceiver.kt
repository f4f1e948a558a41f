/*
 * Handles three notification actions that arrive as broadcasts: saving a word to the default list,
 * toggling the magic translation preference, and muting one kind of word notification. Each branch
 * reads its own intent extra, does its work and sends an analytics event. Unknown actions do
 * nothing. The database is looked up on every broadcast, but only the save branch uses it, inside
 * an IO coroutine.
 */
package normeno.words.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.analytics.RemoteEventLogger
import app.dictionary.AppPreferences
import app.helpers.Coroutines
import app.helpers.cancelNotificationById
import app.helpers.getNotificationKeyFromWordId
import app.helpers.getNotificationName
import app.helpers.getWordNotificationName
import app.helpers.launchEventForUpdateUIOnAccessibilityService
import app.notify.NotificationHelper
import normeno.learning.core.data.database.AppDataBase

class AppBroadcastReceiver : BroadcastReceiver() {


    companion object {
        private const val ACTION_SAVE = "SEMANTIC_ACTION_SAVED"
        private const val ACTION_MUTE = "SEMANTIC_ACTION_MUTE"
        private const val ACTION_MAGIC_TRANS_ON_OFF = "magic_translation_ON_off_action"
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        // Null when context is null, and the safe calls then skip the DAO write in the save
        // branch.
        val database = context?.applicationContext?.let{
            AppDataBase.getInstance(it)
        }

        when (intent?.action) {
            ACTION_SAVE -> {
                // Null when the intent carries no extras at all; a bundle without this key gives 0
                // instead.
                val wordId = intent?.extras?.getInt("WORD_D_PARAM")
                if (context != null && wordId!= null) {
                    // The notification is cleared at once on the receiver thread, while the
                    // database write and the event run later on the IO coroutine.
                    NotificationHelper.clearNotification(context)
                    Coroutines.io {
                        database?.wordDao()?.saveInDefaultWordList(wordId,true)

                        RemoteEventLogger.getInstance(context)
                            .sendEvent("action_save_word", mapOf("source" to "notification"))
                    }

                }

            }
            ACTION_MAGIC_TRANS_ON_OFF -> {
                // Flips the stored flag, so enabled becomes disabled and the reverse, and then
                // tells the accessibility service to refresh its UI.
                AppPreferences.setEnableMagicTranslateTranslation(
                    !AppPreferences.isEnableMagicTranslateTranslation()
                )
                if (context != null) {
                    context.launchEventForUpdateUIOnAccessibilityService(
                        "event_key_magic_trans"
                    )
                }
                RemoteEventLogger.getInstance(context).sendEvent("magic_translate_on_off_quick_access_notification", emptyMap())
            }
            ACTION_MUTE -> {
                // The same string serves below as the notification id, the source of the
                // preference key and the lookup key for the display name.
                val workId = intent?.extras?.getString("work_key_param")
                if (context != null &&  workId != null) {
                    NotificationHelper.clearNotification(context)
                    context.cancelNotificationById(
                        workId
                    )
                    // Storing false under the key derived from this id turns that kind of
                    // notification off in preferences.
                    AppPreferences.setBoolean(
                        workId.getNotificationKeyFromWordId(), false
                    )
                    Toast.makeText(context, "Turned off ${getNotificationName(workId)} Notification", Toast.LENGTH_SHORT)
                        .show()
                    RemoteEventLogger.getInstance(context).sendEvent("action_mute_${context.getWordNotificationName(workId).second}_word_notification", emptyMap())

                }

            }
            else -> {

            }
        }
    }


}
