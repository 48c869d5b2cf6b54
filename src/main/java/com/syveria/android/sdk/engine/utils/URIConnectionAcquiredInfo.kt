package com.syveria.android.sdk.engine.utils

/**
 * Timings of one acquired network connection, in milliseconds, with the URL it was made for.
 */
data class URIConnectionAcquiredInfo(
    var url: String? = null,
    var dnsDurationMs: Long = 0,
    var connectDurationMs: Long = 0,
    var tlsDurationMs: Long = 0
)
