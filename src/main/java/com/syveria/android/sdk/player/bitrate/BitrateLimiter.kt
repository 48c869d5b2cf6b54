/*
 * Holds one ceiling bitrate, unbounded (Long.MAX_VALUE) until limitMaxBitrate overwrites it.
 */
package com.syveria.android.sdk.player.bitrate

class BitrateLimiter {
    private var maxBitrate: Long = Long.MAX_VALUE

    fun limitMaxBitrate(bitrate: Long) {
        maxBitrate = bitrate
    }

    fun getMaxBitrate(): Long {
        return maxBitrate
    }
}
