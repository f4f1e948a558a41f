package vo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces list items: [itemSpacing], [right] and [bottom] go around every item, [top] before the
 * first one and [lastItem] after the last one.
 */
class SpacingDecoration(
    private val top: ItemSpacing? = null,
    private val bottom: ItemSpacing? = null,
    private val background: BackgroundStyle? = null,
    private val itemSpacing: ItemSpacing? = null,
    private val lastItem: ItemSpacing? = null,
    private val right: ItemSpacing? = null
) : RecyclerView.ItemDecoration() {

    /**
     * The positional form the home lists use: [first] before the first item, [second] around
     * every item, [third] after the last one; [fourth] and [fifth] also go around every item.
     */
    constructor(
        first: ItemSpacing?,
        second: ItemSpacing? = null,
        third: ItemSpacing?,
        fourth: ItemSpacing? = null,
        fifth: ItemSpacing? = null
    ) : this(top = first, itemSpacing = second, lastItem = third, bottom = fourth, right = fifth)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val spacings = listOfNotNull(
            itemSpacing, right, bottom,
            top.takeIf { position == 0 },
            lastItem.takeIf { position != RecyclerView.NO_POSITION && position == count - 1 }
        )
        outRect.set(
            spacings.sumOf { it.left }, spacings.sumOf { it.top },
            spacings.sumOf { it.right }, spacings.sumOf { it.bottom }
        )
    }
}
