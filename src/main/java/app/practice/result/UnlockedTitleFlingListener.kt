/*
 * After its first layout, the result message is hidden. 400 ms later it is shown and flung
 * downward at 100 pixels per second. The fling cannot go past the view's bottom edge less 50
 * pixels.
 */
package app.practice.result

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation
import ui.binding.EpisodeUnlockResultBinding

class UnlockedTitleFlingListener(
    private val binding: EpisodeUnlockResultBinding,
    private val congratsText: TextView
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        binding.resultMessage.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val target = binding.resultMessage

        val flingAnim = FlingAnimation(target, DynamicAnimation.Y).apply {
            friction = 0.7f
            // With y at 300 and height 80, the view can drift down to at most 330.
            setMaxValue(congratsText.y + congratsText.height - 50)
        }

        congratsText.visibility = View.INVISIBLE

        // Uses the current thread's looper, or the main looper if the thread has none, so the
        // delayed start runs where views may be touched.
        val handler: Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

        handler.postDelayed({ startFling( flingAnim, congratsText) }, 400L)
    }

    private fun startFling(
        flingAnim: FlingAnimation,
        congratsText: TextView
    ) {
        flingAnim.setStartVelocity(100f)?.start()
        congratsText.visibility = View.VISIBLE
    }
}
