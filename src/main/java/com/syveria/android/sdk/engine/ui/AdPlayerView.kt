/*
 * Plays an ad stream in an ExoPlayer that is built on first use, and reports its start and
 * completion to an AdProgressTrackListener. load sets and prepares the media, hides the skip
 * button and starts a one-second main-thread tick. That tick reveals the button once more than
 * five seconds have played. The ended state, a player error and a skip tap all go through
 * onPlaybackFinish, which notifies the listener, cancels the tick and stops the player. destroy
 * then releases the player.
 */
package com.syveria.android.sdk.engine.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.MimeTypes
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.databinding.SecureAdplayerViewBinding
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AdPlayerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Replaced by each load; the player listener built on the first load reads this field, so
     * callbacks go to the latest caller.
     */
    private var adProgressTrackListener: AdProgressTrackListener? = null
    /**
     * Inflated and attached as a child of this view; holds the player surface and the skip button.
     */
    private val binding = SecureAdplayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Bound to the main looper so the tick can touch views; all its posts are removed when
     * playback ends and in destroy.
     */
    internal var mUiUpdateHandler: Handler? = null

    internal var player: ExoPlayer? = null
    private var adDataModel: AdDataModel? = null

    init {
        initView(context, attrs)
    }

    fun isAdPlaying(): Boolean {
        val player = this.player
        return player != null && player.isPlaying
    }

    fun load(url: String, callback: AdProgressTrackListener) {
        this.adDataModel = adDataModel
        this.adProgressTrackListener = callback

        setBackgroundColor(Color.BLACK)

        // The listener and the autoplay flag are attached only when a player is built, which is on
        // the first load or the first load after destroy.
        if (player == null) {
            player = ExoPlayer.Builder(context).build()
            binding.playerView.player = player
            player?.addListener(object : Player.Listener {
                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata){
                    super.onMediaMetadataChanged(mediaMetadata)
                }
                override fun onPlayerError(error: PlaybackException){
                    super.onPlayerError(error)
                    // An error ends the ad the same way as reaching the end, so the listener gets
                    // onPlayerAdComplete, not onPlayerAdErrorException.
                    onPlaybackFinish()
                }
                override fun onPlaybackStateChanged(state: Int) {
                    super.onPlaybackStateChanged(state)
                    when (state) {
                        Player.STATE_ENDED -> {
                            // Playback finished
                            mUiUpdateHandler?.removeCallbacksAndMessages(null)
                            onPlaybackFinish()
                        }
                        // READY is reported again after rebuffering, so onPlayerAdStart can fire
                        // more than once per ad.
                        Player.STATE_READY -> {
                            // Playback started
                            adProgressTrackListener?.onPlayerAdStart()
                        }
                    }
                }
            })
            // This stays true after stop, so each later prepare starts playing as soon as the
            // media is ready.
            player?.playWhenReady = true
        }

        var itemBuilder = MediaItem.Builder()
            .setUri(url)

        // The type comes from the URL suffix: .m3u8 or .hls gives HLS, .mpd gives DASH, and
        // anything else, e.g. .webm, is tagged MP4.
        if (url.endsWith(".m3u8") || url.endsWith(".hls")) {
            itemBuilder = itemBuilder.setMimeType(MimeTypes.APPLICATION_M3U8)
        } else if (url.endsWith(".mpd")) {
            itemBuilder = itemBuilder.setMimeType(MimeTypes.APPLICATION_MPD)
        } else {
            itemBuilder = itemBuilder.setMimeType(MimeTypes.APPLICATION_MP4)
        }

        val mediaItem = itemBuilder
            .build()

        // true resets to the default start position and replaces any earlier item.
        player?.setMediaItem(mediaItem, true)
        player?.prepare()

        this.visibility = VISIBLE

        // The button stays hidden until the tick sees more than five seconds played; it is
        // re-enabled here because a skip tap disables it.
        binding.btnAdSkip.visibility = INVISIBLE

        binding.btnAdSkip.isEnabled = true
        binding.btnAdSkip.clearFocus()
        binding.btnAdSkip.setOnClickListener(OnClickListener {
            // Disabling the button first makes any further taps do nothing while the player stops.
            binding.btnAdSkip.setEnabled(false)
            mUiUpdateHandler?.removeCallbacksAndMessages(null)
            onPlaybackFinish()
        })

        if (mUiUpdateHandler == null) {
            mUiUpdateHandler = Handler(Looper.getMainLooper())
        }
        mUiUpdateHandler?.postDelayed(timelineProgressHandler, 1000L)
    }

    /**
     * The player is stopped, not released, so the view stays visible and the player can be reused
     * until destroy.
     */
    private fun onPlaybackFinish() {
        val pos = player?.currentPosition
        val dur = player?.duration
        Timber.v("AdPlayerView finished: Duration: $pos Total: $dur")
        val duration = player?.duration
        val position = player?.currentPosition

        adProgressTrackListener?.onPlayerAdComplete()

        mUiUpdateHandler?.removeCallbacksAndMessages(null)
        stop()
    }

    /**
     * The runnable reposts itself before the check, so it keeps running every second until the
     * handler's messages are removed.
     */
    private val timelineProgressHandler = object : Runnable {
        override fun run() {
            val duration = player?.duration ?: 0L
            val position = player?.currentPosition ?: 0L
            Timber.v("Timeline Progress: ${TimeUnit.MILLISECONDS.toSeconds(position)} of ${TimeUnit.MILLISECONDS.toSeconds(duration)}")
            mUiUpdateHandler?.postDelayed(this, 1000L)

            // toSeconds truncates: 5999 ms gives 5 and keeps the button hidden, while 6000 ms
            // gives 6 and shows it on that tick.
            if (TimeUnit.MILLISECONDS.toSeconds(position) > 5) {
                Timber.v("Enable skip ads")
                binding.btnAdSkip.visibility = VISIBLE
                binding.btnAdSkip.requestFocus()
            }
        }
    }

    fun stop() {
        player?.stop()
    }

    /**
     * After this the player is null, so a later load builds and wires a fresh ExoPlayer.
     */
    fun destroy() {
        mUiUpdateHandler?.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        this.visibility = GONE
    }

    /**
     * init already calls initView, so these constructors run it twice.
     */
    constructor(context: Context) : this(context, null, 0) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Any additional initialization logic for your custom view
    }
}
