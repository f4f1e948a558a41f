/*
 * Makes the close icon bounce into place. After its first layout it is pushed 200 pixels down, and
 * a stiff, lightly damped spring pulls it back.
 */
package app.practice.result

import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import ui.binding.EpisodeUnlockResultBinding

class ThumbsUpBounceListener(
    private val binding: EpisodeUnlockResultBinding,
    private val thumbsUpImage: ImageView
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.closeIcon.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val translationY = binding.closeIcon

        val animator = SpringAnimation(translationY, DynamicAnimation.Y)
        // The target is read before the offset, so the spring rests at the laid-out y.
        val spring = SpringForce(thumbsUpImage.y).apply {
            dampingRatio = 0.2f
            stiffness = 1500f
        }
        animator.spring = spring
        thumbsUpImage.y += 200
        animator.start()
    }
}
