/*
 * Wraps one ExoPlayer instance behind the PlayerEngine contract and turns ExoPlayer callbacks into
 * PKEvent events and PlayerState changes. initPlayer must run first: it builds the track selector,
 * renderers, load control and media source factory, creates the player, registers this object and
 * an ExoAnalyticsListener as listeners, and attaches the player to a PlayerView with its controls
 * hidden. play, loadMediaItem, resume, pause, stop and restart then drive that single player. The
 * isPlayerStopped and currentEvent fields decide which STOPPED, PLAY and PAUSE events reach
 * eventListener. Load, playback and audio sink errors are wrapped as PKError, except
 * behind-live-window errors, which restart playback.
 */
package com.syveria.android.sdk.engine.exo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.video.VideoSize
import com.syveria.android.sdk.engine.PlayerEngine
import com.syveria.android.sdk.engine.PlayerState
import com.syveria.android.sdk.engine.SecureMediaItem
import com.syveria.android.sdk.engine.engine.PKError
import com.syveria.android.sdk.engine.engine.PKEvent
import com.syveria.android.sdk.engine.engine.PlayerEvent
import com.syveria.android.sdk.engine.engine.PlayerInitOption
import com.syveria.android.sdk.engine.utils.URIConnectionAcquiredInfo
import java.io.IOException
import timber.log.Timber

/**
 * One instance owns the player and also receives its callbacks. It is registered as a
 * Player.Listener and as the target of its own ExoAnalyticsListener, so state, error and format
 * changes all arrive at the overrides below.
 */
class SecurePlayer(private val context: Context): PlayerEngine(), ExoPlayerEngine.AnalyticsListener, Player.Listener {

    private val tag = "SecurePlayer"
    private var player: ExoPlayer? = null
    /**
     * Assigned only in initPlayer. selectAudioTrack and selectSubTitleTrack read it inside
     * player?.let, so before initPlayer they do nothing instead of touching the uninitialized
     * field.
     */
    private lateinit var trackSelector: DefaultTrackSelector
    private var options: PlayerInitOption? = null
    /**
     * Reset to three empty entries by play and loadMediaItem each time new media is loaded.
     */
    private var tracks: MutableMap<String, String> = mutableMapOf("audio" to "","video" to "","text" to "")

    private var playerView: PlayerView? = null

    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Starts at IDLE, and onPlaybackStateChanged moves it through changeState. previousState stays
     * null until the first changeState call.
     */
    private var currentState: PlayerState = PlayerState.IDLE
    private var previousState: PlayerState? = null



    override val playerContainerView: View? get() = playerView

    private var exoHelper = ExoHelper()
    /**
     * The last Generic event sent through sendEvent, which sendDistinctEvent compares against to
     * drop repeats. stop sends STOPPED directly, so this field keeps the PLAY or PAUSE sent before
     * the stop.
     */
    private var currentEvent: PlayerEvent.Type? = null
    var eventListener: PKEvent.RawListener? = null
    /**
     * Set by stop and cleared by play, loadMediaItem and resume, so only the first stop after a
     * start emits STOPPED.
     */
    private var isPlayerStopped: Boolean = false

    val exoPlayer: ExoPlayer? get() = player

    companion object {
        /**
         * 10,000 ms, which is 10 seconds, used for both the seek-forward and the seek-back
         * increment.
         */
        private const val SEEK_INTERVAL: Long = 10000
    }
    override fun initPlayer(options: PlayerInitOption) {

        this.options = options
        trackSelector = DefaultTrackSelector(context)
        // Each buildUponParameters call starts from the current parameters. This first pass
        // disables tunneling and applies the bitrate option, and the second pass keeps those
        // values while it adds the language preferences.
        trackSelector.parameters = trackSelector
            .buildUponParameters()
            .setTunnelingEnabled(false)
            .setForceHighestSupportedBitrate(options.forceHighestSupportedBitrate)
            .build()
        trackSelector.parameters =
            trackSelector
                .buildUponParameters()
                .setPreferredAudioLanguages(options.preferAudioLanguage)
                .setPreferredTextLanguage(options.preferSubTitleLanguage)
                .build()

        val extractorsFactor = DefaultExtractorsFactory()
        val renderFactor: RenderersFactory =
            DefaultRenderersFactory(context)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .setEnableDecoderFallback(true)


        // Set on the DefaultMediaSourceFactory below, so it applies to items given to the player
        // through setMediaItem or setMediaItems.
        val customLoadErrorHandlingPolicy = CustomLoadErrorHandlingPolicy(0)

        val bandWidth =
            DefaultBandwidthMeter.Builder(context)
                .build()


        this.player = ExoPlayer.Builder(context, renderFactor)
            .setTrackSelector(trackSelector)
            .setSeekForwardIncrementMs(SEEK_INTERVAL)
            .setSeekBackIncrementMs(SEEK_INTERVAL)
            .apply {
                // A load control supplied by the caller takes priority. Otherwise a default
                // DefaultLoadControl is built.
                if(options.exoLoadController != null)
                    setLoadControl(options.exoLoadController)
                else
                    setLoadControl(DefaultLoadControl.Builder().build())
            }
            .setBandwidthMeter(bandWidth)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    exoHelper.buildDataSourceFactory(options.requestUserAgent, options.requestHeaders), extractorsFactor
                ).setLoadErrorHandlingPolicy(customLoadErrorHandlingPolicy)
            )
            .build()


        val audioAttr = com.google.android.exoplayer2.audio.AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .build()
        // Passing true lets ExoPlayer handle audio focus for media usage.
        player?.setAudioAttributes(audioAttr, true)


        val exoAnalyticsListener = ExoAnalyticsListener()
        // Points the analytics wrapper back at this object, and the anonymous listener below turns
        // format changes and audio sink errors into events.
        exoAnalyticsListener.listener = this
        exoAnalyticsListener.setInputFormatChangedListener(object : ExoAnalyticsListener.InputFormatChangedListener{


            override fun onAudioInputFormatChanged(format: Format) {

                Timber.tag(tag).v("onAudioInputFormatChanged ${format.codecs}")
                eventListener?.onEvent(PlayerEvent.AudioTrackChanged(format))
            }

            override fun onVideoInputFormatChanged(format: Format) {

                Timber.tag(tag).v("onVideoInputFormatChanged ${format.codecs}")

                eventListener?.onEvent(PlayerEvent.VideoTrackChanged(format))
            }

            override fun onAudioSinkError(audioSinkError: Exception?) {

                Timber.e("onAudioSinkError")

                // An audio sink error is only reported, as a recoverable UNEXPECTED error. Nothing
                // here restarts or stops playback.
                val pkError = PKError(PKPlayerErrorType.UNEXPECTED, PKError.Severity.Recoverable,
                    "AudioSinkError Unexpected audio timestamp discontinuity.", audioSinkError)

                eventListener?.onEvent(PlayerEvent.Error(pkError))
            }

        })

        player?.addAnalyticsListener(exoAnalyticsListener)
        player?.addListener(this)
        // Set before any media is loaded, so playback starts as soon as play or loadMediaItem
        // prepares the player.
        player?.playWhenReady = true
        // Uses the caller's PlayerView when the options provide one and creates a new view
        // otherwise. In both cases the built-in controller is turned off.
        playerView = options.playerView ?: PlayerView(context)


        playerView?.useController = false
        playerView?.player = player
    }
    /**
     * A listener that restarts playback by error type. SOURCE_ERROR and MISCELLANEOUS restart only
     * when fatal, IO_ERROR always restarts, and any other event or error type is only logged.
     */
    val liveEventModerator = PKEvent.RawListener { event ->

        Timber.v("PlayerEvent:: ${event.eventType()}")
        if (event.eventType() == PlayerEvent.Type.ERROR)
        {
            // The safe cast yields null for an ERROR-typed event that is not a PlayerEvent.Error,
            // so none of the branches below match.
            val event = (event as? PlayerEvent.Error)
            val pKError = event?.error

            pKError?.exception?.printStackTrace()
            if(pKError?.errorType == PKPlayerErrorType.SOURCE_ERROR)
            {
                if(pKError.isFatal)
                    restart()
            }
            else if(pKError?.errorType == PKPlayerErrorType.IO_ERROR) {

                restart()
            }
            else if(pKError?.errorType == PKPlayerErrorType.MISCELLANEOUS) {

                Timber.v("isFatal : ${pKError.isFatal}")
                if(pKError.isFatal)
                    restart()
            }
        }
    }

    override fun onBytesLoaded(
        trackType: Int,
        dataType: Int,
        bytesLoaded: Long,
        loadDuration: Long,
        totalBytesLoaded: Long
    ) {}

    override fun onConnectionAcquired(uriConnectionAcquiredInfo: URIConnectionAcquiredInfo?) {}

    override fun onManifestRedirected(redirectedManifestUrl: String?) {}

    /**
     * When loading stops at a negative event playback position, the current item is reloaded
     * through restart. Any non-negative position, including 0, only logs.
     */
    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {

        if(!isLoading)
            Timber.v("eventPlaybackPositionMs: ${eventTime.eventPlaybackPositionMs} " +
                    "currentPlaybackPositionMs: ${eventTime.currentPlaybackPositionMs}")


        if(!isLoading && (eventTime.eventPlaybackPositionMs < 0))
            restart()

    }
    /**
     * An unrecognised value leaves the view's resize mode unchanged but is still stored in
     * scaleMode.
     */
    override fun setResizeMode(value: String) {

        when (value) {

            "fit" -> playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            "fill" -> playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            "zoom" -> playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        this.scaleMode = value
    }

    override fun play(media: SecureMediaItem) {

        tracks = mutableMapOf("audio" to "", "video" to "", "text" to "")
        isPlayerStopped = false

        if (media.mediaItem.localConfiguration?.mimeType == MimeTypes.APPLICATION_MPD || media.mediaItem.localConfiguration?.mimeType == MimeTypes.APPLICATION_M3U8)
        {
            // A positive startPosition starts playback there. Otherwise, passing true resets to
            // the default position, so a startPosition of 0 or less is ignored.
            if(media.startPosition > 0)
                player?.setMediaItem(media.mediaItem, media.startPosition)
            else
                player?.setMediaItem(media.mediaItem, true)
        }
        else if(media.url.startsWith("udp://") || media.url.contains("/udp/"))
        {
            // The UDP path passes no start position, so media.startPosition has no effect here.
            player?.setMediaItem(media.mediaItem)
        }
        else
        {
            val mediaSource = exoHelper.buildMediaSource(context, media.mediaItem, options)
            if(media.startPosition > 0) {
                player?.setMediaSource(mediaSource, media.startPosition)
            } else {
                player?.setMediaSource(mediaSource, true)
            }
        }
        player?.prepare()
        // Emits PLAY only when the last Generic event was not PLAY. For example, calling play
        // twice in a row emits one PLAY.
        sendDistinctEvent(PlayerEvent.Type.PLAY)
    }

    /**
     * Replaces the playlist with only the current item, at index 0 and C.TIME_UNSET, so it
     * restarts from the default position. For live streams that is the live edge. The item is
     * rebuilt through the player's media source factory, even if it was first set as an exoHelper
     * media source. With no current item, nothing happens.
     */
    override fun restart() {

        player?.currentMediaItem?.let {

            player?.setMediaItems(listOf(it), 0, C.TIME_UNSET)

            player?.prepare()
        }
    }

    override fun toggleMute(isMute: Boolean) {
        if (isMute)
            // Mute sets volume 0 and unmute sets volume 1, so any volume level set earlier is not
            // restored.
            player?.volume = 0f
        else
            player?.volume = 1f
    }

    /**
     * Always starts from the default position. asMediaSource picks the exoHelper media-source path
     * instead of the player's own factory.
     */
    fun loadMediaItem(item: MediaItem, asMediaSource: Boolean = false) {

        tracks = mutableMapOf("audio" to "", "video" to "", "text" to "")
        isPlayerStopped = false

        if(asMediaSource)
            player?.setMediaSource(exoHelper.buildMediaSource(context, item, options), true)
        else
            player?.setMediaItem(item, true)

        player?.prepare()

        sendDistinctEvent(PlayerEvent.Type.PLAY)
    }

    /**
     * prepare is needed after stop, which leaves the player idle. It runs only when an item is
     * still loaded, so after stop(true) this method only sets playWhenReady.
     */
    override fun resume() {

        isPlayerStopped = false
        player?.playWhenReady = true
        player?.currentMediaItem?.let {
            player?.prepare()
        }
    }

    /**
     * Sends PAUSE only if the last Generic event was not PAUSE, so repeated pauses emit one event.
     */
    override fun pause() {

        player?.playWhenReady = false
        player?.pause()

        sendDistinctEvent(PlayerEvent.Type.PAUSE)
    }

    override fun stop(clear: Boolean) {

        // The STOPPED event goes out only the first time stop is called after playback starts;
        // later calls still stop the player but stay silent.
        if (!isPlayerStopped) {
            isPlayerStopped = true
            eventListener?.onEvent(PlayerEvent.Generic(PlayerEvent.Type.STOPPED))
        }

        player?.stop()

        // With clear set, the media items are removed too, so a following resume or restart has
        // nothing to reload.
        if (clear) {

            player?.clearMediaItems()
        }
    }

    override fun isPlayerStopped() : Boolean = isPlayerStopped

    /**
     * stop(false) keeps the current item, so the resume that follows prepares the same item again.
     * It emits STOPPED only if the player was not already stopped.
     */
    fun forcePlayerReload() {

        stop(false)
        resume()
    }

    fun isPlaying() : Boolean = player?.isPlaying ?: false

    /**
     * Returns the duration in milliseconds, or null if there is no player.
     */
    override fun duration(): Long? = player?.duration

    /**
     * Returns null when initPlayer has not run or after destroy.
     */
    override fun currentPosition(): Long? = player?.currentPosition

    /**
     * Returns the buffered position in milliseconds, or null if there is no player.
     */
    override fun bufferedPosition(): Long? = player?.bufferedPosition

    /**
     * Returns false when there is no player.
     */
    override fun isLive() : Boolean = player?.isCurrentMediaItemLive ?: false

    override fun seekTo(value: Long) {
        player?.seekTo(value)
    }

    /**
     * previousState is always overwritten with the current state, even when the new state is the
     * same and the method returns without notifying anyone. The !! cannot fail, because
     * previousState has just been assigned from the non-null currentState.
     */
    override fun changeState(newState: PlayerState) {

        previousState = currentState
        if (newState == previousState) return

        currentState = newState
        playerStateChangeListener?.onStateChanged(previousState!!, currentState)
    }
    private fun isBehindLiveWindow(e: PlaybackException): Boolean {
        return e.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW
    }
    /**
     * Seeking to C.TIME_UNSET moves to the default position of the current window, which for a
     * live stream is the live edge.
     */
    fun liveReConnect(){
        player?.seekTo(C.TIME_UNSET)
    }

    /**
     * Checks only whether the current item's URI string begins with udp. It returns false when
     * there is no player or no item.
     */
    fun isUdpMediaItem(): Boolean =
        player?.currentMediaItem?.localConfiguration?.uri?.toString()?.startsWith("udp") ?: false

    /**
     * Holds the last error built by onPlayerError. Behind-live-window errors restart playback and
     * leave this field unchanged.
     */
    private var currentError: PKError? = null

    /**
     * Scans every track group and keeps each format whose sample MIME type starts with the video
     * base type, so the list is flat across groups.
     */
    fun getVideoTracks(): List<Format> {
        val videoTracks = mutableListOf<Format>()
        player?.currentTracks?.groups?.forEach { group ->
            for (i in 0 until group.mediaTrackGroup.length) {
                val format = group.mediaTrackGroup.getFormat(i)
                if (format.sampleMimeType?.startsWith(MimeTypes.BASE_TYPE_VIDEO) == true) {
                    videoTracks.add(format)
                }
            }
        }
        return videoTracks
    }

    /**
     * The index counts video tracks across all video groups in order, as in getVideoTracks, and
     * the override is applied only to the group that holds that track.
     */
    fun selectVideoTrack(id: String?, index: Int) {
        // Example: with video groups of 3 and 2 tracks and index 4, the first group fails 4 < 3,
        // so trackIndex drops to 1, and the second group passes 1 < 2, so track 1 of the second
        // group is chosen. An index past the last group matches no group and changes nothing.
        var trackIndex = index
        player?.currentTracks?.groups?.filter { it.type == C.TRACK_TYPE_VIDEO }
            ?.firstOrNull { group ->
                val inGroup = trackIndex < group.mediaTrackGroup.length
                if (!inGroup) trackIndex -= group.mediaTrackGroup.length
                inGroup
            }
            ?.let { group ->

                player?.trackSelectionParameters?.buildUpon()
                    ?.setOverrideForType(
                        TrackSelectionOverride(group.mediaTrackGroup, trackIndex)
                    )
                    ?.build()
                    ?.let { player?.trackSelectionParameters = it }
            }
    }

    /**
     * Returns one format per audio group, taken from the first track of each group. The list is
     * empty when there is no player.
     */
    fun getAudioTracks(): List<Format> {
        return player?.currentTracks?.groups?.filter {
            it.type == C.TRACK_TYPE_AUDIO
        }?.map { it.mediaTrackGroup.getFormat(0) } ?: emptyList()
    }
    fun getSubtitleTracks(): List<Format> {
        return player?.currentTracks?.groups?.filter {
            it.type == C.TRACK_TYPE_TEXT
        }?.map { it.mediaTrackGroup.getFormat(0) } ?: emptyList()
    }

    /**
     * Delegates to the setSelectedTracks extension with null as the third argument and id as the
     * fourth, while selectSubTitleTrack passes id as the third argument.
     */
    fun selectAudioTrack(id: String?) {
        player?.let { exoPlayer ->
            exoPlayer.setSelectedTracks(context, trackSelector, null, id)
        }
    }

    fun selectSubTitleTrack(id: String?) {
        player?.let { exoPlayer ->
            exoPlayer.setSelectedTracks(context, trackSelector, id)
        }
    }



    /**
     * Maps each ExoPlayer playback state to a PlayerState through changeState, which ignores
     * repeats. Only the buffering state also logs buffer figures.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {

                val duration = player?.totalBufferedDuration
                val bufferedPosition = player?.bufferedPosition
                val bufferedPercentage = player?.bufferedPercentage

                Timber.v("Buffer: duration: $duration bufferedPosition: $bufferedPosition bufferedPercentage: $bufferedPercentage")

                changeState(PlayerState.BUFFERING)
            }

            Player.STATE_ENDED -> changeState(PlayerState.END)
            Player.STATE_IDLE -> changeState(PlayerState.IDLE)
            Player.STATE_READY -> changeState(PlayerState.READY)

        }
        super.onPlaybackStateChanged(playbackState)
    }

    override fun onDroppedFrames(
        droppedVideoFrames: Long,
        droppedVideoFramesPeriod: Long,
        totalDroppedVideoFrames: Long
    )

    {
        Timber.tag(tag).v("onDroppedFrames")
    }

    /**
     * Every load error is reported to eventListener as a recoverable LOAD_ERROR, whether or not
     * the load was canceled.
     */
    override fun onLoadError(
        error: IOException?,
        wasCanceled: Boolean
    ) {

        error?.printStackTrace()
        val errorMessage = "onLoadError Player Load error: ${PKPlayerErrorType.LOAD_ERROR}"
        val exoplaybackException = PKError(PKPlayerErrorType.LOAD_ERROR, PKError.Severity.Recoverable,
            errorMessage, error)


        eventListener?.onEvent(PlayerEvent.Error(exoplaybackException))
    }


    /**
     * A behind-live-window error restarts from the default position and sends no event. Any other
     * error is classified by PKPlaybackException, stored in currentError and sent to
     * eventListener.
     */
    override fun onPlayerError(error: PlaybackException) {

        error.printStackTrace()
        if(isBehindLiveWindow(error)){
            restart()
        }
        else {
            val parsedPKError = PKPlaybackException.getPlaybackExceptionType(error)
            val errorType : PKPlayerErrorType = parsedPKError.first
            val errorMessage  = parsedPKError.second

            // Only a TIMEOUT whose message contains "Player release timed out." is marked
            // Recoverable explicitly. Other errors use the three-argument PKError constructor.
            currentError = if(errorType == PKPlayerErrorType.TIMEOUT
                    && errorMessage.contains("Player release timed out."))
                PKError(PKPlayerErrorType.TIMEOUT, PKError.Severity.Recoverable, errorMessage, error)
            else
                PKError(errorType, errorMessage, error)

            Timber.tag(tag).e("ExoPlaybackException, type = $errorType")

            eventListener?.onEvent(PlayerEvent.Error(currentError))
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
    }

    override fun onAudioAttributesChanged(audioAttributes: com.google.android.exoplayer2.audio.AudioAttributes) {
        super.onAudioAttributesChanged(audioAttributes)
    }

    /**
     * Sends a FrameRendered event each time ExoPlayer reports a rendered first frame, for example
     * after a new item or a seek.
     */
    override fun onRenderedFirstFrame() {
        eventListener?.onEvent(PlayerEvent.FrameRendered())
    }

    override fun onDecoderDisabled(
        skippedOutputBufferCount: Int,
        renderedOutputBufferCount: Int
    ) {
        Timber.tag(tag).v("onDecoderDisabled skippedOutput: $skippedOutputBufferCount renderedOutput:$renderedOutputBufferCount")
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        Timber.v("onPositionDiscontinuity: $reason")
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        super.onDeviceInfoChanged(deviceInfo)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
    }

    /**
     * Forwards every change, true or false, without filtering repeats.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        Timber.v("onIsPlayingChanged: $isPlaying")
        eventListener?.onEvent(PlayerEvent.PlayingChanged(isPlaying))
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        Timber.v("onPlayWhenReadyChanged: $playWhenReady")
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
        Timber.v("onPlaybackParametersChanged: $playbackParameters")
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
        Timber.v("onPlaybackSuppressionReasonChanged: $playbackSuppressionReason")
    }

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
    }

    /**
     * Blocks only an immediate repeat of the same type. For example, the sequence PLAY, PAUSE,
     * PLAY sends all three events.
     */
    private fun sendDistinctEvent(newEvent: PlayerEvent.Type) {

        if (newEvent == currentEvent) return
        sendEvent(newEvent)
    }

    private fun sendEvent(event: PlayerEvent.Type) {
        currentEvent = event
        eventListener?.onEvent(PlayerEvent.Generic(event))
    }
    private fun liveEventListener() {
    }

    /**
     * Stops before releasing, so STOPPED can still be emitted. Once player is null, every player?.
     * call becomes a no-op until initPlayer builds a new player. The view's player is detached
     * before the view reference is dropped.
     */
    override fun destroy() {
        stop(false)
        player?.clearMediaItems()
        player?.release()
        player = null

        if (playerView != null) {
            playerView?.removeAllViews()
            playerView?.player = null
        }
        playerView = null
    }
}
