/*
 * Pairs a track's title, index and selected state with an Int callback.
 */
package com.syveria.android.sdk.engine.exo

data class TrackEntity(
    val title: String,
    val index: Int,
    val isSelected: Boolean,
    val onItemClick: (Int) -> Unit
)
