/*
 * Runs on the Timer thread and posts the fade to the view's UI thread; with a null view it does
 * nothing.
 */
package normeno.words.utils.ui

import android.view.View
import java.util.TimerTask

class FadeTimerTask(
    private val view: View?,
    private val button: DraggableFloatingActionButton
) : TimerTask() {
    override fun run() {
        view?.run {
            post(FadeRunnable(button, view))
        }
    }
}
