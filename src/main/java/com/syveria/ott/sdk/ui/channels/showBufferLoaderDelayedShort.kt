package com.syveria.ott.sdk.ui.channels

import kotlinx.coroutines.delay

/**
 * Helper function to show buffer loader with a delay
 */
internal suspend fun ChannelPlayFragment.showBufferLoaderDelayedShort() {
    // One-second wait; cancelling first keeps the loader hidden.
    delay(1000L)
    showBufferLoader(true)
}
