/*
 * Converts dp and sp values to pixels using the system display's density and scaled density.
 */
package app.sentence.ui

import android.content.res.Resources
import androidx.annotation.Px

/**
 * The result is truncated toward zero, so 3 dp at density 1.5 gives 4 px, not 4.5.
 */
@Px
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

@Px
fun spToPx(sp: Float): Float = (sp * Resources.getSystem().displayMetrics.scaledDensity)
