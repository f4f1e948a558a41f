/*
 * Fades and slides views in and out over 300 ms with the view property animator, and springs a
 * view back to its laid-out position. The ease helpers need no setup and act on the view at once.
 * showSpringAnimation waits for the next global layout before it reads the view's position.
 * AnimateFrom picks both the axis and the direction of the spring's starting offset.
 */
package normeno.learning.utils

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.Keep
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

object AnimationUtilities {
    /**
     * Alpha is set to 0 before the view becomes visible so it never shows at full opacity first;
     * translationY is absolute, so repeated calls end at -13 rather than drifting.
     */
    @JvmStatic
    fun easeInShow(someView: View) {
        someView.alpha = 0f
        someView.visibility = View.VISIBLE
        someView.animate().alpha(1f).translationY(-13f).setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    someView.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }

    /**
     * After the fade the view is detached from rootView, so it cannot be shown again without
     * re-adding it; the removal runs only on a normal end, so a cancelled animation leaves the
     * view attached.
     */
    @JvmStatic
    fun easeOutHide(someView: View, rootView: ViewGroup) {
        someView.alpha = 1f
        someView.animate().alpha(0f).translationY(13f).setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    rootView.removeView(someView)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }

    /**
     * Unlike the two-argument overload, the view stays in the hierarchy as GONE, so easeInShow can
     * bring it back; it keeps translationY 13 until then.
     */
    @JvmStatic
    fun easeOutHide(someView: View) {
        someView.alpha = 1f
        someView.animate().alpha(0f).translationY(13f).setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    someView.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }

    /**
     * Example: with AnimateFrom.TOP, a laid-out y of 200 and an offset of 50, the view jumps to y
     * 150 and the spring pulls it back to 200, with dampingRatio and stiffness shaping the bounce.
     */
    @JvmStatic
    fun showSpringAnimation(
        view: View,
        animateFrom: AnimateFrom,
        offset: Int,
        dampingRatio: Float,
        stiffness: Float
    ) {
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Unregistering first makes this run for one layout pass only; later layouts would
                // otherwise restart the spring.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val property = when (animateFrom) {
                    AnimateFrom.TOP, AnimateFrom.BOTTOM -> DynamicAnimation.Y
                    AnimateFrom.START, AnimateFrom.END -> DynamicAnimation.X
                }
                val flingAnimation = SpringAnimation(view, property)
                val startValue = when (animateFrom) {
                    AnimateFrom.TOP, AnimateFrom.BOTTOM -> view.y
                    AnimateFrom.START, AnimateFrom.END -> view.x
                }
                // The spring's final position is the position read after layout, taken before the
                // offset shift below.
                val springForce = SpringForce(startValue)
                springForce.dampingRatio = dampingRatio
                springForce.stiffness = stiffness
                flingAnimation.spring = springForce
                // Move the view away by the offset so the spring brings it back
                when (animateFrom) {
                    AnimateFrom.TOP -> view.y = view.y - offset
                    AnimateFrom.BOTTOM -> view.y = view.y + offset
                    AnimateFrom.START -> view.x = view.x - offset
                    AnimateFrom.END -> view.x = view.x + offset
                }
                flingAnimation.start()
            }
        })
    }

    @Keep
    enum class AnimateFrom {
        TOP, BOTTOM, START, END
    }
}
