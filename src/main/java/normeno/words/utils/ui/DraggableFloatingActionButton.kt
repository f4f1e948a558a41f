/*
 * A floating image button that lives in its own WindowManager overlay window and can be dragged by
 * touch. The touch listener moves the window by rewriting its WindowManager.LayoutParams and
 * calling updateViewLayout. Releasing near the left edge minimizes it in place; any other release
 * snaps it back to initialPosX/initialPosY and starts two timers: a fade to half opacity after 4 s
 * and a slide to minimizePosX after 6 s. Each timer runs on its own thread and posts a Runnable to
 * the view, so both animations run on the UI thread. Each new press cancels both timers and any
 * running slide before dragging begins.
 */
package normeno.words.utils.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import java.util.Timer
import normeno.words.R

class DraggableFloatingActionButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs),
    View.OnTouchListener {
    /**
     * A release within this many milliseconds of the press can count as a click.
     */
    private val clickTimeout = 200
    /**
     * Drag moves are reported to updateView only once the press has lasted longer than this many
     * milliseconds.
     */
    private val moveDelay = 300
    /**
     * Tap slop as a Manhattan distance in view-local pixels, e.g. a shift of 4 in x and 5 in y
     * sums to 9 < 10, which still counts as a tap.
     */
    private val touchSlop = 10

    /**
     * downPoint and lastPoint hold view-local coordinates (event.x/y), not screen coordinates.
     */
    private var downPoint = PointF(0F, 0F)
    private var lastPoint = PointF(0F, 0F)

    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * A release whose raw screen x is below this can minimize; during a drag it also decides
     * whether edgeOffset is applied.
     */
    private var edgeThresholdX = 70
    /**
     * Half-height of the band around initialPosY; with 600 and 200, raw y must lie strictly
     * between 400 and 800 to minimize.
     */
    private var edgeRangeY = 200

    private var touchDownTime: Long = 0
    /**
     * Subtracted from the vertical drag while the finger's raw x is past edgeThresholdX.
     */
    private var edgeOffset: Int = 50
    /**
     * Window position and raw touch point captured at press; a drag adds the raw-coordinate delta
     * to the captured position, because view-local coordinates shift as the window moves.
     */
    private var initialWindowX = 0
    private var initialWindowY = 0
    private var initialTouchX = 0f
    private var initialTouchY = 0f
    private var moved = false
    var newX: Float = 0F
    var newY: Float = 0F
    /**
     * Home position of the window, and the x it is moved to when minimized.
     */
    var initialPosX: Int = 60
    var minimizePosX: Int = -60
    var initialPosY: Int = 600

    /**
     * Set by the minimized branch of setBackgroundDrawable and cleared on a normal release; it
     * stops an already minimized button from minimizing again.
     */
    private var minimized = false

    var customClickListener: ClickListener? = null
    private var translateTimer: Timer? = null
    private var fadeTimer: Timer? = null
    private var translateAnimator: ValueAnimator? = null
    private var fadeAnimator: ValueAnimator? = null

    private val gestureExclusionRects: MutableList<Rect> = mutableListOf()

    companion object {
        // The property names "x" and "y" must match the PropertyValuesHolders built in
        // animatePosition. It writes into the button's layoutParams, which animatePosition set
        // just before. Layout failures are printed and swallowed, so a single frame cannot throw
        // out of the animator.
        private fun applyAnimatedPosition(
            button: DraggableFloatingActionButton,
            view: View?,
            valueAnimator: ValueAnimator
        ) {
            val newX = valueAnimator.getAnimatedValue("x") as Int
            val newY = valueAnimator.getAnimatedValue("y") as Int

            val params = button.layoutParams
            params?.x = newX
            params?.y = newY
            try {
                button.windowManager?.updateViewLayout(view, params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Caches the view's window params so each frame updates the real window, then animates x and y
     * over 200 ms. When it ends, it switches to the minimized icon and state.
     */
    internal fun animatePosition(view: View?, startX: Int, endX: Int, startY: Int, endY: Int) {
        layoutParams = view?.layoutParams as WindowManager.LayoutParams?

        translateAnimator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofInt("x", startX, endX),
            PropertyValuesHolder.ofInt("y", startY, endY)
        )

        translateAnimator?.run {
            duration = 200
            addUpdateListener { valueAnimator ->
                applyAnimatedPosition(this@DraggableFloatingActionButton, view, valueAnimator)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (animation is ValueAnimator) {
                        setBackgroundDrawable(false)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, which is why setupFadeAnim and
     * translateAnimSetup create a new Timer each time.
     */
    private fun cancelTimers() {
        translateTimer?.cancel()
        fadeTimer?.cancel()
    }

    /**
     * Any previous fade is cancelled so two alpha animators cannot fight; alpha then goes from 1.0
     * to 0.5 over 500 ms. The next touch restores full opacity.
     */
    internal fun fadeToTranslucent(view: View?) {
        fadeAnimator?.cancel()

        fadeAnimator = ObjectAnimator.ofFloat(
            view,
            "alpha",
            1.0F,
            0.5F
        ).apply {
            duration = 500
        }

        fadeAnimator?.start()
    }

    private fun initWindowManager(context: Context) {
        windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        setOnTouchListener(this)
    }

    /**
     * On Android 10 and later, excludes the view's whole drawing rect from system gestures so edge
     * swipes reach the drag. The API does not exist below Q, hence the early return.
     */
    private fun updateGestureExclusion() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        gestureExclusionRects.clear()
        val copyBounds = Rect()
        this.getDrawingRect(copyBounds)
        gestureExclusionRects.add(copyBounds)
        setSystemGestureExclusionRects(gestureExclusionRects)
    }

    /**
     * true restores the normal icon and moves the window to its home position. false sets full
     * opacity, marks the button minimized and shows the minimized icon, re-applying layoutParams
     * without changing x/y, so callers must set them first.
     */
    private fun setBackgroundDrawable(state: Boolean) {
        try {
            if (state) {
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_search_text,
                        null
                    )
                )
                layoutParams?.x = initialPosX
                layoutParams?.y = initialPosY
                windowManager?.updateViewLayout(this, layoutParams)
            } else {
                alpha = 1.0F
                minimized = true
                setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_minimize_state, null))
                windowManager?.updateViewLayout(this, layoutParams)
            }
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        initWindowManager(context)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        updateGestureExclusion()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) updateGestureExclusion()
    }

    /**
     * Stops pending fade and slide tasks so they do not post to the view after it leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        cancelTimers()
        super.onDetachedFromWindow()
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // The cast requires the touched view to be in a WindowManager window.
        layoutParams = view?.layoutParams as WindowManager.LayoutParams
        view?.apply {
            if (alpha < 1.0F) {
                alpha = 1.0F
            }
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Despite its name, currentTime holds the touch point, not a time.
                val currentTime = PointF(event.x, event.y)

                // Read before the reset to home below, so drag offsets are measured from where the
                // window sat when it was pressed.
                initialWindowX = layoutParams!!.x
                initialWindowY = layoutParams!!.y

                initialTouchX = event.rawX
                initialTouchY = event.rawY

                downPoint = currentTime
                lastPoint = currentTime

                touchDownTime = System.currentTimeMillis()
                // If the slide is still running, cancelling it triggers onAnimationEnd, which
                // applies the minimized icon; the reset on the next line comes after it, so the
                // normal icon wins.
                translateAnimator?.cancel()
                setBackgroundDrawable(true)
                cancelTimers()
                return true
            }

            MotionEvent.ACTION_UP -> {
                val isQuick =
                    (System.currentTimeMillis() - touchDownTime < clickTimeout)
                val currentTime = PointF(event.x, event.y)
                // Manhattan distance between press and release in view-local pixels.
                val isTouchLength =
                    (Math.abs(currentTime.x - downPoint.x) + Math.abs(currentTime.y - downPoint.y)) < touchSlop

                // Dropped near the left edge around the initial height: minimize
                if (event.rawX < edgeThresholdX
                    && !minimized
                    && (event.rawY < initialPosY + edgeRangeY) && event.rawY > initialPosY - edgeRangeY
                ) {
                    // The minimized branch of setBackgroundDrawable applies these coordinates
                    // through updateViewLayout.
                    layoutParams?.x = minimizePosX
                    layoutParams?.y = initialPosY
                    setBackgroundDrawable(false)
                } else {
                    layoutParams?.x = initialPosX
                    layoutParams?.y = initialPosY

                    try {
                        customClickListener?.run {
                            initialPosition(initialPosX.toFloat(), initialPosY.toFloat())
                        }
                        windowManager?.updateViewLayout(view, layoutParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Clears the timers from an earlier release so fade and slide are not
                    // scheduled twice.
                    cancelTimers()
                    setupFadeAnim(view)
                    translateAnimSetup(view)
                    minimized = false
                }

                // Checked after either branch, so a quick tap near the left edge both minimizes
                // and clicks.
                if (isTouchLength && isQuick) {
                    customClickListener?.run {
                        onClick(view)
                    }
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val currentTime = PointF(event.x, event.y)
                // Example: press at raw (100, 500) with the window at (60, 600), then move to raw
                // (130, 560). diffX=30 and diffY=60; rawX 130 > 70, so 50 is subtracted and the
                // window goes to (90, 610). At rawX ≤ 70 it would go to (90, 660).
                val diffX = event.rawX - initialTouchX
                val diffY = event.rawY - initialTouchY

                val translationThreshold = if (event.rawX > edgeThresholdX) edgeOffset else 0
                val translationY = diffY - translationThreshold

                layoutParams!!.x = initialWindowX + diffX.toInt()
                layoutParams!!.y = initialWindowY + translationY.toInt()

                // Dragging cancels the timers; they are rescheduled only on release.
                cancelTimers()

                // The window is updated when whole-pixel x or y changed since the last event.
                if (lastPoint.x.toInt() != currentTime.x.toInt() || lastPoint.y.toInt() != currentTime.y.toInt()) {
                    val isDrawOverlay: Boolean =
                        System.currentTimeMillis() - touchDownTime > moveDelay

                    try {
                        windowManager?.updateViewLayout(view, layoutParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (isDrawOverlay) {
                        customClickListener?.updateView(event.rawX, event.rawY)
                    }
                }
                lastPoint = currentTime
                moved = false
            }

        }
        return false
    }

    fun setCustomClickListener1(clickListener: ClickListener?) {
        customClickListener = clickListener
    }

    /**
     * onClick fires on a quick tap; updateView gets raw screen coordinates during a long drag;
     * initialPosition gets the home coordinates on a release that does not minimize.
     */
    interface ClickListener {
        fun onClick(view: View?)
        fun updateView(x: Float, y: Float)
        fun initialPosition(x: Float, y: Float)
    }

    /**
     * Overwrites fadeTimer without cancelling it, so callers cancel first; the fade starts 4000 ms
     * later.
     */
    fun setupFadeAnim(view: View?) {
        fadeTimer = Timer()
        fadeTimer?.schedule(FadeTimerTask(view, this), 4000)
    }

    fun translateAnimSetup(view: View?) {
        translateTimer = Timer()
        // At 6000 ms, the slide begins after the 4000 ms fade.
        translateTimer?.schedule(TranslateTimerTask(view, this), 6000)
    }
}
