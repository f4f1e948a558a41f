/*
 * Drives a home-screen widget. It refreshes each widget when the system asks for an update, after
 * boot, or when any intent carries a "widgets_ids_key" id array. A "saveButton" action saves a
 * word to the default word list. It keeps an active-widget flag in AppPreferences, and it reports
 * each widget removal to analytics. Every refresh path ends in onUpdate, which hands each id to
 * updateAppWidget.
 */
package normeno.words

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.analytics.AnalyticsTracker
import app.dictionary.AppPreferences
import app.helpers.Coroutines
import app.notify.updateAppWidget
import normeno.learning.core.data.database.AppDataBase

class WordOfTheDayWidget : AppWidgetProvider() {
    companion object {}

    override fun onReceive(context: Context?, intent: Intent?) {
        // The database is resolved before dispatch. It is null when context is null, and then the
        // save branch does nothing.
        val db = context?.applicationContext?.let {
            AppDataBase.getInstance(it)
        }
        super.onReceive(context, intent)
        "called intent ${intent}"
        "called intent action ${intent?.action}"

        // This check runs for any action, so an intent with this extra triggers a refresh on top
        // of whatever super.onReceive already did.
        if(intent?.hasExtra("widgets_ids_key") == true){
            val ids = intent.getIntArrayExtra("widgets_ids_key")
            if((context != null) && ids != null){
                val appWidgetManager = AppWidgetManager.getInstance(context)
                onUpdate(context, appWidgetManager, ids)
            }
        }

        when(intent?.action){
            Intent.ACTION_BOOT_COMPLETED->{
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // The boot broadcast carries no widget ids, so the ids of every placed instance of
                // this provider are looked up here.
                val ids: IntArray? = appWidgetManager.getAppWidgetIds(
                    context?.let {
                        ComponentName(
                            it,
                            WordOfTheDayWidget::class.java
                        )
                    }
                )
                "called ids  ${ids}"

                if ((context != null) && ids != null) {
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    onUpdate(context, appWidgetManager, ids)
                }
            }
            "saveButton" -> {
                val bundle = intent.getBundleExtra("intentKeyParam")
                val wordId = bundle?.getInt("WORD_ID_SAVE")
                // The save runs off the main thread. wordId is null only when the bundle is
                // missing, and then nothing is saved.
                Coroutines.io {
                    wordId?.let {
                        val isSave = db?.wordDao()?.saveInDefaultWordList(it, true)
                        "Save word isSave ${isSave}"
                    }
                }
            }

        }
    }



    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // An empty id array refreshes nothing.
        appWidgetIds.forEach { appWidgetId ->
            updateAppWidget(
               context, appWidgetManager, appWidgetId
            )
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
       // The flag is cleared only once no instance of this widget remains. Removing one of two
       // widgets leaves it set.
       val remainingIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
           ComponentName(context, WordOfTheDayWidget::class.java)
       )
       if (remainingIds.isEmpty()) {
           AppPreferences.setActiveWidget("widgets_active_key",false)
       }
        // send when remove widget form the home screen..
        AnalyticsTracker.getInstance(context).sendEvent(
            "action_remove_widget",
            emptyMap()
        )
    }

    override fun onEnabled(context: Context) {
        // The system calls this when the first instance is placed.
        AppPreferences.setActiveWidget("widgets_active_key",true)
        Toast.makeText(context, "Widget Added", Toast.LENGTH_SHORT).show()

    }

    override fun onDisabled(context: Context) {
        // The system calls this when the last instance is removed, so the flag is cleared here as
        // well as in onDeleted.
        AppPreferences.setActiveWidget("widgets_active_key",false)

    }
}
