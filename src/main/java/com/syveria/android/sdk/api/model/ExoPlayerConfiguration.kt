package com.syveria.android.sdk.api.model

/**
 * Open so a subclass can override the defaults; all durations here are in milliseconds.
 */
open class ExoPlayerConfiguration {
    /**
     * Flag to enable statistics in player
     */
    var playerDebugStatistics: Boolean = false

    /**
     * Defaults to 10000 ms, the same as every buffer value below.
     */
    var timeout: Long = 10000L

    /**
     * [DefaultLoadControl]
     * Minimal duration of media that must be buffered for playback
     */
    var minBuffer: Long = 10000L

    /**
     * [DefaultLoadControl]
     * Maximum duration of media that will be buffered.
     */
    var maxBuffer: Long = 10000L

    /**
     * [DefaultLoadControl]
     */
    var bufferForPlayback: Long = 10000L

    /**
     * [DefaultLoadControl]
     */
    var bufferForPlaybackAfterReBuffer: Long = 10000L

    /**
     * Time in ms between reset call and player initialization
     */
    var playerStartupDelayOnNetworkReset = 2000
}
