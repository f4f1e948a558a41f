package app.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView

/** Joins styled and plain pieces of text in order and sets the result on a text view. */
class TextSpanBuilder(context: Context) {
    private val builder = SpannableStringBuilder()

    fun addSpannable(text: CharSequence): TextSpanBuilder {
        builder.append(text)
        return this
    }

    fun addText(text: String): TextSpanBuilder {
        builder.append(text)
        return this
    }

    fun into(textView: TextView) {
        textView.text = builder
    }
}
