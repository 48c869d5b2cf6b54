/*
 * Contract for a paged source: fetch the next page, report whether more remain.
 */
package com.syveria.ott.sdk.utils

interface LoadMoreListener {
    fun fetchNextPage()
    fun hasMoreToLoad(): Boolean
}
