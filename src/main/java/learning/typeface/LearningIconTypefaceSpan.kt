/*
 * Span that sets the bundled learning icon font; the !! throws if loading it returns null.
 */
package learning.typeface

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import app.resources.FontRes

class LearningIconTypefaceSpan(context: Context) :
    TypefaceSpan(
        ResourcesCompat.getFont(
            context, FontRes.learning_icon
        )!!
    )
