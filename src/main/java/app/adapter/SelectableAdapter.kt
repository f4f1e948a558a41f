package app.adapter

/** A list adapter that knows which of its items are selected (learning.decoration.SelectedCardDecoration draws them). */
interface SelectableAdapter {
    fun isItemSelected(position: Int): Boolean
}
