/*
 * Lets any number of hints be selected but rejects the EMPTY_ITEM placeholder from HintItemLookup,
 * matched either by its key or by its Int.MAX_VALUE position.
 */
package app.selection

import androidx.recyclerview.selection.SelectionTracker

object HintSelectionPredicate : SelectionTracker.SelectionPredicate<String>() {
    /**
     * Both selecting and deselecting are refused for the placeholder key, and every other key
     * passes.
     */
    override fun canSetStateForKey(key: String, nextState: Boolean): Boolean {
        return key != HintItemLookup.EMPTY_ITEM.selectionKey
    }

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
        return position != HintItemLookup.EMPTY_ITEM.position
    }

    override fun canSelectMultiple(): Boolean {
        return true
    }
}
