/*
 * Typeface span that draws text with the bundled icon font.
 */
package app.helpers

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import normeno.words.R

class IconTypefaceSpan(context: Context) : CustomTypefaceSpan(
    ResourcesCompat.getFont(context, R.font.icon)!!)
