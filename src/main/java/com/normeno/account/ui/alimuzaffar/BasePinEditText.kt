/*
 * Replaces the usual text drawing with a row of numChars slots: init limits input to numChars
 * digits and hides the cursor and background, and onDraw splits the width into equal slots
 * separated by space pixels. Each slot gets a bottom line, each filled slot shows its digit
 * centred, and the first empty slot gets the pin background.
 */
package com.normeno.account.ui.alimuzaffar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A PIN field: the digits sit in a row of slots, each over a line, and the pin background marks
 * the slot where the next digit goes.
 */
open class BasePinEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    protected var numChars = 6
    var space = 24
    protected var lineHeight = 4f
    var charPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = currentTextColor; textSize = this@BasePinEditText.textSize }
    /**
     * Used for the newest digit once two or more are entered, while singleCharPaint is used when
     * exactly one is; both start as copies of charPaint.
     */
    var lastCharPaint: Paint = Paint(charPaint)
    var singleCharPaint: Paint = Paint(charPaint)
    var linesPaint: Paint = Paint(charPaint)
    private var pinBackground: Drawable? = null

    init {
        filters = arrayOf(InputFilter.LengthFilter(numChars))
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        setBackgroundResource(0)
    }

    fun setPinBackground(drawable: Drawable?) {
        pinBackground = drawable
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // For example, width 300 with no padding, space 24 and 6 slots leaves 300 - 120 = 180, so
        // each slot is 30 wide and slot i starts at i * 54.
        val available = width - paddingLeft - paddingRight - space * (numChars - 1)
        // When the gaps alone fill the width, nothing at all is drawn.
        if (available <= 0) return
        val slot = available / numChars.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val chars = text?.toString() ?: ""
        for (i in 0 until numChars) {
            val left = paddingLeft + i * (slot + space)
            // Once all numChars digits are entered, no index equals the length, so no background
            // is drawn.
            if (i == chars.length) {
                pinBackground?.setBounds(left.toInt(), paddingTop, (left + slot).toInt(), bottom.toInt())
                pinBackground?.draw(canvas)
            }
            canvas.drawRect(left, bottom - lineHeight, left + slot, bottom, linesPaint)
            if (i < chars.length) {
                val paint = if (chars.length == 1) singleCharPaint else if (i == chars.length - 1) lastCharPaint else charPaint
                val c = chars[i].toString()
                // The baseline sits three line heights above the bottom, 12 pixels with the
                // default lineHeight of 4.
                canvas.drawText(c, left + (slot - paint.measureText(c)) / 2, bottom - lineHeight * 3, paint)
            }
        }
    }
}
