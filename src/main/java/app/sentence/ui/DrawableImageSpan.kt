/*
 * Draws a drawable inline with text, centred on the middle of the text's ascent-to-descent band
 * rather than sitting on the baseline. getSize reports the drawable's right bound as its width
 * and, when given font metrics, widens them so the line fits the drawable around that centre. draw
 * then translates the canvas so the drawable's vertical middle lands on the same centre line.
 */
package app.sentence.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * The drawable!! check throws at construction when the drawable is null.
 */
class DrawableImageSpan(drawable: Drawable?) : ImageSpan(drawable!!, ALIGN_BASELINE) {
    /*
             * 代码主要根据字体大小见 字体图标的对齐方式绘制到指定坐标
     */
    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val d = getDrawable()
        // This width is returned only if reading the bounds throws; otherwise bounds.right
        // replaces it, which equals the width when the bounds start at x 0.
        var rect = 10

        try {
            val bounds: Rect = d.getBounds()
            if (fm != null) {
                val fmPaint: Paint.FontMetricsInt = paint.getFontMetricsInt()
                //获取文字的行距 文字字体大小
                val fontHeight: Int = fmPaint.descent - fmPaint.ascent
                //获取文字行距的 屏幕最中轴的 y位置
                val centerY: Int = fmPaint.ascent + fontHeight / 2
                //获取字图标的 上下偏移量 top为负数则表示绘制时向上偏移字图标的高度的大小
                //bottom为 正数则表示绘制向下偏移字图标高度的大小
                fm.ascent = centerY - (bounds.bottom - bounds.top) / 2
                // For ascent -30 and descent 10, centreY is -10, so a 20-pixel-high drawable sets
                // ascent and top to -20 and bottom and descent to 0.
                fm.top = fm.ascent
                fm.bottom = centerY + (bounds.bottom - bounds.top) / 2
                fm.descent = fm.bottom
            }
            rect = bounds.right
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rect
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d: Drawable? = getDrawable()
        canvas.save()
        val fmPaint: Paint.FontMetricsInt = paint.getFontMetricsInt()
        //获取文字的行距 文字字体大小
        val fontHeight: Int = fmPaint.descent - fmPaint.ascent
        //获取文字行距的 屏幕最中轴的 y位置
        val centerY: Int = y + fmPaint.descent - fontHeight / 2
        //设置文字绘制的坐标，并且根据字图标 宽高依据中轴线进行上下偏移
        try {
            // The vertical shift is centreY minus half the drawable height, so a 20-pixel drawable
            // with centreY 40 is drawn with its top at 30.
            canvas.translate(
                x,
                (centerY - (d!!.bounds.bottom - d.bounds.top) / 2).toFloat()
            )
            d.draw(canvas)
            canvas.restore()
        } catch (e: Exception) {
            //把文字绘制到屏幕最上方
            canvas.translate(x, 0f)
            if (d != null) {
                d.draw(canvas)
                canvas.restore()
            }
        }
    }
}
