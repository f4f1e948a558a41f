package app.ui

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * A custom [View.OnClickListener] that ignores clicks occurring within a short debounce period (1 second).
 * This prevents multiple clicks from being triggered in rapid succession. [WeakHashMap] is used to avoid
 * memory leaks by not holding strong references to views.
 */
class DebouncedClickListener(
    onClick: (View) -> Unit
) : View.OnClickListener {

    private val onClickAction: (View) -> Unit = onClick

    /**
     * Each view has its own window, so one listener shared by several views debounces each view
     * separately.
     */
    private val lastClickTimes = WeakHashMap<View, Long>()

    override fun onClick(clickedView: View) {
        // The time is stored before the check, so ignored taps also restart the window: taps at 0,
        // 800 and 1600 ms run the action only at 0.
        val lastClickTime = lastClickTimes[clickedView]
        val currentTime = SystemClock.uptimeMillis()

        // Update the last click time for this view.
        lastClickTimes[clickedView] = currentTime

        // If there was no previous click or enough time has passed since the last one, execute the action.
        if (lastClickTime == null || (currentTime - lastClickTime > 1000L)) {
            onClickAction(clickedView)
        }
        // Otherwise, the click is ignored because it's too soon after the previous one.
    }
}
