/*
 * Span that draws and measures text with the platform default normal typeface.
 */
package learning.typeface

import android.content.Context
import android.graphics.Typeface

class NormalTypefaceSpan(context: Context) :
    TypefaceSpan(
        Typeface.defaultFromStyle(Typeface.NORMAL)
    )
