/*
 * Span that draws and measures text with the platform default bold typeface.
 */
package learning.typeface

import android.content.Context
import android.graphics.Typeface

class BoldTypefaceSpan(context: Context) :
    TypefaceSpan(
        Typeface.defaultFromStyle(Typeface.BOLD)
    )
