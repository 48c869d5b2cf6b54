/*
 * Callback contract for player, ad and navigation events; every method has an empty default body,
 * so implementers override only the events they need.
 */
package com.syveria.android.sdk.player.listeners

import android.os.Bundle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaLoadData

interface SyveriaPlayerListener {
    fun onSyveriaPlayerError(error: Exception?) {}
    fun onDownstreamFormatChanged(mediaLoadData: MediaLoadData) {}
    fun onChannelBufferFreeze(errorCode: Int, error: String?) {}
    fun onAdImpressionCallback(adImpressionBundle: Bundle?) {}
    fun onAdCompletionCallback(adCompletionBundle: Bundle?) {}
    fun onAdPlay() {}
    fun onAdEnd() {}
    fun onPlaybackPaused() {}
    fun onPlaybackStarted() {}
    fun onPlaybackFinished() {}
    /**
     * Hands over the player so the receiver can show track choices; the argument may be null.
     */
    fun openPlayerTrackSelector(player: ExoPlayer?) {}
    fun toggleFullscreen(isFullScreen: Boolean) {}
    fun onNextCalled() {}
    fun onPreviousCalled() {}
}
