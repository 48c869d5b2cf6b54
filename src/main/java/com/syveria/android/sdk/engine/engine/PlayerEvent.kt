/*
 * Every event carries a Type, and the subclass for each type holds its payload: a possible error,
 * a track Format or the new playing state. Listeners tell the events apart through eventType().
 */
package com.syveria.android.sdk.engine.engine

import com.google.android.exoplayer2.Format

/**
 * Events a PlayerEngine sends to its PKEvent.RawListener; eventType() tells them apart.
 */
open class PlayerEvent(val type: Type) : PKEvent {

    enum class Type {
        ERROR,
        PLAY,
        PAUSE,
        STOPPED,
        AUDIO_TRACK_CHANGED,
        VIDEO_TRACK_CHANGED,
        FRAME_RENDERED,
        PLAYING_CHANGED
    }

    override fun eventType(): Type = type

    /** An event that carries nothing but its type (PLAY, PAUSE, STOPPED). */
    class Generic(type: Type) : PlayerEvent(type)

    /**
     * The error may be null, so handlers must check it before reading its fields.
     */
    class Error(val error: PKError?) : PlayerEvent(Type.ERROR)

    class AudioTrackChanged(val format: Format) : PlayerEvent(Type.AUDIO_TRACK_CHANGED)

    class VideoTrackChanged(val format: Format) : PlayerEvent(Type.VIDEO_TRACK_CHANGED)

    class FrameRendered : PlayerEvent(Type.FRAME_RENDERED)

    /**
     * Carries the player's new playing state, true while it is playing.
     */
    class PlayingChanged(val isPlaying: Boolean) : PlayerEvent(Type.PLAYING_CHANGED)
}
