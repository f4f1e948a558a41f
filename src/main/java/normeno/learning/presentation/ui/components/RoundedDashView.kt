/*
 * Draws a single dashed line with round dash ends across the middle of the view, either vertically
 * or horizontally. The colour, orientation, dash gap and dash width come from XML attributes in
 * init, falling back to the RoundedDasViewDefault style and then to the field defaults. The paint
 * is configured once in init. The path is rebuilt from the current width and height on every draw,
 * so it follows size changes without an onSizeChanged override.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.resources.ColorRes
import app.resources.StyleRes
import app.resources.StyleableRes
import app.billing.px

class RoundedDashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    // Defining Paint's properties
    private var dashGap: Float = 6.px.toFloat()
    private var dashWidth: Float = 8.px.toFloat()
    /**
     * Setting the colour also updates the paint and redraws, so it can be changed at runtime after
     * init.
     */
    var color: Int = ResourcesCompat.getColor(resources, ColorRes.learning_cardinal_red, null)
        set(value) {
            field = value
            paint.color = value
            invalidate()
            requestLayout()
        }
    /**
     * Values other than VERTICAL and HORIZONTAL make updatePath add nothing, so no line is drawn.
     */
    var orientation: Int = 0
        set(value) {
            field = value
            updatePath()
            invalidate()
        }

    companion object RoundedDashViewCompanion {
        const val VERTICAL = 1
        const val HORIZONTAL = 0
    }

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            StyleableRes.RoundedDashView,
            defStyleAttr,
            StyleRes.RoundedDasViewDefault
        )
        // This runs the orientation setter during init, before layout, while width and height are
        // still zero. onDraw rewinds the path, so the segment added here is discarded.
        orientation =
            attributes.getInt(StyleableRes.RoundedDashView_orientation, VERTICAL)

        color = attributes.getColor(StyleableRes.RoundedDashView_dividerDashColor, color)

        // The attribute is read as a float and truncated to an Int before px is applied; the
        // field's current value is used when the attribute is absent.
        dashGap =
            attributes.getFloat(StyleableRes.RoundedDashView_dividerDashGap, dashGap).toInt().px.toFloat()

        dashWidth =
            attributes.getFloat(
                StyleableRes.RoundedDashView_dividerDashWidth,
                dashWidth
            ).toInt().px.toFloat()

        attributes.recycle()

        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = dashGap
        paint.color = color
        paint.pathEffect = DashPathEffect(floatArrayOf(dashGap, dashWidth), dashGap)

    }

    private fun updatePath() {
        // The control point lies on the straight line between the end points, so the curve is
        // straight. For a vertical view with width 10 and height 100, the line runs from (5, 0) to
        // (5, 100).
        if (orientation == VERTICAL) {
            path.moveTo(width / 2f, 0f)
            path.quadTo(width / 2f, height / 2f, width / 2f, height.toFloat())
        } else if (orientation == HORIZONTAL) {
            path.moveTo(0f, height / 2f)
            path.quadTo(width / 2f, height / 2f, width.toFloat(), height / 2f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // rewind empties the path but keeps its storage, so segments added by earlier draws or by
        // the orientation setter never pile up.
        path.rewind()

        updatePath()

        canvas?.drawPath(path, paint)
    }
}
