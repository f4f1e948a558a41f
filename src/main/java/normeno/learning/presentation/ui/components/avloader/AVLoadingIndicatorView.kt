package normeno.learning.presentation.ui.components.avloader

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Stand-in for the loading indicator view (com.wang.avi) that the bindings expect here: an
 * indeterminate spinner with the show/hide calls the screens make.
 */
class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }

    fun show() {
        animate().cancel()
        alpha = 1f
        visibility = VISIBLE
    }

    fun hide() {
        animate().cancel()
        visibility = GONE
    }

    fun smoothToShow() {
        alpha = 0f
        visibility = VISIBLE
        animate().alpha(1f).setDuration(200).withEndAction(null).start()
    }

    fun smoothToHide() {
        animate().alpha(0f).setDuration(200).withEndAction { visibility = GONE }.start()
    }

    fun setIndicatorColor(color: Int) {
        indeterminateTintList = ColorStateList.valueOf(color)
    }
}
