/*
 * Draws the normal text, then a themed horizontal line across the full view width, placed a little
 * below the vertical centre. The paint is set up inside each onDraw call.
 */
package normeno.learning.presentation.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.billing.ThemeUtils
import app.billing.px
import app.resources.AttrRes

class CustomStrikeThroughTextView(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The Paint is rebuilt on every draw, so the themed color is read again each time; the
        // SuppressLint hides the lint warning about allocating during draw.
        val paint = Paint()

        paint.color = ThemeUtils.getThemedColor(context, AttrRes.learningStrikeThroughColor)
        paint.style = Paint.Style.FILL
        paint.isStrikeThruText = true
        paint.strokeWidth = 1.px.toFloat()
        paint.isAntiAlias = true
        paint.isDither = true

        super.onDraw(canvas)

        // The y position is half the height plus half the top padding, and paddingTop / 2 is
        // integer division. For example, a height of 40 and paddingTop of 9 give 20 + 4 = 24.
        canvas.drawLine(0f, height.toFloat() / 2 + paddingTop / 2, width.toFloat(), height.toFloat() / 2 + paddingTop / 2, paint)
    }
}
