/*
 * Clips drawing to a rounded rectangle the size of the owner and optionally strokes that
 * rectangle's outline. updateSize must run before round, since bounds is lateinit and the clip
 * path stays empty until then. round saves the canvas, clips it, runs the caller's drawing, draws
 * the outline on top, and restores to the saved count.
 */
package app.sentence.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.annotation.ColorInt

class RoundedClipper(
    private val cornerRadius: Float,
    @ColorInt cornerStrokeColor: Int,
    cornerStrokeWidth: Float
) {

    /**
     * A stroke width of zero or less disables the outline entirely.
     */
    private val strokePaint: Paint? = if (cornerStrokeWidth <= 0) {
        null
    } else Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = cornerStrokeColor
        strokeWidth = cornerStrokeWidth
    }

    private var clipPath = Path()

    private lateinit var bounds: RectF

    private fun updateClipPath() {
        clipPath.apply {
            reset()
            addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
            close()
        }
    }

    fun round(canvas: Canvas, drawFunction: (Canvas) -> Unit) {
        val previousCount = canvas.save()
        canvas.clipPath(clipPath)
        drawFunction(canvas)
        strokePaint?.let { canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, it) }
        canvas.restoreToCount(previousCount)
    }

    fun updateSize(width: Int, height: Int) {
        bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        updateClipPath()
    }
}
