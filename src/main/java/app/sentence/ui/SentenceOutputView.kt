/*
 * Inflates its item layout into itself on construction and looks up the inner text view, which
 * setText then updates directly.
 */
package app.sentence.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ResourceIds

class SentenceOutputView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflation must run before findViewById, since the text view exists only once the layout is
     * attached to this view.
     */
    private val textView: TextView = run {
        View.inflate(context, LayoutIds.sentence_building_output_item, this)
        findViewById(ResourceIds.text)
    }

    fun setText(text: String) {
        textView.text = text
    }
}
