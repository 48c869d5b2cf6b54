/*
 * A scroll listener that keeps paging state across onScrolled calls: the current page, the item
 * count last seen, and a loading flag. Each scroll compares the layout manager's count with the
 * stored one to detect a reset or the arrival of a page. When nothing is loading and the last
 * visible position nears the end, it calls the subclass's onLoadMore and then waits for the count
 * to grow. resetState restores the starting state for a new list.
 */
package com.syveria.ott.sdk.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls onLoadMore with the next page when the list scrolls within visibleThreshold items of its
 * end, once per page; a shrinking item count starts again from the first page.
 */
abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {

    // The minimum amount of items to have below the current scroll position before loading more.
    private var visibleThreshold = 5

    private var currentPage = 0
    private var previousTotalItemCount = 0
    /**
     * Starts true, so the first non-zero count is taken as the first page arriving. For example,
     * 20 items on the first scroll clears loading and stores 20 before any threshold check.
     */
    private var loading = true
    /**
     * Pages count from 0, so the first onLoadMore asks for page 1.
     */
    private val startingPageIndex = 0

    private val layoutManager: RecyclerView.LayoutManager

    constructor(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
    }

    constructor(layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager
        // The threshold is scaled to rows, so with spanCount 3 it becomes 15 items, which is five
        // rows.
        visibleThreshold *= layoutManager.spanCount
    }

    constructor(layoutManager: StaggeredGridLayoutManager) {
        this.layoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
    }

    /**
     * A staggered grid reports one last position per span, and the largest is used. An empty array
     * gives 0.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int =
        lastVisibleItemPositions.maxOrNull() ?: 0

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        // GridLayoutManager is a LinearLayoutManager, so both branches behave alike. Any other
        // manager reports position 0.
        val lastVisibleItemPosition = when (val manager = layoutManager) {
            is StaggeredGridLayoutManager -> getLastVisibleItem(manager.findLastVisibleItemPositions(null))
            is GridLayoutManager -> manager.findLastVisibleItemPosition()
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            else -> 0
        }

        // The list was invalidated: start again from the first page.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            // An emptied list also sets loading back to true, so its next non-empty count counts
            // as the first page rather than triggering an immediate load.
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // A larger count means the page being loaded has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // With 20 items and a threshold of 5, a last visible position of 15 gives 20, which is not
        // above 20. Position 16 gives 21 and requests the next page.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            // Set after onLoadMore, so no further page is requested until the item count grows
            // past previousTotalItemCount.
            loading = true
        }
    }

    /** Call when the list is emptied for a new search. */
    fun resetState() {
        // Same state as a freshly built listener, so the next non-empty count is taken as page one
        // arriving.
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
