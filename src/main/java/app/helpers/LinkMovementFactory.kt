/*
 * A TextView movement method that tells taps from long presses on LongClickSpan ranges. On
 * touch-down over a span, it selects the span text and schedules onLongClick after one second. On
 * touch-up, it drops that callback and calls onClick only if a tap was detected and no long press
 * fired. Other touches fall through to plain scrolling.
 */
package app.helpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Selection
import android.text.Spannable
import android.text.method.MovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView

/**
 *
 * Disable long press to select the text
 *
 * */
object LinkMovementFactory {
    /**
     * One main-thread handler shared by every movement instance. Because
     * removeCallbacksAndMessages(null) clears everything posted to it, any view's up or cancel
     * drops pending long presses for all views.
     */
    private var mainHandler: Handler? = null
    /**
     * Set when the delayed long press runs, so the next touch-up over a link skips onClick. It is
     * reset on every such touch-up.
     */
    private var longPressHandled = false

    fun instance(context: Context): MovementMethod {
        mainHandler = mainHandler ?: Handler(Looper.getMainLooper())
        // Each instance gets its own detector. The listener returns true for taps, so
        // detector.onTouchEvent reports them as tapped.
        val gestureDetector = GestureDetector(context, TapGestureListener())

        return LongPressLinkMovement(gestureDetector)
    }

    class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return true
        }
    }


    class LongPressLinkMovement internal constructor(private val detector: GestureDetector) :
        ScrollingMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action

            // A cancelled or released gesture drops the pending long press so it cannot fire after
            // the touch is gone.
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                mainHandler?.removeCallbacksAndMessages(null)
            }

            val tapped = detector.onTouchEvent(event)
            if (tapped || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                // Converts the touch point into layout coordinates by subtracting padding and
                // adding scroll. For example, x=50 with left padding 10 and scrollX 0 becomes 40.
                var x = event.x.toInt()
                var y = event.y.toInt()
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val links = buffer.getSpans(off, off, LongClickSpan::class.java)

                if (links.isNotEmpty()) {
                    if (action == MotionEvent.ACTION_UP) {
                        mainHandler?.removeCallbacksAndMessages(null)
                        // If the finger was held past one second, the posted block has already set
                        // longPressHandled, so this touch-up suppresses the click.
                        if (tapped && !longPressHandled) {
                            links[0].onClick(widget)

                        }
                        longPressHandled = false
                    } else {
                        Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0])
                        )
                        // The one-second delay is the long-press threshold. Lifting earlier
                        // removes the callback before it runs.
                        mainHandler?.postDelayed({
                            links[0].onLongClick(widget)
                            longPressHandled = true
                            Selection.removeSelection(buffer)

                        }, 1000)
                    }

                    // Consumes the event so scrolling does not also act on a touch over a link.
                    return true
                }
            }

            return super.onTouchEvent(widget, buffer, event)
        }
    }
}
