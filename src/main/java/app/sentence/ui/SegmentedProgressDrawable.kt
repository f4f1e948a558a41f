/*
 * Draws a progress bar split into four equal segments with fixed gaps between them. Segments are
 * filled in the foreground colour up to the drawable's level out of 10,000 and in the background
 * colour after it. onLevelChange only requests a redraw, and draw recomputes the segment width
 * from the current bounds each time, walking the segments left to right.
 */
package app.sentence.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class SegmentedProgressDrawable(
    @ColorInt private val foregroundColor: Int,
    @ColorInt private val backgroundColor: Int
) : Drawable() {

    private companion object {
        private const val MAX_LEVEL = 10_000f

        private const val SEGMENT_COUNT = 4

        // Gap between two neighbouring segments
        private const val SEGMENT_WIDTH = 5f
    }

    private val paint = Paint()

    private val segmentRect = RectF()

    override fun draw(canvas: Canvas) {
        val segmentedProgress = level / MAX_LEVEL
        // For bounds 215 pixels wide, (215 - 3 * 5) / 4 gives segments 50 pixels wide.
        val segmentWidth = (bounds.width() - (SEGMENT_COUNT - 1) * SEGMENT_WIDTH) / SEGMENT_COUNT
        segmentRect.set(0f, 0f, segmentWidth, bounds.height().toFloat())
        paint.color = foregroundColor
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.pathEffect = CornerPathEffect(2.0f)
        paint.isAntiAlias = true

        repeat(SEGMENT_COUNT) { segmentNumber ->
            val segmentStart = segmentNumber / SEGMENT_COUNT.toFloat()
            val segmentEnd = (segmentNumber + 1) / SEGMENT_COUNT.toFloat()

            // Only the segment containing the progress is split. At level 2500, progress 0.25
            // falls in segment 0 (0 to 0.25), and its fill ends at left + 0.25 * 4 * 50 = left +
            // 50, the segment's full width.
            if (segmentStart <= segmentedProgress && segmentedProgress <= segmentEnd) {
                val segmentCurrentX = segmentRect.left + (segmentedProgress - segmentStart) * SEGMENT_COUNT * segmentWidth
                canvas.drawRect(segmentRect.left, segmentRect.top, segmentCurrentX, segmentRect.bottom, paint)
                // The colour stays background for every later segment, because draw resets it to
                // foreground only at its start.
                paint.color = backgroundColor
                canvas.drawRect(segmentCurrentX, segmentRect.top, segmentRect.right, segmentRect.bottom, paint)
            } else {
                canvas.drawRect(segmentRect, paint)
            }
            // Each step moves the rectangle by one segment width plus the gap.
            segmentRect.offset(segmentRect.width() + SEGMENT_WIDTH, 0f)
        }
    }

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    /**
     * Alpha and colour filters have no effect, so the two colours are always drawn as given.
     */
    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
