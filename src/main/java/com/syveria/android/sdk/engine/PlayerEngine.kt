/*
 * Defines the contract each playback backend fulfils: lifecycle calls (init, play, pause, resume,
 * restart, stop, destroy), position and duration queries, and display and mute settings. It also
 * holds a shared scale mode and an optional listener for state changes.
 */
package com.syveria.android.sdk.engine

import android.view.View
import com.syveria.android.sdk.engine.engine.PlayerInitOption

abstract class PlayerEngine {
    var scaleMode = "fill"
    var playerStateChangeListener: PlayerStateChangeListener? = null

    abstract val playerContainerView: View?
    abstract fun isPlayerStopped(): Boolean

    abstract fun isLive(): Boolean
    abstract fun bufferedPosition(): Long?
    abstract fun duration(): Long?
    abstract fun currentPosition(): Long?
    abstract fun initPlayer(options: PlayerInitOption)
    abstract fun play(media: SecureMediaItem)
    abstract fun resume()
    abstract fun pause()
    abstract fun restart()
    abstract fun stop(clear: Boolean)
    abstract fun destroy()
    abstract fun seekTo(value: Long)
    abstract fun setResizeMode(value: String)
    abstract fun toggleMute(isMute: Boolean)
    abstract fun changeState(newState: PlayerState)

    /**
     * Writes the size into the container's existing layout params and assigns them back so the
     * view lays itself out again. It does nothing when the container or its params are null.
     */
    open fun setPlayerView(playerWidth: Int, playerHeight: Int) {
        val layoutParams = playerContainerView?.layoutParams
        if (layoutParams != null) {
            layoutParams.width = playerWidth
            layoutParams.height = playerHeight
            playerContainerView?.layoutParams = layoutParams
        }
    }
}
