/*
 * Sits between ExoPlayer's analytics callbacks and the engine. Loads, load errors, dropped frames
 * and decoder shutdowns go to listener, while input format changes and audio sink errors go to the
 * input format listener. When a listener is null its events are dropped, but the byte and frame
 * totals still grow. The totals start at zero when the object is created and only increase;
 * nothing in the class resets them.
 */
package com.syveria.android.sdk.engine.exo

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import java.io.IOException

/**
 * ExoPlayer analytics listener that forwards loads, drops, errors and decoder events to an
 * ExoPlayerEngine.AnalyticsListener, and input format changes and audio sink errors to an
 * InputFormatChangedListener.
 */
class ExoAnalyticsListener : AnalyticsListener {

    var listener: ExoPlayerEngine.AnalyticsListener? = null
    private var inputFormatChangedListener: InputFormatChangedListener? = null

    /**
     * Sum of bytesLoaded over every completed load of any track or data type, manifests included.
     */
    private var totalBytesLoaded: Long = 0
    /**
     * Running count of the dropped video frames reported since creation.
     */
    private var totalDroppedFrames: Long = 0

    interface InputFormatChangedListener {
        fun onAudioInputFormatChanged(format: Format)
        fun onVideoInputFormatChanged(format: Format)
        fun onAudioSinkError(audioSinkError: Exception?)
    }

    fun setInputFormatChangedListener(listener: InputFormatChangedListener?) {
        inputFormatChangedListener = listener
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Added before forwarding, so the total passed on already includes this load; loads of 500
        // and then 300 bytes report totals of 500 and then 800.
        totalBytesLoaded += loadEventInfo.bytesLoaded
        listener?.onBytesLoaded(
            mediaLoadData.trackType, mediaLoadData.dataType, loadEventInfo.bytesLoaded,
            loadEventInfo.loadDurationMs, totalBytesLoaded
        )
        // A manifest served from another URL than the one requested was redirected.
        if (mediaLoadData.dataType == C.DATA_TYPE_MANIFEST && loadEventInfo.uri != loadEventInfo.dataSpec.uri) {
            // Reports the URI the data was finally read from, which is the redirect target.
            listener?.onManifestRedirected(loadEventInfo.uri.toString())
        }
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Only the exception and the cancel flag are passed on; the track and data type of the
        // failed load are not.
        listener?.onLoadError(error, wasCanceled)
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        totalDroppedFrames += droppedFrames
        // droppedFrames counts only this report's window of elapsedMs; the third value is the
        // total across all reports.
        listener?.onDroppedFrames(droppedFrames.toLong(), elapsedMs, totalDroppedFrames)
    }

    override fun onVideoDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        // Audio and video both use this same callback, so the arguments do not tell the receiver
        // which decoder was disabled.
        listener?.onDecoderDisabled(decoderCounters.skippedOutputBufferCount, decoderCounters.renderedOutputBufferCount)
    }

    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        listener?.onDecoderDisabled(decoderCounters.skippedOutputBufferCount, decoderCounters.renderedOutputBufferCount)
    }

    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        listener?.onIsLoadingChanged(eventTime, isLoading)
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        inputFormatChangedListener?.onAudioInputFormatChanged(format)
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        inputFormatChangedListener?.onVideoInputFormatChanged(format)
    }

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        inputFormatChangedListener?.onAudioSinkError(audioSinkError)
    }
}
