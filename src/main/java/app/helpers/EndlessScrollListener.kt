package app.helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessScrollListener(layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    private var visibleThreshold = 5 // The minimum amount of items to have below your current scroll position before loading more.
    private var startingPage = 0 // Sets the starting page index
    private var previousTotal = 0 // The total number of items in the dataset after the last load.
    /**
     * Starting true means the first rise in item count counts as a finished load instead of
     * starting another.
     */
    private var loading = true // True if we are still waiting for the last set of data to load.

    private var currentPage = 0
    private var layoutManager: RecyclerView.LayoutManager = layoutManager


    /**
     * Returns the largest position across spans, e.g. [7, 9, 8] gives 9; an empty array gives 0.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        var i = 0
        for (value in lastVisibleItemPositions) {
            if (i == 0) {
                maxSize = value
            } else if (value > maxSize) {
                maxSize = value
            }
            i++
        }
        return maxSize
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val totalItemCount = layoutManager.itemCount

        if (layoutManager is StaggeredGridLayoutManager) {
            val lastVisibleItemPositions = (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
        } else if (layoutManager is GridLayoutManager) {
            lastVisibleItemPosition = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }

        // A smaller item count means the list was reset, so paging restarts; an empty list waits
        // for its first load.
        if (totalItemCount < previousTotal) {
            currentPage  = startingPage
            previousTotal = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // Triggers when the last visible position plus 5 exceeds the total, e.g. 20 items with
            // 16 last visible gives 21 > 20, so page 1 is requested.
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            // Set after the request so later scroll events ask for nothing more until the item
            // count grows.
            loading = true
        }
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
