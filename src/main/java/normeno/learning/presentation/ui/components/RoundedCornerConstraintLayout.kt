/*
 * Rounds a ConstraintLayout by passing both its own drawing and its children's drawing through a
 * RoundedClipper built from three XML attributes. The clipper is created in init from the corner
 * radius, stroke colour and stroke width, each defaulting to zero when absent. It receives the
 * view's width and height on every size change.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.sentence.ui.RoundedClipper
import app.resources.StyleableRes

class RoundedCornerConstraintLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private lateinit var canvasRounder: RoundedClipper

    init {
        initRounder(context, attrs, 0)
    }

    private fun initRounder(context: Context, attr: AttributeSet, defStyle: Int) {
        val attributes =
            context.obtainStyledAttributes(
                attr,
                StyleableRes.RoundedCornerConstraintLayout,
                defStyle,
                0
            )

        val cornerRadius =
            attributes.getDimension(
                StyleableRes.RoundedCornerConstraintLayout_constraint_layout_corner_radius,
                0f
            )

        val cornerStrokeColor =
            attributes.getColor(
                StyleableRes.RoundedCornerConstraintLayout_constraint_layout_corner_stroke_color,
                0
            )

        val cornerStrokeSize =
            attributes.getDimension(
                StyleableRes.RoundedCornerConstraintLayout_constraint_layout_corner_stroke_width,
                0f
            )

        attributes.recycle()

        canvasRounder = RoundedClipper(cornerRadius, cornerStrokeColor, cornerStrokeSize)
    }

    /**
     * Both dispatchDraw and draw hand their super call to round as a lambda, so each drawing pass
     * runs inside the clipper.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvasRounder.round(canvas) { super.dispatchDraw(canvas) }
    }

    override fun draw(canvas: Canvas) {
        canvasRounder.round(canvas) { super.draw(canvas) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        canvasRounder.updateSize(w, h)
    }
}
