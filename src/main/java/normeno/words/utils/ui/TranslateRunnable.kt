/*
 * Slides the button window from initialPosX to minimizePosX over 200 ms with y held at
 * initialPosY, after which it shows the minimized state.
 */
package normeno.words.utils.ui

import android.view.View

internal class TranslateRunnable(
    private val button: DraggableFloatingActionButton,
    private val view: View
) : Runnable {
    override fun run() {
        button.animatePosition(
            view,
            button.initialPosX,
            button.minimizePosX,
            button.initialPosY,
            button.initialPosY
        )
    }
}
