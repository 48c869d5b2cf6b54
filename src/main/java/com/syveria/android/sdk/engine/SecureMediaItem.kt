/*
 * Bundles a media URL and its ExoPlayer item with a start position, a live flag and optional ad
 * details.
 */
package com.syveria.android.sdk.engine

import com.google.android.exoplayer2.MediaItem

class SecureMediaItem(
    val url: String,
    val mediaItem: MediaItem,
    val startPosition: Long = 0,
    val liveUrl: Boolean = false,
    val adUrl: String? = null,
    val adIndex: String? = null
)
