/*
 * Makes the action text bounce into place. Once it is laid out, it is pushed 200 pixels down, and
 * a stiff, lightly damped spring pulls it back to its laid-out y.
 */
package app.practice.result

import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import ui.binding.EpisodeUnlockResultBinding

class FailedDescriptionBounceListener(
    private val binding: EpisodeUnlockResultBinding,
    private val actionText: TextView
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.actionText.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val translationY = binding.actionText

        val animator = SpringAnimation(translationY, DynamicAnimation.Y)
        // The target is read before the 200-pixel offset, so the spring comes to rest where layout
        // placed the view.
        val spring = SpringForce(actionText.y).apply {
            dampingRatio = 0.2f
            stiffness = 1500f
        }
        animator.spring = spring
        actionText.y += 200
        animator.start()
    }
}
