/*
 * Constraint layout that paints its own background: a filled, outlined box with a triangular
 * pointer centered on the top edge. Colors and sizes start from resource defaults, and styled
 * attributes can override the fill color, pointer size, corner radius and stroke width. init
 * builds the two paints from these values, and onDraw rebuilds the outline path for the current
 * size on each draw.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.billing.ThemeUtils
import app.resources.AttrRes
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.StyleRes
import app.resources.StyleableRes

class CustomHighlightPopupView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val path = Path()
    private val fillPaint = Paint()
    private val strokePaint = Paint()

    // default values
    private var backgroundColor = ResourcesCompat.getColor(
        this.resources, ColorRes.learning_cardinal_red, null
    )

    /**
     * The outline color comes only from the theme attribute; no styled attribute overrides it.
     */
    private var strokeColor = ThemeUtils.getThemedColor(context, AttrRes.learningDividerColor)
    private val rect = RectF()
    private var anchorSize = resources.getDimension(DimenRes.popup_highlighter_anchor_size)
    private var roundCorner = resources.getDimension(DimenRes.popup_highlighter_round_corner)
    private var strokeWidth = resources.getDimension(DimenRes.stroke_width_highlighter)

    init {

        // Values come from the XML attributes first, then the default style; the field values
        // above are fallbacks used only when no value is found.
        val attributes = context.obtainStyledAttributes(
            attrs,
            StyleableRes.CustomHighlightPopupView,
            defStyleAttr,
            StyleRes.CustomHighLightPopupDefault
        )

        backgroundColor =
            attributes.getColor(StyleableRes.CustomHighlightPopupView_popupBackground, backgroundColor)
        anchorSize =
            attributes.getDimension(StyleableRes.CustomHighlightPopupView_anchorSize, anchorSize)
        roundCorner =
            attributes.getDimension(
                StyleableRes.CustomHighlightPopupView_popupCornerRadius,
                roundCorner
            )

        strokeWidth =
            attributes.getDimension(
                StyleableRes.CustomHighlightPopupView_popupStrokeWidth,
                strokeWidth
            )

        attributes.recycle()

        // Both paints share this effect, so every corner of the path, the pointer tip included, is
        // rounded by roundCorner.
        val cornerPathEffect = CornerPathEffect(roundCorner)

        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = strokeColor
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
        strokePaint.strokeWidth = strokeWidth
        strokePaint.pathEffect = cornerPathEffect

        fillPaint.style = Paint.Style.FILL
        fillPaint.color = backgroundColor
        fillPaint.isAntiAlias = true
        fillPaint.isDither = true
        fillPaint.pathEffect = cornerPathEffect

        // Extra top padding equal to the pointer height keeps children below the pointer, inside
        // the box.
        setPadding(
            paddingLeft,
            paddingTop + anchorSize.toInt(),
            paddingRight,
            paddingBottom
        )

        // ViewGroups skip onDraw by default; clearing this flag makes onDraw run.
        setWillNotDraw(false)
    }

    private fun drawHighlight(canvas: Canvas, rect: RectF, anchor: Float) {

        path.rewind()

        // Sides are inset by strokeWidth so the centered stroke stays inside the view. Example:
        // for a 200×100 view with anchor 10 and stroke 2, the points are (2,10), (2,98), (198,98),
        // (198,10), (110,10), tip (100,0), (90,10), then the path closes.
        path.moveTo(rect.left + strokeWidth, rect.top + anchor)
        path.lineTo(rect.left + strokeWidth, rect.bottom - strokeWidth)
        path.lineTo(rect.right - strokeWidth, rect.bottom - strokeWidth)
        path.lineTo(rect.right - strokeWidth, rect.top + anchor)
        path.lineTo(rect.right / 2 + anchor, rect.top + anchor)
        path.lineTo(rect.right / 2, rect.top)
        path.lineTo(rect.right / 2 - anchor, rect.top + anchor)
        path.close()

        // The fill is drawn first, then the stroke, so the outline is painted over the edge of the
        // fill.
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()

        rect.set(0f, 0f, w, h)
        canvas?.let {
            drawHighlight(it, rect, anchorSize)
        }
    }


}
