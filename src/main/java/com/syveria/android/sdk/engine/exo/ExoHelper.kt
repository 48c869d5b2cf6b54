/*
 * Turns media URLs into ExoPlayer media items and media sources, and supplies buffering presets
 * and number formatting for display. buildMediaSource picks a source type from the URL's format
 * and passes it a data source factory from getDataSourceFactory. That factory puts the HTTP
 * factory from buildDataSourceFactory under a DefaultDataSource and, if setDownloadCache has
 * stored a cache, under a read-only cache. The cache field is the only state held, so
 * setDownloadCache must run before buildMediaSource for the cache to apply. HLS and DASH items
 * built here carry a Widevine DRM configuration.
 */
package com.syveria.android.sdk.engine.exo

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.UdpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.syveria.android.sdk.engine.engine.MulticastSettings
import com.syveria.android.sdk.engine.engine.PKMediaFormat
import com.syveria.android.sdk.engine.engine.PlayerInitOption
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.text.DecimalFormat
import kotlin.math.ln
import kotlin.math.pow

@Suppress("DEPRECATION")
class ExoHelper {

    /**
     * With no URI the format is null and the else branch builds a progressive source; with null
     * options the user agent is empty and no extra headers are sent.
     */
    fun buildMediaSource(
        context: Context,
        mediaItem: MediaItem,
        options: PlayerInitOption?
    ): MediaSource {
        val mediaURL = mediaItem.localConfiguration?.uri?.toString()
        val playerConfig = options
        val format = mediaURL?.let { PKMediaFormat.valueOfUrl(it) }
        val userAgent = playerConfig?.requestUserAgent ?: ""
        val headers = playerConfig?.requestHeaders ?: emptyMap()
        val defaultHttpDataSourceFactory = getDataSourceFactory(context, userAgent, headers)
        val mediaSource: MediaSource
        mediaSource = when (format) {
            PKMediaFormat.dash -> DashMediaSource.Factory(defaultHttpDataSourceFactory)
                .createMediaSource(mediaItem)

            // TS payload flags 9: allow non-IDR keyframes and detect access units
            PKMediaFormat.hls -> HlsMediaSource.Factory(defaultHttpDataSourceFactory)
                .setExtractorFactory(DefaultHlsExtractorFactory(9, true))
                .setAllowChunklessPreparation(true).createMediaSource(mediaItem)

            // These container formats need no manifest, so one progressive source reads each file
            // directly over the shared HTTP factory.
            PKMediaFormat.mp4, PKMediaFormat.mp3, PKMediaFormat.mov, PKMediaFormat.mkv -> ProgressiveMediaSource.Factory(
                defaultHttpDataSourceFactory
            )
                .createMediaSource(mediaItem)

            // Multicast input is read straight from a UDP socket, so this branch ignores the HTTP
            // factory, request headers and download cache; its extractor settings match
            // createUdpMediaSource.
            PKMediaFormat.udp, PKMediaFormat.udpxy -> {
                val settings = MulticastSettings()
                ProgressiveMediaSource.Factory({
                    UdpDataSource(
                        settings.maxPacketSize, settings.socketTimeoutMillis
                    )
                }, DefaultExtractorsFactory().setTsExtractorFlags(
                    121
                ).setMp4ExtractorFlags(
                    Mp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS
                ).setFragmentedMp4ExtractorFlags(
                    23
                ).setTsExtractorMode(TsExtractor.MODE_SINGLE_PMT)
                ).createMediaSource(mediaItem)
            }
            else -> ProgressiveMediaSource.Factory(defaultHttpDataSourceFactory)
                .createMediaSource(mediaItem)
        }
        return mediaSource

    }

    /**
     * Null until setDownloadCache is called, and read each time getDataSourceFactory runs, so a
     * change affects only sources built afterwards.
     */
    private var downloadCache: Cache? = null

    fun setDownloadCache(downloadCache: Cache?) {
        this.downloadCache = downloadCache
    }

    private fun getDataSourceFactory(
        context: Context,
        userAgent: String,
        headers: Map<String, String>
    ): DataSource.Factory {
        // DefaultDataSource serves file, asset and content URIs itself and hands http and https
        // URIs to the HTTP factory.
        val dataSourceFactory: DataSource.Factory =
            DefaultDataSource.Factory(context, buildDataSourceFactory(userAgent, headers))
        if (downloadCache != null) {
            return buildReadOnlyCacheDataSource(dataSourceFactory, downloadCache!!)
        }
        return dataSourceFactory
    }

    private fun buildReadOnlyCacheDataSource(
        upstreamFactory: DataSource.Factory,
        cache: Cache
    ): CacheDataSource.Factory {
        // With no write sink the cache is only read and never filled; FLAG_IGNORE_CACHE_ON_ERROR
        // makes a failed cache read fall back to the upstream factory instead of failing playback.
        return CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstreamFactory)
            .setCacheWriteDataSinkFactory(null)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    fun buildDataSourceFactory(
        userAgent: String,
        headers: Map<String, String>
    ): HttpDataSource.Factory {
        // Installs a process-wide cookie store only when none is set, leaving any existing handler
        // in place; it accepts cookies only from the server the request went to.
        if (CookieHandler.getDefault() == null) {
            val cookieManager = CookieManager(
                null, CookiePolicy.ACCEPT_ORIGINAL_SERVER
            )
            CookieHandler.setDefault(cookieManager)
        }

        // Used as both the connect and the read timeout, in milliseconds.
        val timeout = 30000
        // Redirects may switch between http and https, and a POST answered with 302 is re-sent as
        // a POST rather than turned into a GET.
        val httpDataSourceFactory: DefaultHttpDataSource.Factory =
            DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                .setConnectTimeoutMs(timeout).setReadTimeoutMs(timeout)
                .setKeepPostFor302Redirects(true)
                .setAllowCrossProtocolRedirects(true)
        // The headers go on every request this factory creates; an empty map leaves the request
        // properties untouched.
        if (headers.isNotEmpty()) {
            httpDataSourceFactory.setDefaultRequestProperties(headers)
        }
        return httpDataSourceFactory
    }

    /**
     * Builds the same UDP source as the udp branch of buildMediaSource, for callers that already
     * know the input is multicast.
     */
    fun createUdpMediaSource(mediaItem: MediaItem): MediaSource {
        val settings = MulticastSettings()
        return ProgressiveMediaSource.Factory({
            UdpDataSource(
                settings.maxPacketSize, settings.socketTimeoutMillis
            )
        }, DefaultExtractorsFactory().setTsExtractorFlags(
            121
        ).setMp4ExtractorFlags(
            Mp4Extractor.FLAG_WORKAROUND_IGNORE_EDIT_LISTS
        ).setFragmentedMp4ExtractorFlags(
            23
        ).setTsExtractorMode(
            TsExtractor.MODE_SINGLE_PMT
        )
        ).createMediaSource(mediaItem)
    }

    fun toMediaItem(mediaUrl: String): MediaItem {
        val builder = MediaItem.Builder().setUri(mediaUrl)
        // The suffix test runs on the whole string, so a URL ending in ".m3u8?token=x" matches
        // neither branch and gets no MIME type or DRM, leaving ExoPlayer to infer the type.
        if (mediaUrl.endsWith(".m3u8") || mediaUrl.endsWith(".hls")) {
            builder.setMimeType("application/x-mpegURL")
            builder.setDrmConfiguration(drmConfiguration())
        } else if (mediaUrl.endsWith(".mpd")) {
            builder.setMimeType("application/dash+xml")
            builder.setDrmConfiguration(drmConfiguration())
        }
        return builder.build()
    }

    /**
     * Precision 1 or lower gives one decimal, 2 gives two, and anything higher gives three; for
     * example 3.14159 at precision 2 becomes "3.14", and the "#0" part keeps a leading zero, so
     * 0.5 at precision 1 prints "0.5".
     */
    fun getFormattedDouble(value: Double, precision: Int): String {
        var formatPattern = ""
        when {
            precision <= 1 -> {
                formatPattern = "#0.0"
            }

            precision == 2 -> {
                formatPattern = "#0.00"
            }

            else -> {
                formatPattern = "#0.000"
            }
        }
        return DecimalFormat(formatPattern).format(value)
    }

    fun humanReadableByteCount(bytes: Long, si: Boolean): String {
        return humanReadableByteCount(bytes, si, false)
    }

    /**
     * Divides by 1024 when si is true and by 1000 otherwise; values below the unit print as whole
     * bytes, such as "512 B".
     */
    fun humanReadableByteCount(bytes: Long, si: Boolean, isBits: Boolean): String {
        var unit = 1000
        if (si) unit = 1024
        if (bytes < unit) {
            val b = "" + bytes
            return "$b B"
        }
        // exp is the power of the unit that fits into bytes: 1500 with unit 1000 gives ln 1500 /
        // ln 1000 ≈ 1.06, truncated to 1.
        val exp = (ln(bytes.toDouble()) / ln(unit.toDouble())).toInt()
        // exp 1 picks the first letter. With si false the letter gains an "i", so 1500 becomes
        // "1.5 KiB"; with si true it stays "k", so 1500 / 1024 ≈ 1.46 prints "1.5 kB".
        val pre: String = (if (si) "kMGTPE" else "KMGTPE")[exp - 1].toString() + (if (si) "" else "i")
        // String.format uses the default locale, so the decimal separator may be a comma.
        val unitsPostFix: String = String.format("%.1f %s%s", bytes / unit.toDouble().pow(exp.toDouble()), pre, "B")
        val unitsPostFixBit: String = String.format(
            "%.1f %s%s",
            bytes / unit.toDouble().pow(exp.toDouble()),
            pre,
            "b"
        )
        // isBits only swaps the final "B" for "b"; the number is not multiplied by 8.
        return if (isBits) unitsPostFixBit else unitsPostFix
    }

    /**
     * The setBufferDurationsMs arguments are min buffer, max buffer, buffer needed to start
     * playback and buffer needed to resume after a rebuffer; min and max are equal in every
     * profile.
     */
    fun loadControlProfile(profile: LoadControlProfile): DefaultLoadControl {
        return when (profile) {
            // Playback starts or resumes once 1.5 seconds are buffered, keeping delay behind live
            // low at some risk of stalls.
            LoadControlProfile.LIVE -> DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                    DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                    1500,
                    1500
                ).setPrioritizeTimeOverSizeThresholds(true).build()

            // Only 250 ms must be buffered before playback starts or resumes, the shortest wait of
            // these profiles.
            LoadControlProfile.LIVE_TURBO_MODE ->
                DefaultLoadControl.Builder().setBufferDurationsMs(
                    DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                    DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, 250,
                    250
                ).setPrioritizeTimeOverSizeThresholds(true).build()

            // Resuming after a stall waits for 5 seconds of media; with time prioritization off,
            // reaching the byte target stops loading even before the time target is met.
            LoadControlProfile.VOD -> DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                    DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                    DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                    5000
                ).setPrioritizeTimeOverSizeThresholds(false).build()

            else -> DefaultLoadControl.Builder().setBufferDurationsMs(
                DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                5000
            ).setPrioritizeTimeOverSizeThresholds(true).build()
        }
    }

    /**
     * Maps suffixes to MIME type and DRM exactly as toMediaItem does.
     */
    fun liveMediaItem(url: String, turboMode: Boolean = false): MediaItem {
        val builder = MediaItem.Builder().setUri(url)
        if (url.endsWith(".m3u8") || url.endsWith(".hls")) {
            builder.setMimeType("application/x-mpegURL")
            builder.setDrmConfiguration(drmConfiguration())
        } else if (url.endsWith(".mpd")) {
            builder.setMimeType("application/dash+xml")
            builder.setDrmConfiguration(drmConfiguration())
        }
        return builder.build()
    }

    /**
     * Checks ".mpd" first, but the result matches toMediaItem because no URL can end with both
     * suffixes.
     */
    fun toVideoMediaItem(mediaUrl: String): MediaItem {
        val builder = MediaItem.Builder().setUri(mediaUrl)
        if (mediaUrl.endsWith(".mpd")) {
            builder.setMimeType("application/dash+xml")
            builder.setDrmConfiguration(drmConfiguration())
        } else if (mediaUrl.endsWith(".m3u8") || mediaUrl.endsWith(".hls")) {
            builder.setMimeType("application/x-mpegURL")
            builder.setDrmConfiguration(drmConfiguration())
        }
        return builder.build()
    }

    /**
     * Each HLS or DASH item gets this Widevine configuration with a fixed license URI; getDrmUuid
     * maps the scheme name to the Widevine UUID.
     */
    private fun drmConfiguration(): MediaItem.DrmConfiguration {
        return MediaItem.DrmConfiguration.Builder(Util.getDrmUuid("widevine")!!)
            .setLicenseUri("https://proxy.uat.widevine.com/proxy?provider=widevine_test").build()
    }
}
