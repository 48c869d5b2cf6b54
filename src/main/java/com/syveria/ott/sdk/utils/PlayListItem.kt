/*
 * Immutable pair of a url string and a durationUs Long value.
 */
package com.syveria.ott.sdk.utils

data class PlayListItem(
    val url: String,
    val durationUs: Long,
)
