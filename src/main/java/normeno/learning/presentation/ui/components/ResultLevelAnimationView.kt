/*
 * Shows a current and a next level as rows of digit images inside scoreLayout, and can slide that
 * row upward with an overshoot. setLevelText must run before startAnimation, because it sets the
 * lateinit size and fixes scoreLayout's height. startAnimation reads size.height and throws if
 * size has not been set. The size is fixed by the first setLevelText call and kept for all later
 * calls. Two separate setters toggle the leftImage and rightImage visibility.
 */
package normeno.learning.presentation.ui.components

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ui.binding.ResultLevelAnimationBinding
import app.resources.DrawableIds
import app.billing.px

class ResultLevelAnimationView(context: Context, attr: AttributeSet?) : ConstraintLayout(
    context,
    attr
) {

    private val binding: ResultLevelAnimationBinding =
        ResultLevelAnimationBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var size: Size

    companion object ResultLevelAnimationViewCompanion {
        private val defaultSize = Size(31.px, 44.px)
    }

    /**
     * Ignores its argument and returns defaultSize, so every digit image gets the same width and
     * height whatever the level length.
     */
    private fun computeSize(levelString: String): Size {
        return defaultSize
    }

    /**
     * Clears the target layout first, so repeated calls replace the digits instead of appending to
     * them. Each character becomes one ImageView of the current size: "12" gives level_1 then
     * level_2, and any non-digit character, such as "-", shows level_0.
     */
    private fun addLevelImages(levels: String, layout: LinearLayout) {

        layout.removeAllViews()

        levels.forEach { l ->
            val imageView = ImageView(context)
            imageView.layoutParams = LinearLayout.LayoutParams(size.width, size.height)

            val drawable = when (l.toString()) {
                "0" -> ResourcesCompat.getDrawable(resources, DrawableIds.level_0, null)
                "1" -> ResourcesCompat.getDrawable(resources, DrawableIds.level_1, null)
                "2" -> ResourcesCompat.getDrawable(resources, DrawableIds.level_2, null)
                "3" -> ResourcesCompat.getDrawable(resources, DrawableIds.level_3, null)
                "4" -> ResourcesCompat.getDrawable(resources, DrawableIds.level_4, null)
                "5" -> ResourcesCompat.getDrawable(resources, DrawableIds.level_5, null)
                "6" -> ResourcesCompat.getDrawable(resources, DrawableIds.level_6, null)
                "7" -> ResourcesCompat.getDrawable(resources, DrawableIds.level_7, null)
                "8" -> ResourcesCompat.getDrawable(resources, DrawableIds.level_8, null)
                "9" -> ResourcesCompat.getDrawable(resources, DrawableIds.level_9, null)
                else -> ResourcesCompat.getDrawable(resources, DrawableIds.level_0, null)
            }
            imageView.setImageDrawable(drawable)
            layout.addView(imageView)
        }

    }

    private fun setSize(levels: String) {
        // Guarded by isInitialized, so only the first call computes the size and sets
        // scoreLayout's height. Later calls with longer level strings change nothing.
        if (!this::size.isInitialized) {
            size = computeSize(levels)
            val layoutParams = binding.scoreLayout.layoutParams
            layoutParams.height = size.height
            binding.scoreLayout.layoutParams = layoutParams
        }
    }

    fun setDisableLeftBar(disable: Boolean) {
        binding.rightImage.visibility = if (disable) GONE else VISIBLE
    }

    fun setDisableRightBar(disable: Boolean) {
        binding.leftImage.visibility = if (disable) GONE else VISIBLE
    }

    fun setLevelText(currentLevel: String, nextLevel: String) {
        // The longer of the two strings is passed on, and a tie goes to nextLevel. Because
        // computeSize ignores its argument, the choice does not change the result.
        if (nextLevel.length >= currentLevel.length) {
            setSize(nextLevel)
        } else {
            setSize(currentLevel)
        }
        addLevelImages(currentLevel, binding.currentLevel)
        addLevelImages(nextLevel, binding.nextLevel)
        requestLayout()
    }

    /**
     * Moves scoreLayout up by size.height, the same height setSize gave it, over 500 ms; the
     * overshoot interpolator carries it slightly past that point before settling. With one target
     * value the animator starts from the current translation, so a second call starts already at
     * the target and does not move.
     */
    fun startAnimation() {
        val translateView = ObjectAnimator.ofFloat(
            binding.scoreLayout,
            "translationY",
            -size.height.toFloat()
        )

        translateView.interpolator = OvershootInterpolator()
        translateView.duration = 500
        translateView.start()
    }
}
