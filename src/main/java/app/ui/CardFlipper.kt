package app.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import app.resources2.R

object CardFlipper {

/**
 * Animates a flip from [inVisibleView] to [visibleView].
 *
 * @param context The context for loading animations.
 * @param visibleView The view that will become visible.
 * @param inVisibleView The view that will become invisible.
 */
fun flipCard(context: Context, visibleView: View, inVisibleView: View) {
    // Any exception, including an inflated animator that is not an AnimatorSet, ends the flip here
    // without being rethrown.
    try {
        // Show the target view before the animation starts.
        visibleView.visibility = View.VISIBLE

        // Set a camera distance to create a 3D flip effect.
        val scale = 8000 * context.resources.displayMetrics.density
        // Scaled by density so perspective looks alike on all screens: 8000 × 2.0 = 16000 at
        // density 2. A larger distance reduces distortion while rotating.
        visibleView.cameraDistance = scale
        inVisibleView.cameraDistance = scale

        // Load the animation sets for hiding the first card and showing the second.
        val firstCardAnim = AnimatorInflater.loadAnimator(
            context,
            R.animator.core_card_flip_out
        ) as AnimatorSet
        // setTarget on a set applies the target to every child animator.
        firstCardAnim.setTarget(inVisibleView)

        val secondCardAnim =
            AnimatorInflater.loadAnimator(context, R.animator.core_card_flip_in) as AnimatorSet
        secondCardAnim.setTarget(visibleView)

        // Start both animations simultaneously.
        firstCardAnim.start()
        secondCardAnim.start()

        // After the animations finish, ensure the view that was hidden is now GONE.
        secondCardAnim.addListener(object : Animator.AnimatorListener {
            // Only the second set's end is observed, so its duration decides when inVisibleView
            // becomes GONE.
            override fun onAnimationEnd(animation: Animator) {
                inVisibleView.visibility = View.GONE
                visibleView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
    } catch (e: Exception) {
        "Flip animation exception: ${e.localizedMessage}"
    }
}
}
