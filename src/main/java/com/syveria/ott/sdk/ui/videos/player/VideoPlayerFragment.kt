/*
 * Plays streamed video in a fragment through ExoPlayer, with IMA ads, Widevine DRM, Cast hand-off,
 * manual audio focus and a media session. onCreateView finds the controller views, wires their
 * clicks, builds the audio focus request and then the player. The host activity then pushes
 * content through updateContent or updateContentRecording, which store the URL and call loadVideo
 * to set the media item, prepare, seek and start. Every play or pause request from the fragment
 * goes through playOrPausePlayer, which ties playWhenReady to audio focus and the keep-screen-on
 * flag. The media session lives from onStart to onStop, and the player is released in onDestroy.
 */
package com.syveria.ott.sdk.ui.videos.player

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteButton

import coil.Coil
import coil.request.ImageRequest

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.mradzinski.caster.Caster
import com.mradzinski.caster.MediaData
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.buildAdsConfiguration
import com.syveria.android.sdk.api.model.Video
import com.syveria.android.sdk.api.model.getLocalizedSubTitle
import com.syveria.android.sdk.api.model.getLocalizedTitle
import com.syveria.android.sdk.api.responses.ProgrammeRecordingPlaylistResponse
import com.syveria.android.sdk.api.responses.VideoPlayListResponse
import com.syveria.android.sdk.engine.engine.OkHttpClientManager
import com.syveria.android.sdk.engine.utils.NativeCookieJarBridge
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.android.sdk.utils.OnSwipeTouchListener
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.FragmentVideoPlayerBinding
import com.syveria.ott.sdk.ui.common.ExoPlayerTrackFragment

import io.realm.RealmList

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * One instance serves as click listener, player listener and audio focus listener, so `this` is
 * what gets passed to the views, to exoPlayer.addListener and to the pre-API-26 requestAudioFocus
 * call.
 */
class VideoPlayerFragment : Fragment(), View.OnClickListener, Player.Listener,
    AudioManager.OnAudioFocusChangeListener {

    /**
     * Runs after onCreateView has built exoPlayer, so the connector always has a player to attach;
     * each start builds a new session that onStop releases.
     */
    override fun onStart() {
        super.onStart()
        registerMediaSession()
    }

    companion object {
        /**
         * Used as the media session tag in registerMediaSession.
         */
        private val TAG = VideoPlayerFragment::class.java.simpleName
    }

    /**
     * Full volume, restored in onAudioFocusChange when focus comes back.
     */
    private val DEFAULT_MEDIA_VOLUME = 1.0f
    /**
     * Volume used while another app holds focus with ducking allowed, which is a fifth of
     * DEFAULT_MEDIA_VOLUME.
     */
    private val DUCK_MEDIA_VOLUME = 0.2f
    private var quality = RealmList<String>()

    /**
     * Parallel to playbackSpeeds: the same index gives the label and its rate, so index 4 shows
     * "1.50x" and applies 1.50f.
     */
    private val speeds: Array<Float> = arrayOf(
        0.25f,
        0.50f,
        1.00f,
        1.25f,
        1.50f,
        2.00f,
    )

    private val playbackSpeeds = arrayOf("0.25x", "0.50x", "1x", "1.25x", "1.50x", "2x")

    /**
     * Row preselected when the speed dialog opens; starts at 2, the "1x" entry, and is updated
     * together with selectedSpeed by setSpeed.
     */
    private var checkedItem = 2
    /**
     * Index into speeds applied when the dialog's OK button is pressed.
     */
    private var selectedSpeed = 2
    private lateinit var trackSelector: DefaultTrackSelector
    /**
     * Built in initializePlayer, handed to every media item through the source factory's provider
     * lambda, and released in onDestroy.
     */
    private var adsLoader: AdsLoader? = null
    private var isVideoPlaying: Boolean = false

    private var handler: Handler? = null

    private lateinit var exoPlayer: ExoPlayer
    private lateinit var exoPlayerView: PlayerView
    private lateinit var audioManager: AudioManager

    private lateinit var binding: FragmentVideoPlayerBinding

    /**
     * Set by updateVideoUrl before loadVideo reads it; the cast listener is only registered after
     * that, so startCasting never sees it unset.
     */
    private lateinit var videoUrl: String

    /**
     * Controller views are looked up by id inside the player view, so each may be null if the
     * controller layout lacks that id; every use goes through ?.
     */
    private var exo_track_selection_view: TextView? = null
    private var exo_speed_selection_view: TextView? = null
    /**
     * Only built on API 26 and above; requestAudioFocus checks isInitialized before using it.
     */
    private lateinit var mFocusRequest: AudioFocusRequest
    private var exo_scale: ImageView? = null
    private var back: ImageView? = null
    private var nextEpisode: TextView? = null
    private var previousEpisode: TextView? = null
    private var skipop: TextView? = null
    private var exo_more_videos: View? = null
    private var mediaTitle: TextView? = null
    private var mediaSubTitle: TextView? = null
    private var exo_media_thumbnail: ImageView? = null

    private var dtybit = false
    private var tempbit = false

    // Media session
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector

    /**
     * Set only by updateContent; startCasting reads its title, subtitle, still image and HLS URL.
     */
    var currentVideo: Video? = null

    private var isFullScreen = false
    /**
     * Created in setupView, so a new Caster is made each time setupView runs, including from
     * updateContent.
     */
    var caster: Caster? = null

    /**
     * Assigned in setupView and handed to the Caster so the route button can open device
     * selection.
     */
    lateinit var media_route_button: MediaRouteButton

    /**
     * Order matters: setupView must find the views before setClickListeners attaches to them, and
     * initializePlayer uses exoPlayerView as the ad view provider and sets the exo_scale icon.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentVideoPlayerBinding.inflate(inflater, container, false)
        setupView()
        setClickListeners()
        initializeAudioManager()
        initializePlayer()
        setOnTouchListeners()
        return binding.root
    }

    /**
     * The controller widgets live inside the PlayerView's controller layout, so they are found on
     * exoPlayerView rather than on the binding.
     */
    private fun setupView() {
        exoPlayerView = binding.exoPlayerView
        exo_scale = exoPlayerView.findViewById(R.id.exo_scale)
        exo_media_thumbnail = exoPlayerView.findViewById(R.id.exo_media_thumbnail)
        back = exoPlayerView.findViewById(R.id.back)
        exo_track_selection_view = exoPlayerView.findViewById(R.id.exo_track_selection_view)
        nextEpisode = exoPlayerView.findViewById(R.id.nextEpisode)
        previousEpisode = exoPlayerView.findViewById(R.id.previousEpisode)
        exo_speed_selection_view = exoPlayerView.findViewById(R.id.exo_speed_selection_view)
        skipop = exoPlayerView.findViewById(R.id.skipop)
        mediaTitle = exoPlayerView.findViewById(R.id.mediaTitle)
        mediaSubTitle = exoPlayerView.findViewById(R.id.mediaSubTitle)
        exo_more_videos = exoPlayerView.findViewById(R.id.exo_more_videos)
        media_route_button = exoPlayerView.findViewById(R.id.media_route_button)
        caster = Caster.create(requireActivity())
        caster?.setupMediaRouteButton(media_route_button, true)
    }

    /**
     * Only acts while a Cast session is connected; it sends the current URL and the local position
     * so the receiver starts where local playback stood. The MIME type follows the URL: if
     * updateContent picked hlsUrl it is "application/x-mpegURL", and any other URL (mediaUrl
     * fallback or a recording) is sent as "application/dash+xml".
     */
    private fun startCasting() {
        Timber.e("Test :: ${caster?.isConnected()}")
        if (caster?.isConnected()==true) {
            val mediaData: MediaData = MediaData.Builder(videoUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setPosition(exoPlayer.currentPosition)
                .setContentType(if (videoUrl == currentVideo?.mediaSource?.hlsUrl) "application/x-mpegURL" else "application/dash+xml")
                .setMediaType(MediaMetadata.MEDIA_TYPE_MOVIE)
                .setTitle(currentVideo?.getLocalizedTitle())
                .setDescription(currentVideo?.getLocalizedSubTitle())
                .setThumbnailUrl(currentVideo?.stillPath)
                .setPlaybackRate(1.0)
                .setAutoPlay(true)
                .build()

            caster?.player?.loadMediaAndPlay(mediaData)
        }
    }

    //Casting Utils
    private val castConnectChangeListener: Caster.OnConnectChangeListener =
        object : Caster.OnConnectChangeListener {
            override fun onConnected() {
                Timber.v("onConnected")
                exoPlayer.pause()
                startCasting()
            }

            override fun onDisconnected() {
                Timber.v("onDisconnected")
                exoPlayer.play()
            }
        }


    /**
     * Builds the track selector, ads loader and network media source factory first, since the
     * player builder takes all of them.
     */
    private fun initializePlayer() {
        val context = requireContext()

        trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
        // With the data-saving preference on, adaptive selection is forced to the lowest bitrate
        // track; with it off the default parameters stay in place.
        trackSelector.buildUponParameters()?.let { parametersBuilder ->
            if (Prefs.getBoolean(StoreKey.PREFS_DATA_SAVING.key, false)) {
                Timber.v("Data saving enabled.")
                parametersBuilder.setForceLowestBitrate(true)
                trackSelector.setParameters(parametersBuilder.build())
            }
        }

        // The loader is created before the player exists; it is attached with setPlayer once
        // exoPlayer is built below.
        adsLoader =
            ImaAdsLoader.Builder(context)
                .setEnableContinuousPlayback(true)
                .build()

        // Setup the ad loading
        val mediaSourceFactory: MediaSource.Factory =
            DefaultMediaSourceFactory(
                OkHttpDataSource.Factory((
                        OkHttpClientManager
                            .newClientBuilder()
                            .cookieJar(NativeCookieJarBridge.sharedCookieJar)
                            .followRedirects(true)
                            .followSslRedirects(true))
                    .connectTimeout(20000, TimeUnit.MILLISECONDS)
                    .readTimeout(20000, TimeUnit.MILLISECONDS).build())
                    .setUserAgent(StoreKey.SYVERIA_USER_AGENT.asString()).apply {
                        setDefaultRequestProperties(mapOf(
                            "authorization" to Prefs.getString("syveria_authAccessToken", "")
                        ))
                    },
                DefaultExtractorsFactory()
            )
                .setAdViewProvider(exoPlayerView)
                .setAdsLoaderProvider { adsLoader }

        // Feeds throughput estimates to the adaptive track selection.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        // Network wake mode keeps CPU and Wi-Fi awake while playing; the seek buttons move 10
        // seconds back or forward.
        exoPlayer =
            ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(mediaSourceFactory)
                .setBandwidthMeter(bandwidthMeter)
                .setWakeMode(C.WAKE_MODE_NETWORK)
                .setSeekBackIncrementMs(10000)
                .setSeekForwardIncrementMs(10000)
                .build()

        // Passed with handleAudioFocus false because focus is handled by requestAudioFocus and
        // onAudioFocusChange; letting the player also manage it would give focus two owners.
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .build()

        // Attach the player to the ads loader.
        adsLoader?.setPlayer(exoPlayer)

        exoPlayer.playWhenReady = true
        exoPlayer.setAudioAttributes(audioAttributes, false)

        exoPlayer.addListener(this)
        // Seeks snap to the nearest sync frame, so they are quick but may land slightly away from
        // the requested position.
        exoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        exoPlayerView.setPlayer(exoPlayer)

        // The preference only picks the starting mode; the exo_scale click toggles between the
        // same two modes and icons later.
        if(Prefs.getBoolean(StoreKey.PREFS_ZOOM_TO_FIT_SCREEN.key,false)) {
            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            exo_scale?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.player_scale_max))

        } else {
            exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
            exo_scale?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.player_scale_min))
        }
    }

    /**
     * Every button routes to onClick. Any change of controller visibility asks the activity to
     * dismiss the more-videos dialog, but only when it implements VideoPlayerListener.
     */
    private fun setClickListeners() {
        exo_track_selection_view?.setOnClickListener(this)
        exo_speed_selection_view?.setOnClickListener(this)
        back?.setOnClickListener(this)
        nextEpisode?.setOnClickListener(this)
        previousEpisode?.setOnClickListener(this)
        skipop?.setOnClickListener(this)
        exo_scale?.setOnClickListener(this)
        exo_more_videos?.setOnClickListener(this)
        exoPlayerView.setControllerVisibilityListener {
            if (activity is VideoPlayerListener) {
                (activity as VideoPlayerListener).dismissMoreVideosDialog()
            }
        }
    }

    /**
     * On API 26+ the request accepts delayed gain, so requestAudioFocus may return
     * AUDIOFOCUS_REQUEST_DELAYED, which checkFocusRequest turns into false; playback then starts
     * when AUDIOFOCUS_GAIN reaches onAudioFocusChange. setWillPauseWhenDucked(true) stops the
     * system from ducking on its own, so the CAN_DUCK branch lowers the volume itself.
     */
    private fun initializeAudioManager() {
        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val playbackAttributes = android.media.AudioAttributes.Builder()
            .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
            .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mFocusRequest = AudioFocusRequest
                .Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(playbackAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(this)
                .build()
        }
    }

    /**
     * Reports duration and position only when position is above zero, so an item that never
     * started reports nothing. The activity must implement VideoPlayerListener or the cast throws.
     */
    fun saveWatchedDuration() {
        val currentPosition = exoPlayer.currentPosition
        val total = exoPlayer.duration
        if(currentPosition > 0) {
            (activity as VideoPlayerListener).updateWatchedValue(total,currentPosition)
        }
    }
    /**
     * Hides the controller and the view but leaves playback state as it is; INVISIBLE keeps the
     * view's space in the layout.
     */
    fun setPlayerDisabled(disabled: Boolean) {
        exoPlayerView.useController = !disabled
        showLoading(false)
        if (disabled)
            exoPlayerView.visibility = View.INVISIBLE
        else
            exoPlayerView.visibility = View.VISIBLE
    }

    fun disableControllerAutoHide() {
        // A negative timeout keeps the controller on screen until hideController is called.
        exoPlayerView.controllerShowTimeoutMs = -1
    }

    /**
     * Leaves the player idle; a later loadVideo prepares it again.
     */
    fun stopPlayer(){
        exoPlayer.stop()
    }

    fun hideExoplayerController() {
        exoPlayerView.hideController()
    }

    fun enableControllerAutoHide() {
        // Restores auto-hide after 5000 ms without input.
        exoPlayerView.controllerShowTimeoutMs = 5000
    }

    /**
     * Shows the playlist's video and starts playing it.
     */
    fun updateContent(playlist: VideoPlayListResponse) {
        // Re-finds the controller views and creates a new Caster before filling in the new
        // content.
        setupView()
        previousEpisode?.text = getString(R.string.previous_episode)
        nextEpisode?.text = getString(R.string.next_episode)

        val video = playlist.video
        this.currentVideo = playlist.video
        mediaTitle?.text = video.getLocalizedTitle()
        // Visibility is decided from the raw subTitle, while the text shown is the localized one.
        if (video.subTitle.isNullOrBlank()) {
            mediaSubTitle?.visibility = View.GONE
        } else {
            mediaSubTitle?.visibility = View.VISIBLE
            mediaSubTitle?.text = video.getLocalizedSubTitle()
        }

        if(playlist.nextEpisode!=null) {
            nextEpisode?.visibility = View.VISIBLE
        } else {
            nextEpisode?.visibility = View.GONE
        }

        if(playlist.previousEpisode!=null) {
            previousEpisode?.visibility = View.VISIBLE
        } else {
            previousEpisode?.visibility = View.GONE
        }

        // hlsUrl wins; mediaUrl is used only when hlsUrl is null. If both are null nothing new is
        // loaded and the player keeps its current item. Either way playback resumes at
        // watchedDuration, for example 120000 ms starts at two minutes.
        video.mediaSource?.hlsUrl?.let {
            updateVideoUrl(
                it,
                video.watchedDuration,
                buildAdsConfiguration(
                    3,
                    "ott"
                )
            )
        } ?: run {
            video.mediaSource?.mediaUrl?.let {
                updateVideoUrl(
                    it,
                    video.watchedDuration,
                    buildAdsConfiguration(
                        3,
                        "ott"
                    )
                )
            }
        }
        // Coil loads the still image asynchronously, showing the placeholder while loading and on
        // error.
        exo_media_thumbnail?.let {
            val stillPath = playlist.video.stillPath
            val imageLoader = Coil.imageLoader(it.context)
            val request = ImageRequest.Builder(it.context)
                .data(stillPath)
                .target(it)
                .error(R.drawable.ic_placeholder)
                .placeholder(R.drawable.ic_placeholder)
                .build()
            imageLoader.enqueue(request)
        }
    }

    /**
     * Fills the same controls for a recording, but unlike updateContent it does not call
     * setupView, leaves currentVideo unchanged, starts at position 0 and attaches no ads
     * configuration.
     */
    fun updateContentRecording(playlist: ProgrammeRecordingPlaylistResponse) {
        previousEpisode?.text = getString(R.string.previous_recording)
        nextEpisode?.text = getString(R.string.next_recording)

        mediaTitle?.text = playlist.recording.title
        if (playlist.recording.subTitle.isNullOrBlank()) {
            mediaSubTitle?.visibility = View.GONE
        } else {
            mediaSubTitle?.visibility = View.VISIBLE
            mediaSubTitle?.text = playlist.recording.subTitle
        }

        if(playlist.nextRecording!=null) {
            nextEpisode?.visibility = View.VISIBLE
        } else {
            nextEpisode?.visibility = View.GONE
        }

        if(playlist.previousRecording!=null) {
            previousEpisode?.visibility = View.VISIBLE
        } else {
            previousEpisode?.visibility = View.GONE
        }

        playlist.recording.mediaUrl?.let {
            updateVideoUrl(
                it
            )
        }

        // The recording's icon takes the place of the video still image.
        exo_media_thumbnail?.let {
            val stillPath = playlist.recording.icon
            val imageLoader = Coil.imageLoader(it.context)
            val request = ImageRequest.Builder(it.context)
                .data(stillPath)
                .target(it)
                .error(R.drawable.ic_placeholder)
                .placeholder(R.drawable.ic_placeholder)
                .build()
            imageLoader.enqueue(request)
        }
    }

    private fun refreshData() {
    }

    /**
     * The field is stored first because loadVideo reads it; setting the cast listener on each call
     * keeps it registered on the current Caster.
     */
    private fun updateVideoUrl(videoUrl: String, seekTo: Long = 0L, adsConfiguration: MediaItem.AdsConfiguration? = null) {
        // store the new value
        this.videoUrl = videoUrl
        loadVideo(seekTo, adsConfiguration = adsConfiguration)

        //caster
        caster?.setOnConnectChangeListener(castConnectChangeListener)
    }

    /**
     * Each item carries a Widevine DRM configuration; the !! throws if the UUID lookup returns
     * null. The ads configuration is added only when one is passed.
     */
    private fun buildMediaSource(uri: Uri, adsConfiguration: MediaItem.AdsConfiguration? = null): MediaItem {
        Timber.v(uri.toString())

        return MediaItem
            .Builder()
            .setUri(uri)
            .setDrmConfiguration(
                MediaItem.DrmConfiguration
                    .Builder(Util.getDrmUuid("widevine")!!)
                    .setLicenseUri("https://proxy.uat.widevine.com/proxy?provider=widevine_test")
                    .build()
            )
            .apply { adsConfiguration?.let { setAdsConfiguration(it) } }
            .build()
    }

    /**
     * Resets the loading and error hooks, replaces the item, prepares it and seeks to seekTo
     * milliseconds, skipping the seek when seekTo is null. playOrPausePlayer gets loseAudioFocus
     * false, so a play refused for lack of focus pauses without abandoning a pending request.
     */
    private fun loadVideo(seekTo: Long? = 0L, playWhenReady: Boolean = true, adsConfiguration: MediaItem.AdsConfiguration? = null) {
        showLoading(true)
        showErrorLayout(false, 0, 0)
        Uri.parse(videoUrl)?.let { uri ->
            exoPlayer.setMediaItem(buildMediaSource(uri, adsConfiguration = adsConfiguration))
            exoPlayer.prepare()
            seekTo?.let { exoPlayer.seekTo(it) }
            playOrPausePlayer(playWhenReady, false)
        }
    }

    /**
     * Jumps forward a fixed 82500 ms from the current position, so 5000 ms becomes 87500 ms,
     * subject to the sync-frame seek setting.
     */
    private fun skipop(){
        val skipOffsetMs = 82500L
        exoPlayer.seekTo(exoPlayer.currentPosition + skipOffsetMs)
    }
    /**
     * Returns the stored flag, not the player's live state.
     */
    fun isVideoPlaying() : Boolean {
        return isVideoPlaying
    }

    /**
     * Saves progress before pausing, and pauses without abandoning focus because another item is
     * about to play; the activity does the actual switch.
     */
    private fun playNextEpisode(){
        dtybit = false
        saveWatchedDuration()
        playOrPausePlayer(false, false)
        showLoading(true)
        (activity as VideoPlayerListener).playNextEpisode()
    }

    /**
     * API 26+ uses the prebuilt request and returns false if it has not been built; older releases
     * use the stream-based call with this fragment as listener. Either result is reduced to a
     * boolean by checkFocusRequest.
     */
    private fun requestAudioFocus(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (::audioManager.isInitialized && ::mFocusRequest.isInitialized) {
                checkFocusRequest(audioManager.requestAudioFocus(mFocusRequest))
            } else {
                false
            }
        } else {
            checkFocusRequest(
                audioManager.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN)
            )
        }
    }

    /**
     * Plays only when play is requested and focus is granted; in every other case it pauses and
     * clears the keep-screen-on flag. For example, a play request answered with DELAYED pauses,
     * and with the default loseAudioFocus true the focus is then abandoned too.
     */
    fun playOrPausePlayer(playWhenReady: Boolean, loseAudioFocus: Boolean = true) {
        if(playWhenReady && requestAudioFocus()){
            exoPlayer.playWhenReady = true
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }else {
            exoPlayer.playWhenReady = false
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            if (loseAudioFocus) {
                this.loseAudioFocus()
            }
        }
    }

    /**
     * Uses the same API family as requestAudioFocus so the release matches the request.
     */
    private fun loseAudioFocus(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(mFocusRequest)
        } else {
            audioManager.abandonAudioFocus(this)
        }
    }

    /**
     * Mirrors playNextEpisode: save progress, pause keeping focus, show loading, let the activity
     * switch.
     */
    private fun playPreviousEpisode(){
        dtybit = false
        saveWatchedDuration()
        playOrPausePlayer(false,false)
        showLoading(true)
        (activity as VideoPlayerListener).playPreviousEpisode()
    }

    /**
     * The swipe listener is attached only when the preference is on; it defaults to true.
     */
    private fun setOnTouchListeners() {
        if (Prefs.getBoolean("prefs_player_advance_controller", true)) {
            exoPlayerView.setOnTouchListener(object : OnSwipeTouchListener(activity, binding.root) {
                override fun onSwipeLeft() {
                }

                override fun onSwipeRight() {
                }
            })
        }
    }

    /**
     * Only the speed is set; pitch keeps PlaybackParameters' default.
     */
    private fun setPlaybackSpeed(speed: Float) {
        val playbackParameters = PlaybackParameters(speed)
        exoPlayer.setPlaybackParameters(playbackParameters)
    }

    /**
     * Records the choice and updates the label; the rate itself changes only when the dialog's OK
     * handler calls setPlaybackSpeed.
     */
    private fun setSpeed(which: Int) {
        selectedSpeed = which
        checkedItem = which
        exo_speed_selection_view?.text = playbackSpeeds[which]
    }

    /**
     * Opens with checkedItem preselected; indexes 0 to 5 map one to one onto setSpeed, and any
     * other index is ignored.
     */
    private fun showDialogForSpeedSelection() {
        val alertDialogBuilder =
            AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog)
        alertDialogBuilder.setTitle("Set your playback speed")
        alertDialogBuilder.setSingleChoiceItems(
            playbackSpeeds, checkedItem
        ) { _, which ->
            when (which) {
                0 -> setSpeed(0)
                1 -> setSpeed(1)
                2 -> setSpeed(2)
                3 -> setSpeed(3)
                4 -> setSpeed(4)
                5 -> setSpeed(5)
            }
        }

        alertDialogBuilder.setPositiveButton("OK") { dialog, _ ->
            setPlaybackSpeed(speeds[selectedSpeed])
            dialog.dismiss()
        }
        alertDialogBuilder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Only forwards to the default implementation.
     */
    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
    }

    /**
     * Dispatches on view id. The more-videos button acts only when the activity is a
     * MediaPlayerActivity, while back casts without checking. The scale button flips ZOOM to FIT
     * and any other mode to ZOOM, swapping the icon to match.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.exo_track_selection_view -> ExoPlayerTrackFragment().show(childFragmentManager, "ExoPlayerTrackFragment")
            R.id.exo_speed_selection_view -> showDialogForSpeedSelection()
            R.id.exo_more_videos -> {
                 val activity = activity
                if (activity is MediaPlayerActivity) {
                    activity.showMoreVideosDialog()
                }
            }
            R.id.back -> (activity as MediaPlayerActivity).enterPipModeOrExit()
            R.id.nextEpisode -> playNextEpisode()
            R.id.previousEpisode -> playPreviousEpisode()
            R.id.skipop -> skipop()
            R.id.exo_scale -> {
                if (exoPlayerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                    exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    exo_scale?.setImageDrawable(context?.let {ContextCompat.getDrawable(it,R.drawable.player_scale_min) })
                } else {
                    exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    exo_scale?.setImageDrawable(context?.let {ContextCompat.getDrawable(it,R.drawable.player_scale_max) })
                }

            }

        }
    }

    /**
     * Only GRANTED counts as success; FAILED, DELAYED and any other code give false.
     */
    private fun checkFocusRequest(focusRequest: Int): Boolean{
        return when(focusRequest) {
            AudioManager.AUDIOFOCUS_REQUEST_FAILED -> false
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> true
            else -> false
        }
    }

    /**
     * On gain, playOrPausePlayer asks for focus again before playing. Transient loss pauses but
     * keeps the request so a later gain can resume; permanent loss also abandons focus. Ducked
     * volume returns to normal only on gain, and other codes are ignored.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when(focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                exoPlayer.volume = DEFAULT_MEDIA_VOLUME// return the volume to normal and resume if paused
                playOrPausePlayer(true)
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                exoPlayer.volume = DUCK_MEDIA_VOLUME// lower the volume, keep playing
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // we should pause but we may resume very soon
                playOrPausePlayer(false,false)
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                // stop playback and give up audio focus
                playOrPausePlayer(false)
            }
        }
    }

    /**
     * An active session lets system media controls and hardware buttons reach the player, with the
     * connector translating their commands into exoPlayer calls.
     */
    private fun registerMediaSession() {
        val context = requireContext()
        mediaSession = MediaSessionCompat(context, TAG)
        mediaSession.isActive = true
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSessionConnector.setPlayer(exoPlayer)
    }

    /**
     * Releases the session created in onStart and detaches the player from the connector.
     */
    private fun unRegisterMediaSession() {
        mediaSession.release()
        mediaSessionConnector.setPlayer(null)
    }

    /**
     * Saves progress while the position is still current, then pauses, abandons focus and drops
     * the media session.
     */
    override fun onStop() {
        saveWatchedDuration()
        playOrPausePlayer(false)
        unRegisterMediaSession()
        super.onStop()
    }

    /**
     * Releases the player, then detaches and releases the ads loader and clears any pending
     * handler callbacks; exoPlayer must not be used after this.
     */
    override fun onDestroy() {
        exoPlayer.release()
        adsLoader?.setPlayer(null);
        adsLoader?.release();
        handler?.removeCallbacksAndMessages(null)

        super.onDestroy()
    }

    /**
     * The loading indicator is requested only while buffering; idle, ready and ended all hide it.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_BUFFERING) {
            showLoading(true)
        }else{
            showLoading(false)
        }
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        super.onTrackSelectionParametersChanged(parameters)
        Timber.v("onTrackSelectionParametersChanged")
    }

    fun showErrorLayout(show: Boolean, errorMsgId: Int, errorCode: Int) {
    }

    /**
     * Called with true by loadVideo and the episode switches and while buffering, and with false
     * when playback leaves buffering or the player is disabled.
     */
    fun showLoading(showLoading: Boolean) {
    }
}
