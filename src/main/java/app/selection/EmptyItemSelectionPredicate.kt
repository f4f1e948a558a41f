/*
 * Blocks selection changes for the HintItemLookup.EMPTY_ITEM position and key, blocks every change
 * while enabled is false, and allows at most one selected item.
 */
package app.selection

import androidx.recyclerview.selection.SelectionTracker

object EmptyItemSelectionPredicate : SelectionTracker.SelectionPredicate<String>() {

    /**
     * A singleton flag, so setting it false freezes selection for every tracker using this
     * predicate.
     */
    var enabled: Boolean = true

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
        return position != HintItemLookup.EMPTY_ITEM.position && enabled
    }

    override fun canSetStateForKey(key: String, nextState: Boolean): Boolean {
        return key != HintItemLookup.EMPTY_ITEM.selectionKey && enabled
    }

    override fun canSelectMultiple(): Boolean = false
}
