package font

import android.graphics.Typeface

/**
 * Gives the typeface that texts drawn outside layouts (tour targets) should use.
 */
interface FontProvider {
    val typeface: Typeface?
}
