/*
 * Slides a text view up from below the bottom of the screen into its laid-out position with a soft
 * spring. It runs once, on the first layout pass after the listener is registered.
 */
package app.practice.result

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.billing.screenHeight
import ui.binding.EpisodeUnlockResultBinding

class DescriptionSlideInListener(
    private val binding: EpisodeUnlockResultBinding,
    private val unlockedDescription: TextView
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters itself first, so later layout passes do not restart the animation.
        binding.titleText.viewTreeObserver.removeOnGlobalLayoutListener(this)
        unlockedDescription.visibility = View.VISIBLE
        val animator = SpringAnimation(binding.titleText, DynamicAnimation.Y)
        // The target is the laid-out y, read before the view is moved. Damping 0.75 with stiffness
        // 50 gives a slow rise with a slight bounce.
        val spring = SpringForce(unlockedDescription.y).apply {
            dampingRatio = 0.75f
            stiffness = 50f
        }
        animator.spring = spring
        // Start below the screen and spring back up to the laid-out position
        unlockedDescription.y = screenHeight.toFloat() + unlockedDescription.height.toFloat()
        animator.start()
    }
}
