/*
 * Applies a fixed typeface to spanned text during both measuring and drawing, so line widths match
 * what is drawn. A null typeface leaves the paint as it is. The companion maps a span class to one
 * of three subclasses and builds a string resource styled in full with that typeface and a pixel
 * text size.
 */
package learning.typeface

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.MetricAffectingSpan
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

open class TypefaceSpan(val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        typeface?.let {
            applyTypeface(
                ds,
                typeface
            )
        }
    }

    override fun updateMeasureState(paint: TextPaint) {
        typeface?.let {
            applyTypeface(
                paint,
                typeface
            )
        }
    }

    companion object Factory {
        private fun applyTypeface(paint: Paint, typeface: Typeface) {
            paint.setTypeface(typeface)
        }

        /**
         * Any class other than the icon or normal span, BoldTypefaceSpan included, yields a bold
         * span.
         */
        fun learningTypeFaceFactory(context: Context, typefaceSpanClass: Class<*>): TypefaceSpan {
            return when (typefaceSpanClass) {
                LearningIconTypefaceSpan::class.java -> LearningIconTypefaceSpan(context)
                NormalTypefaceSpan::class.java -> NormalTypefaceSpan(context)
                else -> BoldTypefaceSpan(context)
            }
        }

        fun wordsAsSsb(
            context: Context,
            typefaceSpanClass: Class<*>,
            @StringRes stringResId: Int,
            @DimenRes dimenRes: Int,
        ): SpannableStringBuilder {
            // The dimension is converted to whole pixels, which is the unit AbsoluteSizeSpan takes
            // here.
            val textSize = context.resources.getDimensionPixelSize(dimenRes)
            val ssb = SpannableStringBuilder(context.getString(stringResId))
            val typefaceSpan =
                learningTypeFaceFactory(context, typefaceSpanClass)
            // Exclusive on both ends, so text later inserted at either edge gets neither span.
            ssb.setSpan(typefaceSpan, 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val absoluteSizeSpan = AbsoluteSizeSpan(textSize)
            ssb.setSpan(absoluteSizeSpan, 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ssb
        }

    }
}
