// Stand-in for kohii (kohii.v1): one media bound to one container view (an ExoPlayer PlayerView),
// reporting the player's state to its listeners.
package kohii.v1.core

import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

class Playback internal constructor(
    val container: ViewGroup,
    internal val options: Binder.Options,
    private var player: ExoPlayer?
) {
    private val listeners = LinkedHashSet<StateListener>()

    val playable: Playable?
        get() = player?.let { p ->
            object : Playable {
                override val isPlaying: Boolean get() = p.isPlaying
                override val playerState: Int get() = p.playbackState
            }
        }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val p = player ?: return
            when (playbackState) {
                Player.STATE_BUFFERING -> listeners.toList().forEach { it.onBuffering(this@Playback, p.playWhenReady) }
                Player.STATE_ENDED -> listeners.toList().forEach { it.onEnded(this@Playback) }
            }
            hintArtwork()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                listeners.toList().forEach { it.onPlaying(this@Playback) }
            } else if (player?.playbackState != Player.STATE_ENDED) {
                listeners.toList().forEach { it.onPaused(this@Playback) }
            }
            hintArtwork()
        }

        override fun onPlayerError(error: PlaybackException) {
            listeners.toList().forEach { it.onError(this@Playback, error) }
            hintArtwork()
        }
    }

    init {
        player?.addListener(playerListener)
        (container as? PlayerView)?.player = player
        options.controller?.setupRenderer(this, container)
    }

    fun addStateListener(listener: StateListener) {
        listeners.add(listener)
    }

    fun removeStateListener(listener: StateListener?) {
        listeners.remove(listener)
    }

    internal val isPlaying: Boolean get() = player?.playWhenReady == true

    internal fun play() {
        val p = player ?: return
        if (p.playbackState == Player.STATE_IDLE) p.prepare()
        if (!p.playWhenReady) p.playWhenReady = true
    }

    internal fun pause() {
        val p = player ?: return
        if (p.playWhenReady && options.controller?.kohiiCanPause() != false) p.playWhenReady = false
    }

    internal fun release() {
        val p = player ?: return
        options.controller?.teardownRenderer(this, container)
        p.removeListener(playerListener)
        if ((container as? PlayerView)?.player === p) container.player = null
        p.release()
        player = null
        listeners.clear()
    }

    private fun hintArtwork() {
        val p = player ?: return
        options.artworkHintListener?.onArtworkHint(this, !p.isPlaying, p.currentPosition, p.playbackState)
    }

    interface StateListener {
        fun onBuffering(playback: Playback, playWhenReady: Boolean) {}
        fun onPlaying(playback: Playback) {}
        fun onPaused(playback: Playback) {}
        fun onEnded(playback: Playback) {}
        fun onError(playback: Playback, exception: Exception) {}
    }

    interface Controller {
        fun kohiiCanStart(): Boolean = true
        fun kohiiCanPause(): Boolean = true
        fun setupRenderer(playback: Playback, renderer: Any?) {}
        fun teardownRenderer(playback: Playback, renderer: Any?) {}
    }

    interface ArtworkHintListener {
        fun onArtworkHint(playback: Playback, shouldShow: Boolean, position: Long, state: Int)
    }
}
