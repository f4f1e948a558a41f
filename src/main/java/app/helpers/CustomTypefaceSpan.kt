/*
 * A span that forces one Typeface onto the paint for both drawing and measuring. A companion
 * factory picks the concrete subclass from a Class value.
 */
package app.helpers

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class  CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    companion object {
        private fun applyTypeface(paint: Paint, typeface: Typeface) {
            paint.typeface = typeface
        }

        fun dictionaryTypeFaceFactory(context: Context, someClass: Class<*>): CustomTypefaceSpan {
            // Matches only IconTypefaceSpan and NormalTypefaceSpan. Any other class, including
            // unrelated ones, yields BoldTypefaceSpan.
            return if (someClass == IconTypefaceSpan::class.java)
                IconTypefaceSpan(context)
            else if (someClass == NormalTypefaceSpan::class.java)
                NormalTypefaceSpan(context)
            else
                BoldTypefaceSpan(context)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    /**
     * Measuring with the same typeface keeps the layout widths in line with the drawn glyphs.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

}
