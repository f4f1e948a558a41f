/*
 * Turns fling gestures into left or right swipe callbacks for use with a GestureDetector.
 * setSwipeCallback wraps two lambdas in a SwipeListener. Until it is called, flings are still
 * consumed but nothing is notified.
 */
package com.normeno.account.camerax.cameragadgets

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.annotation.Keep
import kotlin.math.abs

internal class SwipeGestureDetector: GestureDetector.SimpleOnGestureListener() {

    interface SwipeListener {
        fun onLeftSwipe()
        fun onRightSwipe()

    }

    private var swipeListener: SwipeListener? = null
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null || e2 == null) {
            return super.onFling(e1, e2, velocityX, velocityY)
        }
        // a horizontal distance of at least 100px counts as a swipe
        val diffX = e1.x - e2.x
        if (abs(diffX) >= 100) {
            if (diffX > 0) {
                swipeListener?.onLeftSwipe()
            } else {
                swipeListener?.onRightSwipe()
            }
        }
        // Returns true for any fling with both events, even one shorter than 100px, so such flings
        // count as handled.
        return true
    }

    /**
     * Each call replaces the previous listener, and any side left out defaults to a no-op.
     */
    fun setSwipeCallback(left: () -> Unit = {}, right: () -> Unit = {}) {
        swipeListener = object: SwipeListener {
            override fun onLeftSwipe() {
                left()
            }

            override fun onRightSwipe() {
                right()
            }
        }
    }
    @Keep
    companion object
}
