/*
 * Draws a circular progress indicator: a white stroked ring with an arc in the theme's primary
 * colour on top. The paints are built once at construction. onSizeChanged derives the centre,
 * radius and arc bounds from the view size, and onDraw reads that state on each draw. Setting
 * progress redraws the view.
 */
package com.normeno.account.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.normeno.account.AttrResources
import com.normeno.account.DimenResources

class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Fraction of a full turn, so 0.5 draws a half circle; the setter does not clamp the value.
     */
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val trackPaint: Paint
    private val arcWidth: Float
    private val trackWidth: Float

    private val progressPaint: Paint
    private val arcBounds: RectF

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    init {
        trackWidth = context.resources.getDimension(DimenResources.normeno_account_circle_progress_width)
        arcWidth = context.resources.getDimension(DimenResources.normeno_account_circle_progress_width)

        trackPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = trackWidth
            isAntiAlias = true
        }

        val typedValue = TypedValue()
        context.theme.resolveAttribute(AttrResources.normenoAccountColorPrimary, typedValue, true)
        val color = typedValue.data

        progressPaint = Paint().apply {
            this.color = color
            style = Paint.Style.STROKE
            strokeWidth = arcWidth
            isAntiAlias = true
        }

        arcBounds = RectF()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawCircle(centerX, centerY, radius, trackPaint)
        // The arc starts at 270 degrees (twelve o'clock) and sweeps clockwise by progress times
        // 360 degrees.
        canvas?.drawArc(arcBounds, 270F, progress * 360F, false, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        centerX = w / 2F
        centerY = h / 2F

        // The radius uses only the width and is inset by the stroke width; for example, w=100 with
        // a 4px stroke gives a radius of 46.
        radius = (w / 2F) - arcWidth

        arcBounds.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
        super.onSizeChanged(w, h, oldW, oldH)
    }
}
