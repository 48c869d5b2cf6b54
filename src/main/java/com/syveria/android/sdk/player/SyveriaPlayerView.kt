/*
 * Hosts an ExoPlayer inside an inflated player layout, feeds it a playlist and reacts to player,
 * analytics and IMA ad-player callbacks. initPlayerBundle must run first: it stores the
 * configuration, creates the lateinit mUiUpdateHandler, calls initExoPlayer and attaches this view
 * and the analytics listener to the resulting localPlayer. setMedia queues items and drops any
 * "ad_source" item while canRequestAds says the last ad was too recent. onMediaItemTransition
 * switches the controller between ad and content modes and starts or stops
 * timelineProgressHandler, which reveals the skip button and stamps lastPlayedAdDateTime. For live
 * configurations, load errors, player errors and unexpected stops all go through restartPlayback.
 * releasePlayerView tears everything down and nulls the player.
 */
package com.syveria.android.sdk.player

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.syveria.android.sdk.R
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.AdBanner
import com.syveria.android.sdk.api.model.AdConfig
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.databinding.SyveriaPlayerViewBinding
import com.syveria.android.sdk.enums.VideoResolution
import com.syveria.android.sdk.player.listeners.ExoplayerOrientationListener
import com.syveria.android.sdk.utils.AudioTrackLanguage
import com.syveria.android.sdk.views.BannerImageView
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.android.sdk.views.EmptyStateView
import com.syveria.android.sdk.views.FingerPrintView

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

import timber.log.Timber

/**
 * Implements Player.Listener and the IMA ad-player callback itself, so initPlayerBundle registers
 * this instance directly with localPlayer.
 */
class SyveriaPlayerView : BasePlayerView, VideoAdPlayer.VideoAdPlayerCallback, Player.Listener {
    private val tag = "SyveriaPlayerView"
    var isUdpMediaSource: Boolean = false
    /**
     * Mirrors the player's playWhenReady from onPlayWhenReadyChanged; the analytics
     * onIsLoadingChanged reads it to decide on a live restart.
     */
    var playOnReady: Boolean = false
    /**
     * Set to true by pause, stop and release and to false by resume; onIsPlayingChanged uses it to
     * tell a requested pause from a live stream that stopped by itself.
     */
    var isPlayerPaused: Boolean = false
    var isFullscreen: Boolean = false
    /**
     * When true, onRenderedFirstFrame also refreshes the player and network stats.
     */
    var isDebugger: Boolean = false
    var ottPlayer: Boolean = true
    lateinit var bandwidthMeter: BandwidthMeter
    /**
     * Reset to false by setMedia for each new playlist and set to true by onRenderedFirstFrame.
     */
    var playerFirstFrameRendered = false
    lateinit var dataSourceFactory: DataSource.Factory
    var trackSelector: DefaultTrackSelector? = null
    val binding: SyveriaPlayerViewBinding
    var adsLoader: AdsLoader? = null
    var minVideoResolution: VideoResolution? = null
    var maxVideoResolution: VideoResolution? = null
    /**
     * Assigned only in initPlayerBundle, so onMediaItemTransition, onRenderedFirstFrame or
     * releasePlayerView running before that call would throw UninitializedPropertyAccessException.
     */
    lateinit var mUiUpdateHandler: SyveriaPlayerUiHandler
    private var currentItemIndex = 0
    var mFullScreenDialog: Dialog? = null
    /**
     * Time of the last ad counted as watched, written by timelineProgressHandler and onEnded;
     * canRequestAds measures the ad cooldown from it.
     */
    var lastPlayedAdDateTime: Date? = null
    var notificationManager: PlayerNotificationManager? = null
    var loadControl: PlayLoadController? = null
    var playerControlView: View? = null

    /**
     * Null after releasePlayerView; every use goes through a safe call, so calls after release do
     * nothing instead of failing.
     */
    internal var localPlayer: ExoPlayer? = null
    var playerLayoutParams: ViewGroup.LayoutParams? = null
    var playerLandscapeLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * Held weakly so this view does not keep the activity alive after it is destroyed.
     */
    var weakActivity: WeakReference<FragmentActivity>? = null
    var orientationListener: ExoplayerOrientationListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Inflated with attachToRoot true into this view before initView runs, because initView
        // looks up children of this layout.
        binding = SyveriaPlayerViewBinding.inflate(
            LayoutInflater.from(context), this@SyveriaPlayerView, true
        )
        initView(context, attrs)
    }

    /**
     * Delegates with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        initView(context, attrs)
    }

    /**
     * Copies child views from the inflated layout into the base-class fields, so shared base logic
     * can reach the ad image, watermark, state view, guidelines and fingerprint view.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        findViewById<BannerImageView>(R.id.adImageView).also {
            adImageView = it
        }

        findViewById<ImageView>(R.id.ivChannelWatermark).also {
            ivChannelWatermark = it
        }

        findViewById<EmptyStateView>(R.id.stateView).also {
            stateView = it
        }

        findViewById<Guideline>(R.id.left_guideline).also {
            leftGuideline = it
        }

        findViewById<Guideline>(R.id.bottom_guideline).also {
            bottomGuideline = it
        }

        findViewById<FingerPrintView>(R.id.fingerPrintView).also {
            fingerPrintView = it
        }
    }

    /**
     * Same as ottPlayLoadControl except the third buffer duration, 500 ms here against 2500 ms
     * there; both pass -1 as the target buffer bytes and give time thresholds priority over size.
     */
    fun localPlayLoadControl(): PlayLoadController {
        return PlayLoadController.Builder()
            .setBufferDurationsMs(
                50000, 50000, 500, 5000
            ).setTargetBufferBytes(
                -1
            ).setPrioritizeTimeOverSizeThresholds(true).build()
    }


    fun ottPlayLoadControl(): PlayLoadController {
        return PlayLoadController.Builder()
            .setBufferDurationsMs(
                50000, 50000, 2500, 5000
            ).setTargetBufferBytes(
                -1
            ).setPrioritizeTimeOverSizeThresholds(true).build()
    }

    fun getPlayerRootView(): FrameLayout {
        return binding.rootPlayerView
    }

    fun playerContainerView(): ConstraintLayout {
        return binding.playerContainerView
    }

    fun playerView(): PlayerView {
        return binding.playerView
    }

    /**
     * Setup order matters: configuration must be set before initExoPlayer and the controller flags
     * read it, and the listeners can only be attached once initExoPlayer has produced localPlayer.
     */
    @SuppressLint("UnsafeOptInUsageError")
    override fun initPlayerBundle(
        init: Boolean, activity: FragmentActivity?, configuration: PlayerConfig
    ) {
        // The WeakReference is created even when activity is null.
        weakActivity = WeakReference<FragmentActivity>(activity)
        orientationListener = ExoplayerOrientationListener(activity)
        uiHandler = BasePlayerUiHandler(this@SyveriaPlayerView)
        currentItemIndex = -1
        binding.stateView.setThemeColor(Color.WHITE)
        this.configuration = configuration
        mUiUpdateHandler = SyveriaPlayerUiHandler(this@SyveriaPlayerView)
        // The watermark is applied only when the cached OMS configuration carries watermark
        // settings.
        CacheManager.shared.omsConfiguration.watermarkSettings?.also {
            playerWatermark(configuration.mode, it)
        }

        playerView().requestFocus()
        initExoPlayer(context, configuration.userAgent)

        localPlayer?.addListener(this)
        localPlayer?.addAnalyticsListener(analyticsListener)
        playerView().player = localPlayer
        playerView().setDefaultArtwork(null)
        // Hands the notification manager the newly built player so it follows this instance.
        notificationManager?.setPlayer(localPlayer)

        binding.playerView.apply {
            visibility = View.VISIBLE
            // With keep-content set to false, the last video frame is cleared when the player
            // resets, and the transparent shutter lets the layout behind show through.
            setKeepContentOnPlayerReset(false)
            setShutterBackgroundColor(Color.TRANSPARENT)
            useController = configuration.useController
            controllerAutoShow = false
        }

        binding.fingerPrintView.initFingerPrint()
    }

    private fun enableDebug() {
        binding.textPlayerName.visibility = View.VISIBLE
    }


    /**
     * The player's bottom edge follows the bottom guideline for overlay banners or placementCode
     * 5; otherwise it ends at the top of adImageView. Assigning layoutParams back requests a new
     * layout.
     */
    override fun initPlayerShapeAd(banner: AdBanner) {
        super.initPlayerShapeAd(banner)
        if (banner.adOverlay == true || banner.placementCode == 5) {
            val lp = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomToTop = binding.bottomGuideline.id
            binding.playerView.layoutParams = lp
        } else {
            val lp = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomToTop = binding.adImageView.id
            binding.playerView.layoutParams = lp
        }
    }

    override fun loadBanner(
        banner: AdDataModel, scope: LifecycleCoroutineScope, channelId: Int?
    ) {
        super.loadBanner(banner, scope, channelId)
        // Same anchoring rule as initPlayerShapeAd, applied after the base class loads the banner.
        if (banner.adOverlay == true || banner.placementCode == 5) {
            val lp = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomToTop = binding.bottomGuideline.id
            binding.playerView.layoutParams = lp
        } else {
            val lp = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomToTop = binding.adImageView.id
            binding.playerView.layoutParams = lp
        }
    }

    override fun setPlayerUseController(useController: Boolean) {
        playerView().useController = useController
    }

    override fun hideController() {
        binding.playerView.hideController()
    }

    override fun showController() {
        binding.playerView.showController()
    }


    /**
     * Runs only while the view tree's lifecycle owner is resumed; if the view has no lifecycle
     * owner, nothing happens. A leading "ad_source" item is removed so the restart goes straight
     * to content. After a 2500 ms pause it seeks to the default position, which is the live edge
     * for a live window, and calls prepare to leave the idle or error state.
     */
    internal fun restartPlayback() {
        Timber.tag("Player ==>").v("Playback restarted.")
        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenResumed {
            // Checking currentMediaItem first ensures the playlist has an item before
            // getMediaItemAt(0) is read.
            if (localPlayer?.currentMediaItem != null) {
                if (localPlayer?.getMediaItemAt(0)?.mediaId == "ad_source") {
                    localPlayer?.removeMediaItem(0)
                }
            }
            delay(2500)
            localPlayer?.playWhenReady = true
            localPlayer?.seekToDefaultPosition()
            localPlayer?.prepare()
        }
    }

    private fun releaseAdPlayer() {
        // Detaches the player from the ads loader before releasing the loader.
        adsLoader?.setPlayer(null)
        adsLoader?.release()
    }


    /**
     * Returns true when no ad has been stamped yet. Otherwise the elapsed time is truncated to
     * whole seconds and compared with adVastThreshold, or 60 if no ads config is cached. For
     * example, with the threshold at 60 an ad 45 s ago blocks, 60.9 s still truncates to 60 and
     * blocks, and 61 s allows a new ad.
     */
    override fun canRequestAds(): Boolean {
        lastPlayedAdDateTime?.also {
            val curDate = Date()
            val diff = curDate.time - it.time
            val minDiff = TimeUnit.MILLISECONDS.toSeconds(diff)
            Timber.tag("ChannelAD ==>").v("DiffMS => $diff : Seconds : ${minDiff}")
            val adsConfig: AdConfig? = CacheManager.shared.omsConfiguration.adsConfig
            val threshold: Int = adsConfig?.adVastThreshold ?: 60
            if (minDiff <= threshold) return false
        }
        return true
    }


    /**
     * Builds from the selector's current parameters and does nothing when trackSelector is null.
     * An unset minimum falls back to SD and an unset maximum to FourK. The fallback after the
     * elvis operator runs only when the resolution is null, because the let branch returns the
     * non-null builder.
     */
    fun setTrackTemp() {
        val parameters = trackSelector?.parameters?.let { p ->
            val pp = p.buildUpon()
            minVideoResolution?.let {
                pp?.setMinVideoSize(it.width, it.height)
            } ?: pp?.setMinVideoSize(
                VideoResolution.SD.width, VideoResolution.SD.height
            )

            maxVideoResolution?.let {
                pp?.setMaxVideoSize(it.width, it.height)
            } ?: pp?.setMaxVideoSize(
                VideoResolution.FourK.width, VideoResolution.FourK.height
            )
            pp?.build()
        }

        parameters?.let {
            trackSelector?.setParameters(it)
        }
    }


    /**
     * An empty list returns at once and leaves the current playback untouched. The state view
     * shows loading until onRenderedFirstFrame clears it.
     */
    override fun setMedia(items: List<MediaItem>, startPosition: Long?, loader: Boolean) {
        if (items.isEmpty()) return

        updateControllerUI()
        binding.stateView.setState(EmptyStateData(state = EmptyStateEnum.LOADING))
        binding.playerView.useController = configuration.useController
        playerFirstFrameRendered = false

        localPlayer?.clearMediaItems()

        // canRequestAds is checked once for each ad item, so every "ad_source" entry is dropped
        // while the cooldown lasts and content items are always queued.
        items.forEach { item ->
            if (item.mediaId == "ad_source") {
                if (canRequestAds()) {
                    localPlayer?.addMediaItem(item)
                }
            } else {
                localPlayer?.addMediaItem(item)
            }
        }

        if (configuration.autoShowController) {
            playerView().showController()
        }
        binding.playerView.requestFocus()
        localPlayer?.playWhenReady = true
        localPlayer?.prepare()
    }


    /**
     * isPlayerPaused is set before playWhenReady is cleared, so the onIsPlayingChanged(false) that
     * follows does not trigger a live restart.
     */
    override fun pausePlayerView() {
        isPlayerPaused = true
        orientationListener?.disable()
        localPlayer?.playWhenReady = false
    }

    /**
     * A live stream goes through restartPlayback and rejoins at the default position after the
     * delay. Other content is prepared and resumes from where it stopped, with the playWhenReady
     * value passed in.
     */
    override fun resumePlayerView(playWhenReady: Boolean) {
        isPlayerPaused = false
        orientationListener?.enable()
        if (configuration.isLivePlayer) {
            restartPlayback()
        } else {
            playerView().requestFocus()
            localPlayer?.prepare()
            localPlayer?.playWhenReady = playWhenReady
        }
    }

    override fun stopPlayer() {
        // Marked as paused first for the same reason as in pausePlayerView, so stopping a live
        // stream does not schedule a restart.
        isPlayerPaused = true
        binding.stateView.setState(EmptyStateData(state = EmptyStateEnum.LOADING))
        localPlayer?.stop()
        localPlayer?.playWhenReady = false
    }

    /**
     * With a tag, the state view is hidden only if it currently shows that tag, for example
     * "error_network_connection" when the player becomes ready. Without a tag, the state view is
     * set to CLEAR. The let returns Unit, so the elvis branch runs only for a null tag.
     */
    private fun clearError(tag: String? = null) {
        tag?.let {
            if (it == binding.stateView.getStateTag()) binding.stateView.visibility = View.GONE
        } ?: binding.stateView.setState(EmptyStateData(state = EmptyStateEnum.CLEAR))
    }

    override fun releasePlayerView(destroyed: Boolean) {
        isPlayerPaused = true
        // A second call finds both references null and only logs, so release can be called more
        // than once.
        if (adsLoader == null && localPlayer == null) {
            Timber.tag(tag).v("ReleasePlayerView already released.")
        } else {
            notificationManager?.setPlayer(null)
            binding.fingerPrintView.release()
            binding.playerView.setVisibility(View.GONE)
            binding.stateView.setState(EmptyStateData(state = EmptyStateEnum.LOADING))
            localPlayer?.stop()
            localPlayer?.removeAnalyticsListener(analyticsListener)
            // Drops every queued callback, including timelineProgressHandler, so none of them runs
            // against a released player.
            mUiUpdateHandler.removeCallbacksAndMessages(null)
            /** Release resources */
            localPlayer?.release()
            localPlayer = null
            releaseAdPlayer()
            adsLoader = null
        }
    }

    /**
     * Listens to analytics events, which report individual load failures that Player.Listener does
     * not.
     */
    private val analyticsListener = object : AnalyticsListener {
        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            super.onLoadError(
                eventTime, loadEventInfo, mediaLoadData, error, wasCanceled
            )
            Timber.tag(tag).v("onLoadError")
            // The error is reported only when nothing is playing, so a failed load while buffered
            // media still plays stays silent; a live player restarts either way.
            if (!isPlayerPlaying()) {
                syveriaPlayerListener?.onSyveriaPlayerError(error)
            }

            if (configuration.isLivePlayer) {
                restartPlayback()
            }
        }

        override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
            super.onIsLoadingChanged(eventTime, isLoading)
            Timber.tag(tag).v("LoadingChanged. Loading ==> $isLoading PlaybackPos: ${eventTime.currentPlaybackPositionMs}")
            // Restarts a live stream when loading has stopped, the playback position is negative
            // and playback was requested.
            if (!isLoading && configuration.isLivePlayer && eventTime.currentPlaybackPositionMs < 0 && playOnReady) {
                restartPlayback()
            }
        }
    }


    override fun isPlayerPlaying(): Boolean {
        return localPlayer?.isPlaying ?: false
    }

    override fun getExoMediaTrackSelector(): DefaultTrackSelector? {
        return trackSelector
    }

    override fun getExoPlayer(): Player? {
        return localPlayer
    }

    override fun getAudioTracks(): List<AudioTrackLanguage> {
        return emptyList()
    }

    override fun setAudioTrack(track: AudioTrackLanguage, index: Int) {
    }


    override fun setLoading(isLoading: Boolean, progressBar: Boolean) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        this.playOnReady = playWhenReady
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        Timber.tag(tag).v("Playing Changed. Playing ==> $isPlaying and isPlayerPaused:$isPlayerPaused")
        // Any start of playback clears the state view. A live player whose playback stops while
        // isPlayerPaused is false is restarted, and this also covers buffering stalls, since
        // isPlaying is false while buffering.
        if (isPlaying) clearError()
        if (configuration.isLivePlayer) {
            if (!isPlaying && !isPlayerPaused) {
                restartPlayback()
            }
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        Timber.tag(tag).v("PositionDiscontinuity. Reason ==> $reason and Playing: ${localPlayer?.isPlaying}")
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        Timber.tag(tag).v("PlaybackState Changed. State ==> $playbackState")
        when (playbackState) {
            Player.STATE_READY -> {
                // Becoming ready clears only the network-connection state, and only when the state
                // view shows that tag; ENDED notifies the listener.
                clearError("error_network_connection")
            }

            Player.STATE_ENDED -> {
                syveriaPlayerListener?.onPlaybackFinished()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Timber.tag(tag).v("onPlayerError")
        error.printStackTrace()
        // Live players always schedule a restart; the error is passed on only when the player is
        // not playing.
        if (configuration.isLivePlayer) {
            restartPlayback()
        }
        if (!isPlayerPlaying()) {
            syveriaPlayerListener?.onSyveriaPlayerError(error)
        }

    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        Timber.tag(tag).v("onRenderedFirstFrame")
        // The first rendered frame ends the loading state set by setMedia, stopPlayer or
        // releasePlayerView.
        binding.stateView.setState(EmptyStateData(state = EmptyStateEnum.CLEAR))
        playerFirstFrameRendered = true
        if (isDebugger) {
            // Queued messages with these two codes are dropped before the stats methods are called
            // directly.
            mUiUpdateHandler.removeMessages(10005)
            mUiUpdateHandler.removeMessages(10006)
            depictPlayerStats()
            depictPlayerNWStats()
        }
        syveriaPlayerListener?.onPlaybackStarted()
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
    }

    /**
     * A null item or any non-"ad_source" item takes the content branch, so onAdEnd also fires on
     * content-to-content transitions. In ad mode the progress runnable starts after 1000 ms, and a
     * show timeout of 0 with hide-on-touch off keeps the controller on screen. Content mode stops
     * the runnable and restores the configured controller and a 5000 ms timeout.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        Timber.v("Player MediaItem changed. Tag: ${mediaItem?.mediaId}")
        if (mediaItem?.mediaId == "ad_source") {
            mUiUpdateHandler.postDelayed(timelineProgressHandler, 1000)
            togglePlayerAdController(true)
            syveriaPlayerListener?.onAdPlay()
            playerView().controllerShowTimeoutMs = 0
            playerView().useController = true
            playerView().controllerHideOnTouch = false
            playerView().showController()
        } else {
            mUiUpdateHandler.removeCallbacks(timelineProgressHandler)
            togglePlayerAdController(false)
            playerView().controllerHideOnTouch = true
            playerView().useController = configuration.useController
            playerView().controllerShowTimeoutMs = 5000
            updateControllerUI()

            syveriaPlayerListener?.onAdEnd()
        }

    }


    /**
     * Reschedules itself every 1000 ms until onMediaItemTransition or releasePlayerView removes
     * it. During an ad, whole seconds must exceed 5: 5999 ms truncates to 5 and hides the skip
     * button, and 6000 ms shows and focuses it. Each tick then also re-stamps
     * lastPlayedAdDateTime. Skip moves to the next media item.
     */
    private val timelineProgressHandler: Runnable = object : Runnable {
        override fun run() {
            val totalDuration = localPlayer?.duration ?: 0L
            val currentPosition = localPlayer?.currentPosition ?: 0L
            Timber.v("Timeline Progress: ${TimeUnit.MILLISECONDS.toSeconds(currentPosition)} of ${TimeUnit.MILLISECONDS.toSeconds(totalDuration)}")
            mUiUpdateHandler.postDelayed(this, 1000)

            if (isAdPlaying && TimeUnit.MILLISECONDS.toSeconds(currentPosition) > 5) {
                lastPlayedAdDateTime = Date()

                playerView().findViewById<View>(R.id.exo_ads_skip)?.visibility = View.VISIBLE
                playerView().findViewById<View>(R.id.exo_ads_skip)?.requestFocus()
                playerView().findViewById<View>(R.id.exo_ads_skip)?.setOnClickListener {
                    localPlayer?.seekToNextMediaItem()
                }
            } else {
                playerView().findViewById<View>(R.id.exo_ads_skip)?.visibility = View.GONE
            }


        }
    }

    /**
     * isAdPlaying is read by timelineProgressHandler. The lock button is hidden in ad mode but not
     * restored here; updateControllerUI, called after leaving ad mode, sets it again based on
     * fullscreen.
     */
    private fun togglePlayerAdController(adMode: Boolean) {
        isAdPlaying = adMode
        if (adMode) {
            playerView().findViewById<View>(R.id.exo_ads_indicator)?.visibility = View.VISIBLE
            playerView().findViewById<View>(R.id.exo_player_controller)?.visibility = View.GONE
            playerView().findViewById<View>(R.id.exo_controller_lock)?.visibility = View.GONE
        } else {
            playerView().findViewById<View>(R.id.exo_ads_indicator)?.visibility = View.GONE
            playerView().findViewById<View>(R.id.exo_ads_skip)?.visibility = View.GONE
            playerView().findViewById<View>(R.id.exo_player_controller)?.visibility = View.VISIBLE
        }
    }

    /**
     * Titles come from the current item's metadata, and live mode swaps the position display for
     * the live badge. Click listeners are set again on each call and replace the earlier ones.
     */
    fun updateControllerUI() {


        val media_title = playerView().findViewById<TextView>(R.id.exo_media_title)
        val media_sub_title = playerView().findViewById<TextView>(R.id.exo_media_sub_title)

        media_title?.text = localPlayer?.currentMediaItem?.mediaMetadata?.title
        media_sub_title?.text = localPlayer?.currentMediaItem?.mediaMetadata?.subtitle

        if (configuration.isLivePlayer) {
            playerView().findViewById<View>(R.id.exo_live)?.visibility = View.VISIBLE
            playerView().findViewById<View>(R.id.exo_position)?.visibility = View.GONE
        } else {
            playerView().findViewById<View>(R.id.exo_live)?.visibility = View.GONE
            playerView().findViewById<View>(R.id.exo_position)?.visibility = View.VISIBLE
        }

        playerView().findViewById<View>(R.id.exo_fullscreen_icon)?.visibility =
            if (configuration.hasFullscreenToggleEnable) View.VISIBLE else View.GONE
        // Back acts only in fullscreen, and it leaves fullscreen by clicking the fullscreen icon
        // so that icon's own handler runs.
        playerView().findViewById<View>(R.id.exo_back)?.setOnClickListener {
            if (isFullscreen) {
                playerView().findViewById<View>(R.id.exo_fullscreen_icon)?.performClick()
            }
        }

        // The lock toggles the controller between VISIBLE and INVISIBLE, so the controller keeps
        // its space in the layout.
        playerView().findViewById<View>(R.id.exo_controller_lock)?.setOnClickListener {
            playerView().findViewById<View>(R.id.exo_player_controller).apply {
                visibility = if (visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            }
        }

        playerView().findViewById<View>(R.id.exo_settings)?.setOnClickListener {
            syveriaPlayerListener?.openPlayerTrackSelector(localPlayer)
        }

        // Back, scale, settings, lock and the titles are shown only in fullscreen.
        if (isFullscreen) {
            playerView().findViewById<View>(R.id.exo_back)?.visibility = View.VISIBLE
            playerView().findViewById<View>(R.id.exo_scale)?.visibility = View.VISIBLE
            playerView().findViewById<View>(R.id.exo_settings)?.visibility = View.VISIBLE
            playerView().findViewById<View>(R.id.exo_controller_lock)?.visibility = View.VISIBLE

            media_title?.visibility = View.VISIBLE
            media_sub_title?.visibility = View.VISIBLE
        } else {
            playerView().findViewById<View>(R.id.exo_back)?.visibility = View.GONE
            playerView().findViewById<View>(R.id.exo_scale)?.visibility = View.GONE
            playerView().findViewById<View>(R.id.exo_settings)?.visibility = View.GONE
            playerView().findViewById<View>(R.id.exo_controller_lock)?.visibility = View.GONE

            media_title?.visibility = View.GONE
            media_sub_title?.visibility = View.GONE

        }
    }

    override fun onBuffering(adMediaInfo: AdMediaInfo) {
        Timber.tag(tag).v("AD Buffering")
    }

    override fun onContentComplete() {
        Timber.tag(tag).v("AD Finished")
    }

    /**
     * Clears isAdPlaying and stamps the time, which starts the canRequestAds cooldown.
     */
    override fun onEnded(adMediaInfo: AdMediaInfo) {
        Timber.tag(tag).v("AD Ended")
        isAdPlaying = false
        lastPlayedAdDateTime = Date()
        syveriaPlayerListener?.onAdEnd()
    }

    override fun onError(adMediaInfo: AdMediaInfo) {
        Timber.tag(tag).v("AD onError")
    }

    override fun onLoaded(adMediaInfo: AdMediaInfo) {
        Timber.tag(tag).v("AD Loaded")
    }

    override fun onPause(adMediaInfo: AdMediaInfo) {
        Timber.tag(tag).v("AD Pause")
    }

    /**
     * Marks ad playback before notifying the listener, so a listener that reads isAdPlaying during
     * onAdPlay already sees true.
     */
    override fun onPlay(adMediaInfo: AdMediaInfo) {
        isAdPlaying = true
        Timber.tag(tag).v("AD Play")
        syveriaPlayerListener?.onAdPlay()
    }

    override fun onResume(adMediaInfo: AdMediaInfo) {
        Timber.tag(tag).v("AD Resume")
    }

    override fun onAdProgress(adMediaInfo: AdMediaInfo, videoProgressUpdate: VideoProgressUpdate) {
    }

    override fun onVolumeChanged(adMediaInfo: AdMediaInfo, volumePercentage: Int) {

    }

    private fun initPlayerController() {
    }

    /**
     * Empty; onRenderedFirstFrame calls this and depictPlayerStats when isDebugger is true.
     */
    internal fun depictPlayerNWStats() {
    }

    internal fun depictPlayerStats() {
    }

}
