/*
 * Makes a text view in which every literal "[pup]" token is displayed as a 24dp crown image. Each
 * setText call copies the incoming text into a new Spannable, adds the crown spans to it, and
 * stores the result as spannable text. The factory and span logic sit in the companion object and
 * are shared by all instances.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.billing.dpToPx
import app.resources.DrawableIds
import app.sentence.ui.DrawableImageSpan
import java.util.regex.Pattern

open class ProfileUpgradeButton(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    companion object {
        private val spannableFactory = Spannable.Factory.getInstance()

        private fun addCrownSpans(context: Context, spannable: Spannable) {
            // The \Q and \E quote the brackets, so only the exact five characters "[pup]" match.
            val matcher = Pattern.compile("\\Q[pup]\\E").matcher(spannable)
            while (matcher.find()) {
                var exists = false
                // Image spans lying fully inside the token are removed so a fresh crown replaces
                // them. The first span reaching outside the token stops the loop and leaves that
                // token without a new crown, although spans removed before it stay removed.
                for (span in spannable.getSpans(
                    matcher.start(),
                    matcher.end(), ImageSpan::class.java
                )) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span)
                    } else {
                        exists = true
                        break
                    }
                }
                if (!exists) {
                    val drawable = ResourcesCompat.getDrawable(
                        context.resources,
                        DrawableIds.ic_crown_v2,
                        null
                    )?.apply {
                        // The bounds fix the crown at 24 by 24 dp, whatever the text size.
                        setBounds(
                            0, 0,
                            dpToPx(24f).toInt(), dpToPx(24f).toInt()
                        )
                    }

                    spannable.setSpan(
                        DrawableImageSpan(drawable),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        private fun toCrownSpannable(context: Context, text: CharSequence): Spannable {
            // Spannable.Factory builds a new SpannableString that keeps any spans already on the
            // source.
            val spannable = spannableFactory.newSpannable(text)
            addCrownSpans(context, spannable)
            return spannable
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        // Null text becomes an empty string. The SPANNABLE buffer type keeps the crown spans
        // attached to the stored text.
        super.setText(toCrownSpannable(context, text ?: ""), TextView.BufferType.SPANNABLE)
    }
}
