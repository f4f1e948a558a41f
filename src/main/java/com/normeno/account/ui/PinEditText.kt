/*
 * Extends BasePinEditText with a blinking cursor: a Runnable swaps between two cursor drawables
 * every 500 ms and re-posts itself on the view's handler. Blinking starts when the view attaches
 * to a window and stops when it detaches. Setting the error flag freezes the current background
 * while the loop keeps running. Other members adjust the gap between the bottom bars or replace
 * every paint with a single one.
 */
package com.normeno.account.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.normeno.account.DrawableResources
import com.normeno.account.ui.alimuzaffar.BasePinEditText

class PinEditText : BasePinEditText {

    private var interSpaceBetweenBottomBars: Int = 20
    private val blinkDelay: Long = 500

    private var cursorDrawable: Drawable? = null
    private var cursorBlinkDrawable: Drawable? = null
    /**
     * Assigned in the constructor and read through blinkRunnable, which throws if it is still
     * null.
     */
    private var _blinkRunnable: Runnable?
    private val blinkRunnable: Runnable
        get() = _blinkRunnable!!
    private var cursorVisible: Boolean = false
    private var pinError: Boolean = false

    // Alternates the cursor drawable unless an error is shown, then reschedules itself
    private inline fun toggleCursor(pinEditTextView: PinEditText) {
        if (!pinEditTextView.pinError) {
            if (pinEditTextView.cursorVisible) {
                pinEditTextView.setPinBackground(pinEditTextView.cursorDrawable)
                pinEditTextView.cursorVisible = false
            } else {
                pinEditTextView.setPinBackground(pinEditTextView.cursorBlinkDrawable)
                pinEditTextView.cursorVisible = true
            }
        }

        pinEditTextView.handler.postDelayed(pinEditTextView.blinkRunnable, pinEditTextView.blinkDelay)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // Pushes the default gap of 20 into the base class; later calls to
        // setInterSpaceBetweenBottomBars change only the local field, not space.
        super.space = this.interSpaceBetweenBottomBars
        cursorDrawable = ResourcesCompat.getDrawable(
            context.resources,
            DrawableResources.normeno_account_pin_edit_cursor,
            null
        )

        cursorBlinkDrawable = ResourcesCompat.getDrawable(
            context.resources,
            DrawableResources.normeno_account_pin_edit_cursor_blink,
            null
        )

        _blinkRunnable = Runnable {
            toggleCursor(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the blink cycle; each tick schedules the next one, so this single post keeps it
        // going.
        handler.postDelayed(blinkRunnable, blinkDelay)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the pending callback ends the loop, since the Runnable only runs when it is
        // posted.
        handler.removeCallbacks(blinkRunnable)
    }

    fun getInterSpaceBetweenBottomBars(): Int {
        return interSpaceBetweenBottomBars
    }

    fun setInterSpaceBetweenBottomBars(n: Int) {
        this.interSpaceBetweenBottomBars = n
    }

    fun setPaint(paint: Paint) {
        charPaint = paint
        lastCharPaint = paint
        singleCharPaint = paint
        linesPaint = paint
        invalidate()
    }

    fun setPinEditTextError(isError: Boolean) {
        this.pinError = isError
    }

    fun setmSpace(mSpace: Int) {
        interSpaceBetweenBottomBars = mSpace
        super.space = mSpace
    }
}
