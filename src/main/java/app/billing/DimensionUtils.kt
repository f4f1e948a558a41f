/*
 * Converts density-independent pixels to pixels using the system display density.
 */
package app.billing

import android.content.res.Resources

fun dpToPx(dp: Float): Float {
    return dp * Resources.getSystem().displayMetrics.density
}
