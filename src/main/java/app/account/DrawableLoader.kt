/*
 * Delegates to AppCompatResources.getDrawable, so the drawable resolves against the given
 * context's theme.
 */
package app.account

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Loads a drawable, vector ones included. */
object DrawableLoader {

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
