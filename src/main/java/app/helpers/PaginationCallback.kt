/*
 * Calls onLoadMore when the user scrolls near the end of a RecyclerView, using the layout manager
 * given at construction. Each scroll finds the last visible adapter position, taking the largest
 * across spans for staggered grids. It compares the number of remaining items with a threshold of
 * 5, multiplied by the span count for grids. A Mutex serves as a "load requested" flag. Near the
 * end with the flag clear, the code locks it and calls onLoadMore. Scrolling back out of range
 * unlocks it, so the next approach can load again.
 */
package app.helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

abstract class PaginationCallback(private val mLayoutManager: RecyclerView.LayoutManager) :
    RecyclerView.OnScrollListener() {

    /**
     * Only its locked state is read. It is never used to guard a critical section.
     */
    private val mutexForLoadMore = Mutex()

    // The minimum number of items remaining before we should load more.
    private var mVisibleThreshold = 5

    // Scale the threshold by the span count for grid layouts
    init {
        if (mLayoutManager is GridLayoutManager) {
            // For example, a grid with 3 spans gives a threshold of 15.
            mVisibleThreshold *= mLayoutManager.spanCount
        } else if (mLayoutManager is StaggeredGridLayoutManager) {
            mVisibleThreshold *= mLayoutManager.spanCount
        }
    }

    /**
     * Returns the largest entry, or 0 for an empty array. For example, [7, 9, 8] gives 9.
     */
    fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalItemCount = mLayoutManager.itemCount
        // This stays 0 for other layout managers, so the remaining count equals itemCount.
        var lastVisibleItemPosition = 0

        if (mLayoutManager is StaggeredGridLayoutManager) {
            val lastVisibleItemPositions =
                (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
        } else if (mLayoutManager is GridLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager, and both branches call the same method.
            lastVisibleItemPosition =
                (mLayoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (mLayoutManager is LinearLayoutManager) {
            lastVisibleItemPosition =
                (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }

        // A new scope is created on each scroll event.
        val coroutineScope = MainScope()

        // With 20 items, a last position of 16 leaves 4, which is below 5, so a load runs. A last
        // position of 15 leaves 5, which takes the else branch.
        if (totalItemCount - lastVisibleItemPosition < mVisibleThreshold) { // End has been reached

            if (mutexForLoadMore.isLocked) return

            // Hold the lock so further scrolls near the end don't trigger another load
            coroutineScope.launch {
                mutexForLoadMore.lock()
                // Only this scope's own job is cancelled. The lock stays held.
                coroutineScope.cancel()
            }

            onLoadMore()
        } else {
            coroutineScope.launch {
                // Mutex.unlock throws if the mutex is not locked, hence this check.
                if (mutexForLoadMore.isLocked) {
                    mutexForLoadMore.unlock()
                }
            }
        }
    }

    /**
     * Implementations fetch the next page. It is called from onScrolled whenever the end is
     * reached with the flag clear.
     */
    abstract fun onLoadMore()
}
