/*
 * Builds a DefaultLoadControl whose buffer thresholds come from a Builder. The Builder starts from
 * DefaultLoadControl's own default constants, and each setter overwrites some of them. build()
 * then hands all of them to the private constructor, which passes them to the superclass together
 * with a new allocator and the default back-buffer settings. Nothing can change the thresholds
 * once the controller is built, so new buffer sizes need a new Builder and a new instance.
 */
package com.syveria.android.sdk.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.upstream.DefaultAllocator

/**
 * The player's LoadControl: ExoPlayer's DefaultLoadControl with the buffer sizes set through the
 * Builder, which mirrors DefaultLoadControl.Builder. Values not set keep ExoPlayer's defaults.
 */
class PlayLoadController private constructor(
    minBufferMs: Int,
    maxBufferMs: Int,
    bufferForPlaybackMs: Int,
    bufferForPlaybackAfterRebufferMs: Int,
    targetBufferBytes: Int,
    prioritizeTimeOverSizeThresholds: Boolean
) : DefaultLoadControl(
    DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE),
    minBufferMs,
    maxBufferMs,
    bufferForPlaybackMs,
    bufferForPlaybackAfterRebufferMs,
    targetBufferBytes,
    prioritizeTimeOverSizeThresholds,
    DEFAULT_BACK_BUFFER_DURATION_MS,
    DEFAULT_RETAIN_BACK_BUFFER_FROM_KEYFRAME
) {

    /**
     * Each field starts at the matching DefaultLoadControl default, so a Builder used without
     * setters gives the same thresholds as a plain DefaultLoadControl.
     */
    class Builder {
        private var minBufferMs = DEFAULT_MIN_BUFFER_MS
        private var maxBufferMs = DEFAULT_MAX_BUFFER_MS
        private var bufferForPlaybackMs = DEFAULT_BUFFER_FOR_PLAYBACK_MS
        private var bufferForPlaybackAfterRebufferMs = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
        private var targetBufferBytes = DEFAULT_TARGET_BUFFER_BYTES
        private var prioritizeTimeOverSizeThresholds = DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS

        /**
         * The values are stored exactly as given; they reach DefaultLoadControl only when build()
         * runs.
         */
        fun setBufferDurationsMs(
            minBufferMs: Int,
            maxBufferMs: Int,
            bufferForPlaybackMs: Int,
            bufferForPlaybackAfterRebufferMs: Int
        ): Builder = apply {
            this.minBufferMs = minBufferMs
            this.maxBufferMs = maxBufferMs
            this.bufferForPlaybackMs = bufferForPlaybackMs
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs
        }

        /** -1 (C.LENGTH_UNSET) lets the player size the byte target from the selected tracks. */
        fun setTargetBufferBytes(targetBufferBytes: Int): Builder = apply {
            this.targetBufferBytes = targetBufferBytes
        }

        fun setPrioritizeTimeOverSizeThresholds(prioritize: Boolean): Builder = apply {
            this.prioritizeTimeOverSizeThresholds = prioritize
        }

        /**
         * Every call creates a new controller from the current settings, so one Builder can
         * produce several controllers.
         */
        fun build(): PlayLoadController = PlayLoadController(
            minBufferMs,
            maxBufferMs,
            bufferForPlaybackMs,
            bufferForPlaybackAfterRebufferMs,
            targetBufferBytes,
            prioritizeTimeOverSizeThresholds
        )
    }
}
