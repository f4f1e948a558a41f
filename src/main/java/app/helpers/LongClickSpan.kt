/*
 * A clickable span that also declares a long-press callback for subclasses.
 */
package app.helpers

import android.text.style.ClickableSpan
import android.view.View

abstract class LongClickSpan : ClickableSpan() {
    abstract fun onLongClick(view: View)
}
