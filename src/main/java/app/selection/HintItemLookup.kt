/*
 * Tells the selection library which hint, if any, lies under a touch point. It finds the child
 * view at the event coordinates and asks that child's holder for its details. A touch outside
 * every child gets the shared EMPTY_ITEM placeholder, which HintSelectionPredicate refuses to
 * select.
 */
package app.selection

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class HintItemLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<String>() {

    override fun getItemDetails(e: MotionEvent): ItemDetailsLookup.ItemDetails<String> {
        val view = recyclerView.findChildViewUnder(e.x, e.y)
        if (view != null) {
            val viewHolder = recyclerView.getChildViewHolder(view)
            // The cast requires every holder in this RecyclerView to extend HintViewHolder; any
            // other holder class throws ClassCastException here.
            return (viewHolder as HintViewHolder).getItemLookupDetails()
        }

        return EMPTY_ITEM
    }

    companion object {
        // Returned when no hint lies under the touch point
        val EMPTY_ITEM: ItemDetailsLookup.ItemDetails<String> = object : ItemDetailsLookup.ItemDetails<String>() {
            // Int.MAX_VALUE is the position HintSelectionPredicate compares against when it
            // rejects selection by position.
            override fun getPosition(): Int {
                return Int.MAX_VALUE
            }

            // HintSelectionPredicate compares against this key, so it must differ from every real
            // hint id.
            override fun getSelectionKey(): String {
                return "empty_item_key_that_is_why_I_am_making_this_way_too_long"
            }
        }
    }
}
