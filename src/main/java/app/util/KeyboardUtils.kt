/*
 * Focuses the given field and asks the input method to show its keyboard.
 */
package app.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity

object KeyboardUtils {
    fun openKeyboard(editText: EditText, appCompatActivity: AppCompatActivity) {
        // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT lets the
        // system decline the request.
        editText.requestFocus()
        val imm: InputMethodManager?  = appCompatActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
