/*
 * Starts the button's half-opacity fade when run on the view's UI thread.
 */
package normeno.words.utils.ui

import android.view.View

internal class FadeRunnable(
    private val button: DraggableFloatingActionButton,
    private val view: View
) : Runnable {
    override fun run() {
        button.fadeToTranslucent(view)
    }
}
