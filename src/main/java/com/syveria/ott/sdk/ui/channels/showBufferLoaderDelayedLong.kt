package com.syveria.ott.sdk.ui.channels

import kotlinx.coroutines.delay

/**
 * Helper function to show buffer loader with a delay
 */
private suspend fun ChannelPlayFragment.showBufferLoaderDelayedLong() {
    // Loader appears only if the coroutine is not cancelled within two seconds.
    delay(2000L)
    showBufferLoader(true)
}
