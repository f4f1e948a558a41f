/*
 * Runs on the Timer thread and posts the slide-to-minimized Runnable to the view; with a null view
 * it does nothing.
 */
package normeno.words.utils.ui

import android.view.View
import java.util.TimerTask

class TranslateTimerTask(
    private val view: View?,
    private val button: DraggableFloatingActionButton
) : TimerTask() {
    override fun run() {
        view?.run {
            post(TranslateRunnable(button, view))
        }
    }
}
