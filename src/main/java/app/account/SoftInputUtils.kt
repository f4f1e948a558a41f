/*
 * Focuses the field first, then asks the input method manager to show the keyboard, with
 * SHOW_IMPLICIT marking the request as not user-initiated.
 */
package app.account

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Opens the soft keyboard on a field. */
object SoftInputUtils {

    @JvmStatic
    fun showKeyboard(editText: EditText, activity: Activity) {
        editText.requestFocus()
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
