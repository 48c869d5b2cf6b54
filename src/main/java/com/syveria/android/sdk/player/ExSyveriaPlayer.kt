/*
 * Sets up and feeds the ExoPlayer instance behind a SyveriaPlayerView. initExoPlayer must run
 * first, because it stores the data source factory, track selector, load control, bandwidth meter
 * and localPlayer on the view, and the later functions use localPlayer. playMediaFile and
 * liveUdpStream hand media to that player, while liveDashSteam only builds an item for the caller.
 * Ads go through the IMA loader that initAdsLoader creates on first use.
 */
package com.syveria.android.sdk.player

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLivePlaybackSpeedControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem as ExoMediaItem
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.UdpDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.syveria.android.sdk.prefs.Prefs

/**
 * Keeps the container's current layout params so they can be restored, and a match-parent pair for
 * landscape, before it builds the player.
 */
fun SyveriaPlayerView.initExoPlayer(context: Context, userAgent: String) {
    playerLandscapeLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    playerLayoutParams = playerContainerView().layoutParams

    // Every transfer listener callback is empty, so byte transfers are not observed here.
    dataSourceFactory = ExoUtils().getDataSourceFactory(
        context,
        userAgent,
        transferListener = object : TransferListener {
            override fun onTransferStart(
                source: DataSource,
                dataSpec: DataSpec,
                isNetwork: Boolean
            ) {
            }

            override fun onBytesTransferred(
                source: DataSource,
                dataSpec: DataSpec,
                isNetwork: Boolean,
                bytesTransferred: Int
            ) {
            }

            override fun onTransferEnd(
                source: DataSource,
                dataSpec: DataSpec,
                isNetwork: Boolean
            ) {
            }

            override fun onTransferInitializing(
                source: DataSource,
                dataSpec: DataSpec,
                isNetwork: Boolean
            ) {
            }

        }
    )

    val renderersFactory: RenderersFactory = ExoUtils().buildRenderersFactory(context, true)
    // Adaptive selection lets quality follow bandwidth. The flags below allow switches across
    // mixed codecs, channel counts and sample rates, and let selection exceed constraints or
    // renderer capabilities instead of choosing no track.
    trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
    trackSelector?.apply {
        parameters = buildUponParameters().apply {
            setAllowAudioMixedChannelCountAdaptiveness(true)
            setAllowAudioMixedSampleRateAdaptiveness(true)
            setAllowAudioMixedMimeTypeAdaptiveness(true)
            setAllowVideoMixedMimeTypeAdaptiveness(true)
            setAllowVideoNonSeamlessAdaptiveness(true)
            setExceedAudioConstraintsIfNecessary(true)
            setExceedVideoConstraintsIfNecessary(true)
            setExceedRendererCapabilitiesIfNecessary(true)
            when {
                Prefs.getString("oms_player_video_quality", "high") == "high" -> { }
                Prefs.getString("oms_player_video_quality", "high") == "moderate" -> { }
            }
            // With the default "auto" no audio language is preferred. Any other stored value, such
            // as "en", is passed on as the preferred audio language.
            val pLang: String = Prefs.getString("oms_player_video_language", "auto")
            if (pLang != "auto") {
                setPreferredAudioLanguage(pLang)
            }
        }.build()
    }

    // Items set by URI go through this factory. It applies the live-aware error policy and, for an
    // item that has an ads configuration, gets the loader from initAdsLoader and shows ads over
    // playerView().
    val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        .setLoadErrorHandlingPolicy(
            ExoplayerErrorPolicyHandler(
                configuration.isLivePlayer
            ))
        .setAdViewProvider(playerView())
        .setAdsLoaderProvider { initAdsLoader() }

    // OTT playback and local playback get different buffering controls.
    loadControl = if (!ottPlayer) localPlayLoadControl() else ottPlayLoadControl()
    bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

    // Network wake mode keeps the device and Wi-Fi awake during playback, and lazy preparation
    // defers loading until it is needed. The live speed can rise to 1.04x only when an item sets
    // no maximum of its own.
    val builder = ExoPlayer.Builder(context, renderersFactory)
        .setMediaSourceFactory(mediaSourceFactory)
        .setBandwidthMeter(bandwidthMeter)
        .setWakeMode(C.WAKE_MODE_NETWORK)
        .setUseLazyPreparation(true)
        .setLivePlaybackSpeedControl(
            DefaultLivePlaybackSpeedControl.Builder()
                .setFallbackMaxPlaybackSpeed(1.04f)
                .build()
        )
    trackSelector?.let { builder.setTrackSelector(it) }
    loadControl?.let { builder.setLoadControl(it) }
    localPlayer = builder.build()

    // DefaultTrackSelector is a MappingTrackSelector, so the cast holds and the logger can print
    // mapped track info.
    localPlayer?.addAnalyticsListener(EventLogger(trackSelector as MappingTrackSelector?))

    // Passing true makes the player handle audio focus itself.
    localPlayer?.setAudioAttributes(AudioAttributes.DEFAULT, true)
}

/**
 * Neither prepares nor starts playback; it only replaces the current item and resets the position
 * to the start.
 */
fun SyveriaPlayerView.playMediaFile(mediaUrl: String, adsConfiguration: ExoMediaItem.AdsConfiguration? = null) {
    val mediaSourceFactory = DefaultDataSource.Factory(context)
    val proMediaSourceBuilder = ProgressiveMediaSource.Factory(mediaSourceFactory)
    val exoMediaItemBuilder = ExoMediaItem.Builder().setUri(Uri.parse(mediaUrl)).setTag(null)

    exoMediaItemBuilder.apply {
        // The ads configuration is attached only when canRequestAds() allows it.
        if (canRequestAds()) {
            setAdsConfiguration(adsConfiguration)
        }
    }

    val mediaSource = proMediaSourceBuilder.createMediaSource(
        exoMediaItemBuilder.build()
    )

    // Only the item is handed over, so the player's own media source factory from initExoPlayer
    // builds the source, with its error policy and ads loader.
    localPlayer?.setMediaItem(mediaSource.mediaItem, /* resetPosition= */ true)
}

/**
 * Builds a Widevine-protected DASH live item and returns it without touching the player, so the
 * caller must set it.
 */
fun SyveriaPlayerView.liveDashSteam(mediaUrl: String, adsConfiguration: ExoMediaItem.AdsConfiguration? = null): ExoMediaItem {
    val drmCon: ExoMediaItem.DrmConfiguration = ExoMediaItem.DrmConfiguration.Builder(
        Util.getDrmUuid("widevine")!!
    )
        .setLicenseUri("https://proxy.uat.widevine.com/proxy?provider=widevine_test")
        .build()
    // The live speed stays between 1.0x and 1.02x. The player may speed up slightly to reach the
    // live edge but never slows below normal speed.
    val dashMediaSourceBuilder = ExoMediaItem.Builder()
        .setMimeType(MimeTypes.APPLICATION_MPD)
        .setLiveConfiguration(
            ExoMediaItem.LiveConfiguration.Builder()
                .setMinPlaybackSpeed(1.0f)
                .setMaxPlaybackSpeed(1.02f)
                .build())
        .setUri(mediaUrl)
        .setDrmConfiguration(drmCon)
        .apply {
            // Ads configuration is not applied to DASH streams
            if (canRequestAds()) {
            }
        }.build()

    return dashMediaSourceBuilder;
}

/**
 * Unlike liveDashSteam, this sets the item on the player itself, as H.264 read over UDP.
 */
fun SyveriaPlayerView.liveUdpStream(mediaUrl: String, adsConfiguration: ExoMediaItem.AdsConfiguration? = null): ExoMediaItem {
    val initialMediaSourceBuilder = ExoMediaItem.Builder()
        .setUri(mediaUrl)
        .setMimeType(MimeTypes.VIDEO_H264)
        .setLiveConfiguration(
            ExoMediaItem.LiveConfiguration.Builder()
                .setMinPlaybackSpeed(1.0f)
                .setMaxPlaybackSpeed(1.02f)
                .build())
        .apply {
            if (canRequestAds()) {
                setAdsConfiguration(adsConfiguration)
            }
        }
        .build()

    // The player is given the UDP source itself, with its timeout and extractor flags; its item is
    // returned to the caller. Prepare and play are left to the caller.
    val mediaSource = buildUdpMediaSource(initialMediaSourceBuilder)
    localPlayer?.setMediaSource(mediaSource, /* resetPosition= */ true)
    return mediaSource.mediaItem;
}

fun buildUdpMediaSource(mediaItem: ExoMediaItem): MediaSource {
    // The timeout is stored in seconds as text, so the default "10" becomes 10000 ms. A
    // non-numeric value makes toInt throw.
    val timeout = Prefs.getString("playerConnectionTimeout", "10").toInt() * 1000
    // Each data source reads UDP packets of up to 3000 bytes and fails if no data arrives within
    // the timeout.
    val factory = DataSource.Factory { UdpDataSource(3000, timeout) }
    // Raw extractor flag bit masks for TS, MP4 and fragmented MP4
    val extrasFactory = DefaultExtractorsFactory()
        .setTsExtractorFlags(121)
        .setMp4ExtractorFlags(1)
        .setFragmentedMp4ExtractorFlags(23)
        .setTsExtractorMode(TsExtractor.MODE_SINGLE_PMT)

   // The error policy is always built in live mode for UDP sources.
   return ProgressiveMediaSource.Factory(factory, extrasFactory)
        .setLoadErrorHandlingPolicy(ExoplayerErrorPolicyHandler(true))
        .createMediaSource(mediaItem)
}


/**
 * Creates the IMA loader once and reuses it afterwards. This view receives the ad player
 * callbacks, and continuous playback is turned off.
 */
fun SyveriaPlayerView.initAdsLoader(): AdsLoader? {
    if (adsLoader == null) {
        adsLoader = ImaAdsLoader.Builder(context)
            .setEnableContinuousPlayback(false)
            .setVideoAdPlayerCallback(this)
            .setDebugModeEnabled(false)
            .setFocusSkipButtonWhenAvailable(true)
            .build()
    }
    // This runs on every call, so the loader follows whichever player localPlayer holds at that
    // moment.
    adsLoader?.setPlayer(localPlayer)

    return adsLoader
}

/**
 * True only when the renderer has at least one track group and is a video renderer. A null
 * mappedTrackInfo gives false.
 */
fun isSupportedFormat(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?, rendererIndex: Int): Boolean {
    val trackGroupArray = mappedTrackInfo?.getTrackGroups(rendererIndex)

    return (
            trackGroupArray != null &&
                    trackGroupArray.length != 0
                    && mappedTrackInfo?.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO)
}
