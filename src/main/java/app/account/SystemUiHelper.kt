/*
 * Sets the status bar colour, toggles the light status bar flag from Android M on, and paints the
 * root view the same colour. A null activity skips everything.
 */
package app.account

import android.app.Activity
import android.os.Build
import android.view.View

/** Colours the status bar of the account screens to match their background. */
object SystemUiHelper {

    @JvmStatic
    fun hideSystemUiSimplified(activity: Activity?, rootView: View?, color: Int, lightStatusBar: Boolean) {
        val window = activity?.window ?: return
        window.statusBarColor = color
        val decor = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decor.systemUiVisibility = if (lightStatusBar) {
                decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clearing only this bit keeps the other system UI flags already set.
                decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        rootView?.setBackgroundColor(color)
    }
}
