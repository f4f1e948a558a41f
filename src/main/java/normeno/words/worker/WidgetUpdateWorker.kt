/*
 * Refreshes every placed WordOfTheDayWidget by sending an APPWIDGET_UPDATE broadcast that carries
 * all of its widget ids under the widgets_ids_key extra. The work makes no other checks and always
 * reports success.
 */
package normeno.words.worker

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import normeno.words.WordOfTheDayWidget

class WidgetUpdateWorker constructor(private val appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {


    companion object

    private fun sendWidgetUpdateBroadcast(context: Context) {

        // The array is empty when no widget is placed, and the broadcast is still sent.
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, WordOfTheDayWidget::class.java));
        //Now send the broadcast
        val intent = Intent(context, WordOfTheDayWidget::class.java);
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(
            "widgets_ids_key",
            appWidgetIds
        );
        context.sendBroadcast(intent);
    }

    override suspend fun doWork(): Result {
        sendWidgetUpdateBroadcast(appContext)
        return Result.success()
    }

}
