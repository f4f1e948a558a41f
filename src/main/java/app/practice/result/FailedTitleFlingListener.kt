/*
 * After its first layout, the action text is hidden. 400 ms later it is shown and flung downward
 * at 100 pixels per second from its laid-out y. The fling cannot go past the view's bottom edge
 * less 20 pixels.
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

class FailedTitleFlingListener(
    private val binding: EpisodeUnlockResultBinding,
    private val actionText: TextView
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        binding.actionText.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val target = binding.actionText

        val flingAnim = FlingAnimation(target, DynamicAnimation.Y).apply {
            friction = 0.7f
            // With y at 500 and height 60, the view can drift down to at most 540.
            setMaxValue(actionText.y + actionText.height - 20)
        }

        actionText.visibility = View.INVISIBLE


        // Posts to the current thread's looper and falls back to the main looper, because views
        // must be touched on the UI thread.
        val handler: Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        handler.postDelayed({ startFling( flingAnim, actionText) }, 400L)
    }

    private fun startFling(flingAnim: FlingAnimation, actionText: TextView) {
        flingAnim.setStartVelocity(100f)?.start()
        actionText.visibility = View.VISIBLE
    }
}
