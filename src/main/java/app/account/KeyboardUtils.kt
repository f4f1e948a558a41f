/*
 * Hides the soft keyboard for a given view or the focused one. It infers keyboard visibility from
 * how much of the window is covered, rechecking on every global layout and reporting only changes.
 */
package app.account

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/** Closes the soft keyboard and follows whether it is open, for the account screens. */
object KeyboardUtils {

    interface KeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }

    @JvmStatic
    fun forceCloseKeyboard(activity: Activity?, view: View?) {
        // With no view and no focused view there is no window token to hide from, so nothing
        // happens.
        val target = view ?: activity?.currentFocus ?: return
        forceCloseKeyboard(target)
    }

    @JvmStatic
    fun forceCloseKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The keyboard counts as open when it hides more than a quarter of the root view. */
    @JvmStatic
    fun isKeyboardVisible(rootView: View): Boolean {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val height = rootView.rootView.height
        // Example: a root 2000 px tall whose visible frame ends at 1200 px has 800 px covered,
        // which is over 500, so the keyboard counts as open. A zero height reports closed.
        return height > 0 && height - visible.bottom > height / 4
    }

    @JvmStatic
    fun onKeyboardOpenOrClose(activity: Activity, rootView: View, notifyFirstState: Boolean, listener: KeyboardStateListener) {
        // A null start makes the first layout pass report its state, open or closed.
        var last: Boolean? = if (notifyFirstState) null else isKeyboardVisible(rootView)
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val open = isKeyboardVisible(rootView)
            if (open != last && !activity.isFinishing) {
                last = open
                listener.onStateChange(open)
            }
        }
    }

    @JvmStatic
    fun addKeyboardToggleListener(activity: Activity, listener: KeyboardToggleListener): ViewTreeObserver.OnGlobalLayoutListener {
        val root = activity.findViewById<View>(android.R.id.content)
        var last = isKeyboardVisible(root)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val open = isKeyboardVisible(root)
            if (open != last) {
                last = open
                listener.onToggleSoftKeyboard(open)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Returned so the caller can later remove it from the view tree observer; nothing here
        // removes it.
        return layoutListener
    }
}
