/*
 * Constraint layout whose drawable state shows one of four custom states, picked from the one and
 * two flags. setVariousState sets both flags and refreshes, which makes onCreateDrawableState
 * merge the matching state for state-list drawables. The other state properties only store their
 * flags and are not read when drawing.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.AttrRes

class CheckableConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    companion object {
        private val STATE_NOT_SELECTED = intArrayOf(AttrRes.state_not_selected)
        private val STATE_SELECTED = intArrayOf(AttrRes.state_selected)
        private val STATE_CORRECT = intArrayOf(AttrRes.state_correct)
        private val STATE_WRONG = intArrayOf(AttrRes.state_wrong)
    }

    init {
        // Runs before the flags below are assigned, while one and two are still false, so it
        // yields the not-selected state.
        refreshDrawableState()
    }

    private var selected = false
    private var correct = false
    private var wrong = false
    private var one = false
    private var two = false
    private var notSelected = true

    var stateCorrect: Boolean
        get() = correct
        set(correct) {
            this.correct = correct
        }

    var stateNotSelected: Boolean
        get() = notSelected
        set(notSelected) {
            this.notSelected = notSelected
        }

    /**
     * Changing this flag, or stateTwo, alters the drawn state only after refreshDrawableState is
     * called.
     */
    var stateOne: Boolean
        get() = one
        set(one) {
            this.one = one
        }

    var stateSelected: Boolean
        get() = selected
        set(correct) {
            this.selected = correct
        }

    var stateTwo: Boolean
        get() = two
        set(two) {
            this.two = two
        }

    var stateWrong: Boolean
        get() = wrong
        set(wrong) {
            this.wrong = wrong
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved because exactly one custom state is merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (one && two) {
            mergeDrawableStates(drawableState, STATE_WRONG)
        } else if (one && !two) {
            mergeDrawableStates(drawableState, STATE_CORRECT)
            // when a selection is correct don't allow to unselect it
            isEnabled = false
        } else if (!one && two) {
            mergeDrawableStates(drawableState, STATE_SELECTED)
        } else if (!one && !two) {
            // both are false
            mergeDrawableStates(drawableState, STATE_NOT_SELECTED)
        }

        return drawableState
    }

    fun setVariousState(isSolved: Boolean, isWrong: Boolean) {
        this.one = isSolved
        this.two = isWrong
        refreshDrawableState()
    }

}
