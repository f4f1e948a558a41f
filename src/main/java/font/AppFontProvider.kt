package font

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/**
 * The typeface that a TextView takes from the context's theme.
 */
class AppFontProvider(private val context: Context) : FontProvider {
    override val typeface: Typeface?
        get() = TextView(context).typeface
}
