/*
 * Passes the platform's default normal-style typeface to CustomTypefaceSpan.
 */
package app.helpers

import android.content.Context
import android.graphics.Typeface

class NormalTypefaceSpan(context: Context) : CustomTypefaceSpan(Typeface.defaultFromStyle(
    Typeface.NORMAL)
)
