/*
 * Reports a pick inside a multiple-choice question, and either position may be null.
 */
package app.selection

interface MultipleSelectionListener {
    fun onMultipleSelectionItemSelected(hintPosition: Int?, questionPosition: Int?)
}
