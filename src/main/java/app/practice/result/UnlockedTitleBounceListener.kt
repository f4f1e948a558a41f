/*
 * Makes the result message bounce into place. Once it is laid out, it is pushed 200 pixels down,
 * and a stiff, lightly damped spring pulls it back.
 */
package app.practice.result

import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import ui.binding.EpisodeUnlockResultBinding

class UnlockedTitleBounceListener(
    private val binding: EpisodeUnlockResultBinding,
    private val congratsText: TextView
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.resultMessage.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val translationY = binding.resultMessage
        val animator = SpringAnimation(translationY, DynamicAnimation.Y)
        // The target is read before the offset, so the spring rests where layout placed the view.
        val spring = SpringForce(congratsText.y).apply {
            dampingRatio = 0.2f
            stiffness = 1500f
        }
        animator.spring = spring
        congratsText.y += 200
        animator.start()
    }
}
