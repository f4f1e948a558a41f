/*
 * Linear layout implementing Checkable: the checked flag adds the platform state_checked to its
 * drawable state, and every measure pass forces a fixed square size taken from the screen width.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat
import app.billing.px

class CheckableLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs), Checkable {

    private var checked = false
    private val checkedState = intArrayOf(android.R.attr.state_checked)
    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one slot for state_checked, which is merged only while the view is checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, checkedState)
        }
        return drawableState
    }

    /**
     * Sizes the view as a square whose side is half of the screen width minus a fixed margin.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The full screen width comes from system display metrics, so the measure specs from the
        // parent do not decide the final size.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val paddingHorizontal = 48
        val viewPagerMargin = paddingHorizontal.px
        val actualWidth = screenWidth - viewPagerMargin
        // Example: if 48.px gives 144 on a 1080-pixel screen, each side is (1080 - 144) / 2 = 468
        // pixels.
        val actualWidthForPiece = actualWidth / 2
        val layoutParams = layoutParams as ViewGroup.LayoutParams
        layoutParams.width = actualWidthForPiece
        layoutParams.height = actualWidthForPiece
        this.layoutParams = layoutParams
        this.setMeasuredDimension(actualWidthForPiece, actualWidthForPiece)
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        // Goes through setChecked, so the drawable state refreshes.
        isChecked = !isChecked
    }
}
