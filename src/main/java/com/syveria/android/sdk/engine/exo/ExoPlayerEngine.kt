/*
 * Groups the engine's analytics callbacks under one nested interface that a player component
 * implements.
 */
package com.syveria.android.sdk.engine.exo

import com.google.android.exoplayer2.analytics.AnalyticsListener as ExoAnalytics
import com.syveria.android.sdk.engine.utils.URIConnectionAcquiredInfo
import java.io.IOException

/**
 * Callbacks of the ExoPlayer-based engine; ExoAnalyticsListener forwards player analytics to them.
 */
interface ExoPlayerEngine {

    interface AnalyticsListener {
        /**
         * trackType and dataType are ExoPlayer C constants; loadDuration is in milliseconds, and
         * totalBytesLoaded is the running sum including this load.
         */
        fun onBytesLoaded(
            trackType: Int,
            dataType: Int,
            bytesLoaded: Long,
            loadDuration: Long,
            totalBytesLoaded: Long
        )

        fun onConnectionAcquired(uriConnectionAcquiredInfo: URIConnectionAcquiredInfo?)

        fun onManifestRedirected(redirectedManifestUrl: String?)

        /**
         * The second value is the number of milliseconds over which droppedVideoFrames were
         * counted.
         */
        fun onDroppedFrames(
            droppedVideoFrames: Long,
            droppedVideoFramesPeriod: Long,
            totalDroppedVideoFrames: Long
        )

        fun onLoadError(error: IOException?, wasCanceled: Boolean)

        /**
         * Both counts come from the disabled decoder's DecoderCounters.
         */
        fun onDecoderDisabled(skippedOutputBufferCount: Int, renderedOutputBufferCount: Int)

        fun onIsLoadingChanged(eventTime: ExoAnalytics.EventTime, isLoading: Boolean)
    }
}
