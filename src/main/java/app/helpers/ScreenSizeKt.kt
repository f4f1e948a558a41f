package app.helpers

import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * The full size of the default display in pixels, system bars included: (width, height).
 */
@Suppress("DEPRECATION")
fun WindowManager.getRealScreenSize(): Pair<Int, Int> {
    val metrics = DisplayMetrics()
    defaultDisplay.getRealMetrics(metrics)
    return Pair(metrics.widthPixels, metrics.heightPixels)
}
