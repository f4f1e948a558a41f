/*
 * Draws a vertical bar that fills upward from the bottom edge in proportion to progress out of
 * 1200. The selected or default background drawable is used for the fill. The top of the fill is
 * computed from a cached view height, and nothing is drawn when progress is 0 and the view is not
 * selected.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.resources.DrawableIds

class DailyGoalProgress(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    /**
     * Starts equal to the 1200 limit. When progress is 0, this value decides the fill height.
     */
    private var maxProgress = maxProgressLimit
    private var progress = 0

    /**
     * Holds the height seen on the first draw that had a non-zero height. Later size changes do
     * not update it.
     */
    private var viewHeight = 0


    private var selected: Boolean = false
    private val disabledDrawable =
        ResourcesCompat.getDrawable(resources, DrawableIds.daily_goal_stat_background_disabled, context.theme)
    private val defaultDrawable =
        ResourcesCompat.getDrawable(resources, DrawableIds.daily_goal_stat_background_default, context.theme)
    private val selectedDrawable =
        ResourcesCompat.getDrawable(resources, DrawableIds.daily_goal_stat_background_selected, context.theme)

    companion object {
        private const val maxProgressLimit = 1200
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) return

        if (viewHeight == 0) viewHeight = height

        // This is the y coordinate of the top of the fill, measured from the view top. With
        // viewHeight 200 and progress 600, 200 * 600 / 1200 = 100, so the fill covers the lower
        // half. Any progress of 1200 or more gives 0, which is a full bar. Multiplying before
        // dividing keeps integer precision.
        val progressHeight = when {
            progress == 0 -> {
                val height = viewHeight * maxProgress / maxProgressLimit
                viewHeight - height
            }
            progress >= maxProgressLimit -> 0
            else -> {
                val height = viewHeight * progress / maxProgressLimit
                viewHeight - height
            }
        }

        // An unselected view with no progress stays blank. When selected, progress 0 falls back to
        // the maxProgress height computed above.
        if (progress == 0 && !selected) {
            return
        }

        if (selected) {
            selectedDrawable?.let {
                // The bottom edge uses the current height, so the fill is always anchored to the
                // bottom of the view.
                it.setBounds(0, progressHeight, width, height)
                it.draw(canvas)
            }
        } else {
            defaultDrawable?.let {
                it.setBounds(0, progressHeight, width, height)
                it.draw(canvas)
            }
        }
    }
}
