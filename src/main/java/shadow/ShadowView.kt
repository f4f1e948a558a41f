/*
 * Draws a blurred rounded rectangle from a ShadowConfig. setShadow turns the config into the
 * paint's colour, alpha and blur filter, then asks for a redraw. onDraw rebuilds the shape from
 * the current view size on every draw. Nothing is drawn until setShadow has been called.
 */
package shadow

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

/**
 * A blurred rounded shape drawn as a soft shadow behind another view, as ShadowConfig describes.
 */
class ShadowView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var config: ShadowConfig? = null
    private val path = Path()
    private val rect = RectF()

    init {
        // BlurMaskFilter has no effect on a hardware-accelerated canvas, so this view draws in
        // software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setShadow(shadowConfig: ShadowConfig) {
        config = shadowConfig
        val color = Color.parseColor(shadowConfig.color)
        // Opacity is clamped to 0..100 and scaled to 0..255; for example, 50 gives 127 after
        // integer division.
        paint.color = Color.argb(
            shadowConfig.opacityPercent.coerceIn(0, 100) * 255 / 100,
            Color.red(color), Color.green(color), Color.blue(color)
        )
        paint.maskFilter = if (shadowConfig.blurRadius > 0) {
            BlurMaskFilter(shadowConfig.blurRadius.toFloat(), BlurMaskFilter.Blur.NORMAL)
        } else null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val shadow = config ?: return
        // Insetting by the blur radius keeps the blur inside the view bounds; offsetY then moves
        // the whole shape down.
        val inset = shadow.blurRadius.toFloat()
        rect.set(inset, inset + shadow.offsetY, width - inset, height - inset + shadow.offsetY)
        path.reset()
        path.addRoundRect(rect, shadow.cornerRadii, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }
}
