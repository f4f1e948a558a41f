/*
 * Makes the icon pop in. After its first layout, the icon is hidden while its scale springs toward
 * zero. 350 ms later it is shown, and the same animations are retargeted to full size, so it grows
 * with a soft overshoot.
 */
package app.practice.result

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import ui.binding.EpisodeUnlockResultBinding

class ThumbsUpSettleListener(
    private val binding: EpisodeUnlockResultBinding,
    private val thumbsUpImage: ImageView
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.closeIcon.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Damping 0.5 with stiffness 50 gives a slow spring with visible overshoot. One force
        // object drives both axes.
        val spring = SpringForce().apply {
            dampingRatio = 0.5f
            stiffness = 50f
        }
        val scaleXAnim = SpringAnimation(binding.closeIcon, DynamicAnimation.SCALE_X)
        scaleXAnim.spring = spring
        val scaleYAnim = SpringAnimation(binding.closeIcon, DynamicAnimation.SCALE_Y)
        scaleYAnim.spring = spring

        thumbsUpImage.visibility = View.INVISIBLE

        // animateToFinalPosition starts an idle animation. The later call with 1 retargets a
        // running animation instead of restarting it.
        scaleXAnim.animateToFinalPosition(0f)
        scaleYAnim.animateToFinalPosition(0f)

        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        handler.postDelayed({ settleViews( scaleXAnim, scaleYAnim, thumbsUpImage) }, 350L)
    }

    private fun settleViews(
        scaleXAnim: SpringAnimation,
        scaleYAnim: SpringAnimation,
        thumbsUpImage: ImageView
    ) {
        scaleXAnim.animateToFinalPosition(1f)
        scaleYAnim.animateToFinalPosition(1f)
        thumbsUpImage.visibility = View.VISIBLE
    }
}
