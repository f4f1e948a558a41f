package app.sentence.ui

import android.content.res.Resources
import androidx.annotation.Px

/**
 * Uses system display metrics, so per-context overrides are ignored. The fraction is truncated.
 */
@get:Px
val Int.dpToPx get() = (this * Resources.getSystem().displayMetrics.density).toInt()

@get:Px
val Float.spToPx get() = (this * Resources.getSystem().displayMetrics.scaledDensity)
