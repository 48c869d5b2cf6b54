/*
 * Scroll listener that requests the next page when the inherited endless-scroll logic calls
 * onLoadMore, but only while the hasMoreToLoad flag is true. Callers change the flag through
 * setHasMoreToLoad, and subclasses must supply fetchNextPage.
 */
package com.syveria.ott.sdk.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class LoadMoreRecyclerViewScrollListener : EndlessRecyclerViewScrollListener, LoadMoreListener {

    /**
     * Starts true, so the first trigger fetches until a caller sets it false.
     */
    private var hasMoreToLoad = true


    constructor(layoutManager: GridLayoutManager) : super(layoutManager)

    constructor(layoutManager: LinearLayoutManager) : super(layoutManager)

    constructor(layoutManager: StaggeredGridLayoutManager) : super(layoutManager)


    /**
     * page and totalItemsCount are ignored; the flag alone decides whether to fetch.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        if (hasMoreToLoad()) {
            fetchNextPage()
        }
    }

    override fun hasMoreToLoad(): Boolean {
        return hasMoreToLoad
    }

    fun setHasMoreToLoad(hasMore: Boolean) {
        hasMoreToLoad = hasMore
    }

}
