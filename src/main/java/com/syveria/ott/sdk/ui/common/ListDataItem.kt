/*
 * Describes one list row: its layout type and span size, plus optional empty-state data, channels,
 * movies or genres, each defaulting to null when the row does not need it.
 */
package com.syveria.ott.sdk.ui.common

import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.Genre
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.MovieDataModel

data class ListDataItem(
    val layoutType: ListItemType,
    val spanSize: Int,
    val emptyStateData: EmptyStateData? = null,
    val channels: List<EpgChannel>? = null,
    val movies: List<MovieDataModel>? = null,
    val genres: List<Genre>? = null
)
