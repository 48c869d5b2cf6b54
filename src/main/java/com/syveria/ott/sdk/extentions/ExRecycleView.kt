/*
 * Two RecyclerView helpers: one adds a vertical divider between rows, the other passes empty-state
 * data to a SuperRecyclerView's empty view.
 */
package com.syveria.ott.sdk.extentions

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.views.EmptyStateView
import syveria.resources.recycleview.SuperRecyclerView

fun RecyclerView.divider() {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}

/**
 * Does nothing unless the empty view is an EmptyStateView.
 */
fun SuperRecyclerView.setEmptyState(state: EmptyStateData) {
    (emptyView as? EmptyStateView)?.setState(state)
}
