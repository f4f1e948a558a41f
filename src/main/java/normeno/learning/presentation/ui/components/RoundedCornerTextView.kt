/*
 * Gives an AppCompatTextView rounded corners and an optional stroke by passing its drawing through
 * a RoundedClipper set up from three XML attributes, each defaulting to zero when unset. The class
 * is open, so subclasses inherit the clipper created in init and the size updates from
 * onSizeChanged.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.sentence.ui.RoundedClipper
import app.resources.StyleableRes

open class RoundedCornerTextView(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    private lateinit var canvasRounder: RoundedClipper

    init {
        initRounder(context, attrs, 0)
    }

    /**
     * init always passes 0 for defStyle, and the default style resource is also 0, so only the XML
     * attributes and the theme supply values.
     */
    private fun initRounder(context: Context, attr: AttributeSet, defStyle: Int) {
        val attributes =
            context.obtainStyledAttributes(
                attr,
                StyleableRes.RoundedCornerTextView,
                defStyle,
                0
            )

        val cornerRadius =
            attributes.getDimension(
                StyleableRes.RoundedCornerTextView_corner_radius,
                0f
            )

        val cornerStrokeColor =
            attributes.getColor(
                StyleableRes.RoundedCornerTextView_corner_stroke_color,
                0
            )

        val cornerStrokeSize =
            attributes.getDimension(
                StyleableRes.RoundedCornerTextView_corner_stroke_width,
                0f
            )

        attributes.recycle()

        canvasRounder = RoundedClipper(cornerRadius, cornerStrokeColor, cornerStrokeSize)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvasRounder.round(canvas) { super.dispatchDraw(canvas) }
    }

    /**
     * Like dispatchDraw above, draw passes its super call to round as a lambda rather than drawing
     * directly.
     */
    override fun draw(canvas: Canvas) {
        canvasRounder.round(canvas) { super.draw(canvas) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        canvasRounder.updateSize(w, h)
    }
}
