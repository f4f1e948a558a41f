/*
 * Passes the platform's default bold typeface to CustomTypefaceSpan.
 */
package app.helpers

import android.content.Context
import android.graphics.Typeface

class BoldTypefaceSpan(context: Context) : CustomTypefaceSpan(Typeface.defaultFromStyle(
    Typeface.BOLD)
)
