/*
 * Adds a left offset of 16 dp to adapter position 0 and 2 dp to every other view, including views
 * with no position; the dp values are scaled by screen density and truncated to whole pixels.
 */
package learning.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) == 0) {
            // toInt truncates: at density 2.625 this gives 42 px, and the 2 dp case gives 5 px
            // from 5.25.
            outRect.left = (16f * view.context.resources.displayMetrics.density).toInt()
        }
        else
        {
            outRect.left = (2f * view.context.resources.displayMetrics.density).toInt()
        }
    }

}
