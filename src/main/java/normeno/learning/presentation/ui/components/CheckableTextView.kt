/*
 * Text view implementing Checkable; setChecked stores the flag and refreshes, so state_checked is
 * merged into its drawable state for checked-state selectors.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

class CheckableTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs), Checkable {

    private var checked: Boolean = false
    private val checkedState = intArrayOf(android.R.attr.state_checked)
    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot holds state_checked when it is merged.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, checkedState)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        // Assigning isChecked calls setChecked, so toggling also refreshes the drawable state.
        isChecked = !isChecked
    }
}
