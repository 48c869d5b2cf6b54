/*
 * Holds shared constants and top-level helpers for the SDK: ad placement codes, message ids and
 * preference keys, plus functions that resolve relative media URLs, cache the local configuration
 * and locale code, convert dp and price values, and build ExoPlayer media items and ad
 * configurations. localConfiguration and cacheLocaleCode keep their results in top-level
 * variables, and clearCache refreshes both by calling them with caching off.
 * mediaItemFromStringUri picks the MIME type, DRM and data source from the URI's shape.
 * buildAdsConfiguration reads preferences and the shared OMS configuration to decide whether to
 * fetch ads and from where.
 */
package com.syveria.android.sdk

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.util.DisplayMetrics
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.UdpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syveria.android.sdk.api.AdManager
import com.syveria.android.sdk.api.AdRequestData
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.googleVastUrls
import com.syveria.android.sdk.api.model.LocalConfiguration
import com.syveria.android.sdk.api.model.isChannelAdsEnabled
import com.syveria.android.sdk.api.model.isVideoAdsEnabled
import com.syveria.android.sdk.api.requests.OrderByEnum
import com.syveria.android.sdk.base.SyveRiaInstallation
import com.syveria.android.sdk.player.ExoplayerErrorPolicyHandler
import com.syveria.android.sdk.prefs.Prefs
import java.text.DecimalFormat
import timber.log.Timber

/**
 * Intent action and extra keys for MQTT broadcasts carrying channel ad and ad shape data.
 */
const val MQTT_BROADCAST_RECEIVER = "MQTT_BROADCAST_RECEIVER"
const val MQTT_INTENT_CHANNEL_AD = "MQTT_INTENT_CHANNEL_AD"
const val MQTT_INTENT_CHANNEL_AD_SHAPE = "MQTT_INTENT_CHANNEL_AD_SHAPE"

/**
 * Placement codes sent as AdRequestData.placement; buildAdsConfiguration can return a
 * configuration only for codes 2, 3 and 4.
 */
const val adPlacementCodeHomeBanner = 1
const val adPlacementCodeChannel = 2
const val adPlacementCodeVOD = 3
const val adPlacementCodeChannelRecording = 4
const val adPlacementCodeChannelLShape = 5
const val adPlacementCodeChannelBottom = 6
const val adPlacementCodeHomeBottom = 7

const val adChannelThresholdSecs = 60

const val experimentalCode = true

const val channelUIDismissTimeout = 6000L
const val apiTimeoutDuration = 30L
const val gridMaxColumns = 12

// Constants
const val errorNetworkConnection = "error_network_connection"

const val humanReadableDate = "dd MMM, yyyy"
const val timeFormat = "HH:mm"

const val EXO_MSG_UPDATE_STATS = 10005
const val EXO_MSG_UPDATE_STATS_NW_ONLY = 10006
const val EXO_RETRY_PLAYER_PLAYBACK = 10007
const val EXO_DISMISS_SHAPE_AD = 10009

const val constChannelKeyReceived = 2002
const val constChannelScheduleRefresh = 2000
const val channelsGridCols = 8

const val typeMovies = 1
const val typeTvShows = 2

// Player
const val playerDebugEnable = "playerDebugEnable"

const val playerConnectionTimeout = "playerConnectionTimeout"

/**
 * Stored as a string to match Prefs.getString; mediaItemFromStringUri parses it as seconds and
 * multiplies by 1000, so the default gives a 10000 ms UDP timeout.
 */
const val exoplayerOkHttpTimeoutMS = "10"

// Scopes
const val scopePlatformIPTV = "iptv"

const val scopePlatformOtt = "ott"

/**
 * Parses config_cas_oms.json from the installation file cache with Gson on the first call, or on
 * every call when cache is false, and keeps the result in the private localConfiguration variable;
 * the !! throws if that variable is still null.
 */
fun localConfiguration(context: Context, cache: Boolean = true): LocalConfiguration {
    if (localConfiguration == null || !cache) {
        SyveRiaInstallation.getFileCache(context, "config_cas_oms.json").let {
            val gson = Gson()
            val typeOf = object : TypeToken<LocalConfiguration>() {}.type
            localConfiguration = gson.fromJson(it, typeOf)
        }
    }
    return localConfiguration!!
}

/**
 * Values that already start with http, which includes https, come back unchanged; relative paths
 * get the catch-up API URL prepended, so "/rec/1.ts" becomes apiUrl + "/rec/1.ts".
 */
fun String.catchupStorageUrl(): String {
    var storageMediaUrl = this
    if (!storageMediaUrl.startsWith("http")) {
        storageMediaUrl = CacheManager.shared.omsConfiguration.catchupTVConfig?.apiUrl + storageMediaUrl
    }
    return storageMediaUrl
}

/**
 * Same rule as catchupStorageUrl, but the prefix is the VOD settings API URL.
 */
fun String.vodStorageMediaUrl(): String {
    var storageMediaUrl = this
    if (!startsWith("http")) {
        storageMediaUrl = CacheManager.shared.omsConfiguration.vodSettings?.apiUrl + storageMediaUrl
    }
    return storageMediaUrl
}

private var localConfiguration: LocalConfiguration? = null

/**
 * Maps both the two-letter and the three-letter code to one display name, so "en" and "eng" both
 * show English.
 */
val languagesPlayerTrack: Map<String, String> = hashMapOf( // ISO language codes
    "en" to "English",
    "eng" to "English",
    "hi" to "Hindi",
    "hin" to "Hindi",
    "tam" to "Tamil",
    "ta" to "Tamil",
    "te" to "Telugu",
    "tel" to "Telugu"
)

fun String.storageMediaUrl(): String {
    var storageMediaUrl = this
    // Relative paths are prefixed with the address stored under syveria_server_address.
    if (!startsWith("http")) storageMediaUrl = Prefs.getString("syveria_server_address", "") + this
    return storageMediaUrl
}

/**
 * Calls both cached getters with caching off, so the locale is reread from Prefs and the
 * configuration file is parsed again.
 */
fun clearCache(context: Context) {
    cacheLocaleCode(false)
    localConfiguration(context, false)
}

var cacheLocaleCode: String? = null

/**
 * Returns the cached code unless cache is false; otherwise it reads the locale preference, falling
 * back to the store key's default value, and stores the result for later calls.
 */
fun cacheLocaleCode(cache: Boolean = true): String {
    if (cache) cacheLocaleCode?.let { return it }
    val localeCode = Prefs.getString(StoreKey.PREFS_LANGUAGE_LOCALE.key, StoreKey.PREFS_LANGUAGE_LOCALE.value.toString())
    cacheLocaleCode = localeCode
    return localeCode
}

fun isProduction(): Boolean {
    return Prefs.getBoolean("syveria_production", false)
}

fun convertDpToPixel(dp: Float, resources: Resources): Float {
    val metrics = resources.displayMetrics
    // DENSITY_DEFAULT is 160 dpi, so on a 320 dpi screen 10 dp gives 20 px; convertPixelsToDp
    // divides by the same ratio.
    return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

fun convertPixelsToDp(px: Float, resources: Resources): Float {
    val metrics = resources.displayMetrics
    return px / (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

/**
 * Treats the string as an amount in hundredths with two decimals, so "1999" becomes "19.99", or
 * the currency symbol followed by 19.99 when symbol is true; a non-numeric string makes toFloat
 * throw.
 */
fun String.priceDecimalFormat(symbol: Boolean = false): String {
    val formatter: DecimalFormat
    return if (symbol) {
        val currencySymbol = CacheManager.shared.omsConfiguration.currencySymbol
        formatter = DecimalFormat(String.format("%s", "0.00"))
        currencySymbol + formatter.format(toFloat() / 100)
    } else {
        formatter = DecimalFormat(String.format("%s", "0.00"))
        formatter.format(toFloat() / 100)
    }
}

fun String.mediaItemFromStringUri(): MediaItem {
    val uri = this
    // Branch order matters: the .mpd suffix is checked first, and any udp URL is matched before
    // the .hls, .m3u8 and .mp4 suffixes, so a udp URL ending in .m3u8 still takes the UDP path.
    // Every branch allows playback speeds from 1 to 1.02 so live playback can speed up slightly.
    return when {
        uri.endsWith(".mpd") -> {
            val mediaItem = MediaItem.Builder()
                .setMimeType(MimeTypes.APPLICATION_MPD)
                .setLiveConfiguration(
                    MediaItem.LiveConfiguration.Builder()
                        .setMinPlaybackSpeed(1f)
                        .setMaxPlaybackSpeed(1.02f)
                        .build()
                )
                .setUri(uri)
            // DASH items get a Widevine DRM configuration; the !! throws if no UUID is found for
            // the scheme name.
            val drmConfiguration = MediaItem.DrmConfiguration.Builder(Util.getDrmUuid("widevine")!!)
                .setLicenseUri("https://proxy.uat.widevine.com/proxy?provider=widevine_test")
                .build()
            mediaItem.setDrmConfiguration(drmConfiguration)
            val builder = mediaItem.build()
            builder
        }
        uri.contains("/udp/") || uri.startsWith("udp") -> {
            Timber.v("Exoplayer udp datasource media item.")
            val mediaItem = MediaItem.Builder()
                .setUri(uri)
                .setMimeType(MimeTypes.VIDEO_H264)
                .setLiveConfiguration(
                    MediaItem.LiveConfiguration.Builder()
                        .setMinPlaybackSpeed(1f)
                        .setMaxPlaybackSpeed(1.02f)
                        .build()
                )
                .build()
            // The preference is read in seconds; a value that isn't an integer makes toInt throw
            // NumberFormatException.
            val connectTimeoutMillis = Prefs.getString(playerConnectionTimeout, exoplayerOkHttpTimeoutMS).toInt() * 1000
            // Each call of the factory creates a new UdpDataSource whose second argument is the
            // socket timeout in milliseconds.
            val dataSourceFactory = DataSource.Factory {
                // You can change the DataSource implementation used here and
                //also can set additional things if using a custom DataSource
                UdpDataSource(3000, connectTimeoutMillis)
            }
            val extractorsFactory = DefaultExtractorsFactory()
                .setTsExtractorFlags(121)
                .setMp4ExtractorFlags(1)
                .setFragmentedMp4ExtractorFlags(23)
                .setTsExtractorMode(TsExtractor.MODE_SINGLE_PMT)

            // Loads use ExoplayerErrorPolicyHandler, and the branch returns the MediaItem taken
            // from the created source.
            val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(ExoplayerErrorPolicyHandler(true))
                .createMediaSource(mediaItem)

            mediaSourceFactory.mediaItem
        }
        uri.endsWith(".hls") || uri.endsWith(".m3u8") -> {
            MediaItem.Builder()
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .setLiveConfiguration(
                    MediaItem.LiveConfiguration.Builder()
                        .setMinPlaybackSpeed(1f)
                        .setMaxPlaybackSpeed(1.02f)
                        .build()
                )
                .setUri(uri)
                .build()
        }
        uri.endsWith(".mp4") -> {
            MediaItem.Builder()
                .setMimeType(MimeTypes.APPLICATION_MP4)
                .setLiveConfiguration(
                    MediaItem.LiveConfiguration.Builder()
                        .setMinPlaybackSpeed(1f)
                        .setMaxPlaybackSpeed(1.02f)
                        .build()
                )
                .setUri(uri)
                .build()
        }
        else -> {
            // Any other URI gets the generic video base MIME type.
            MediaItem.Builder()
                .setMimeType(MimeTypes.BASE_TYPE_VIDEO)
                .setLiveConfiguration(
                    MediaItem.LiveConfiguration.Builder()
                        .setMinPlaybackSpeed(1f)
                        .setMaxPlaybackSpeed(1.02f)
                        .build()
                )
                .setUri(uri)
                .build()
        }
    }
}

fun buildAdsConfiguration(placement: Int, platform: String): MediaItem.AdsConfiguration? {
    // The global disable preference overrides every per-placement setting.
    if (StoreKey.PREFS_ADS_DISABLE_ALL.asBoolean()) return null
    // Only channel, VOD and recording placements with ads enabled get a configuration
    if (!(placement == adPlacementCodeChannel && CacheManager.shared.omsConfiguration.isChannelAdsEnabled() ||
        placement == adPlacementCodeVOD && CacheManager.shared.omsConfiguration.isVideoAdsEnabled() ||
        placement == adPlacementCodeChannelRecording && CacheManager.shared.omsConfiguration.adsConfig?.enableCtvAd == true)
    ) {
        // For example, the home banner placement (1) always returns null here, as does the channel
        // placement when channel ads are off in the OMS configuration.
        return null
    }

    var adsConfiguration: MediaItem.AdsConfiguration
    if (StoreKey.PREFS_ADS_GOOGLE_VAST.asBoolean()) {
        // In Google VAST mode, each call picks one tag URL at random from googleVastUrls.
        val adTagUri = googleVastUrls.random()
        adsConfiguration = MediaItem.AdsConfiguration.Builder(Uri.parse(adTagUri))
            .build()
    } else {
        // language reads the cached locale field directly, so it is "en" until cacheLocaleCode has
        // stored a value.
        val data = AdRequestData(
            language = cacheLocaleCode ?: "en",
            device = StoreKey.DEVICE_TYPE.asString(),
            countryCode = StoreKey.PREFS_LOCATION_COUNTRY.asString(),
            postal_code = StoreKey.PREFS_LOCATION_COUNTRY.asString(),
            orderBy = OrderByEnum.RANDOM.name,
            adPlatform = platform,
            placement = placement
        )
        if (StoreKey.PREFS_ADS_GEO.asBoolean()) {
            // When geo ads are on, the postal code from the user's device region replaces
            // postal_code, but only if the user, device, region and code are all non-null.
            AuthManager.getAuthUser()?.stbDevice?.geoRegion?.let {
                if (it.postalCode != null) data.postal_code = it.postalCode
            }
        }
        // The ad tag is the VAST wrapper URL that AdManager builds from the request data.
        adsConfiguration = MediaItem.AdsConfiguration.Builder(Uri.parse(AdManager().ottVastWrapperUrl(data)))
            .build()
    }
    return adsConfiguration
}
