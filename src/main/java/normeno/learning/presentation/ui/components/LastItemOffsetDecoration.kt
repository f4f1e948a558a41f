/*
 * Vertical divider decoration that gives the last adapter item no offset, so no divider space
 * follows it.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class LastItemOffsetDecoration (context: Context) : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val pos = parent.getChildAdapterPosition(view)
        "offset pos $pos"
        // Example: with 5 items, position 4 gets an empty rect, while positions 0 to 3 get the
        // default divider offset.
        if (pos == state.itemCount - 1) {
            outRect.setEmpty()
        } else super.getItemOffsets(outRect, view, parent, state)
    }

}
