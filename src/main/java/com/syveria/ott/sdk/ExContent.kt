/*
 * Collects small helpers used across screens, most of them extensions on Context. The video proxy
 * cache is one top-level instance, built on the first request and reused after that. The asset
 * readers parse bundled JSON with Gson again on every call. The dialog helpers share
 * AlertDialogTheme and report only the positive button through the callback.
 */
package com.syveria.ott.sdk

import android.content.Context
import android.content.Intent
import android.graphics.Insets
import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import com.danikula.videocache.HttpProxyCacheServer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.CountryModel
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.listeners.SharedCallback
import com.syveria.android.sdk.utils.AssetsUtil
import com.syveria.android.sdk.utils.DeviceInfo
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailActivity
import com.syveria.theme.Cyanea
import java.text.DecimalFormat

fun Fragment.mobileApplication(): MobileApplication {
    return requireActivity().application as MobileApplication
}

/**
 * Shared by the whole process; getHttpProxyCacheServer fills it once and returns the same instance
 * afterwards.
 */
var httpProxyCacheServer: HttpProxyCacheServer? = null

/**
 * The context of the first caller builds the proxy; contexts passed on later calls are not used.
 */
fun Context.getHttpProxyCacheServer(): HttpProxyCacheServer {
    return httpProxyCacheServer ?: newProxy(this).also {
        httpProxyCacheServer = it
    }
}

/**
 * Reads and parses configuration.json on every call; nothing is cached.
 */
fun Context.assetConfiguration(): AssetConfiguration {
    val json = AssetsUtil().readJsonFromAsset(this, "configuration.json")
    return Gson().fromJson(json, object : TypeToken<AssetConfiguration>() {}.type)
}

fun Context.assetCountries(): List<CountryModel> {
    val json = AssetsUtil().readJsonFromAsset(this, "countries.json")
    return Gson().fromJson(json, object : TypeToken<List<CountryModel>>() {}.type)
}

/**
 * Builds a new proxy on every call, while getHttpProxyCacheServer keeps one shared proxy.
 */
fun newProxy(context: Context): HttpProxyCacheServer = HttpProxyCacheServer.Builder(context)
    .maxCacheSize(1024L * 1024L * 1024L)       // 1 Gb for cache
    .build()

/**
 * Only the yes button reports, with true; the no button just dismisses without a callback.
 */
fun Context.confirmDialog(
    title: String,
    message: String,
    onConfirmationCallback: SharedCallback<Boolean>
) {
    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(getString(com.syveria.android.sdk.R.string.locale_yes)) { _, _ ->
            onConfirmationCallback.onCallback(true)
        }
        .setNegativeButton(getString(com.syveria.android.sdk.R.string.locale_no), null)
        .create()
        .show()
}

/**
 * The title is fixed text while the button label comes from localized resources.
 */
fun Context.errorDialog(
    message: String,
    onConfirmationCallback: SharedCallback<Boolean>
) {
    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        .setTitle("Error")
        .setMessage(message)
        .setPositiveButton(getString(com.syveria.android.sdk.R.string.locale_ok)) { _, _ ->
            onConfirmationCallback.onCallback(true)
        }
        .create()
        .show()
}

fun Context.dialog(
    message: String,
    onConfirmationCallback: SharedCallback<Boolean>
) {
    MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
        .setMessage(message)
        .setPositiveButton(getString(com.syveria.android.sdk.R.string.locale_ok)) { _, _ ->
            onConfirmationCallback.onCallback(true)
        }
        .create()
        .show()
}

fun Context.openMovieDetail(movie: MovieDataModel) {
    val activityIntent = Intent(this, MovieDetailActivity::class.java)
    activityIntent.putExtra("movie", movie)
    startActivity(activityIntent)
}

/**
 * Treats the value as hundredths. 12345 with symbol "$" gives "$ 123.45", and with no symbol it
 * gives " 123.45", keeping the leading space.
 */
fun Long.currency(symbol: String = ""): String {
    val pattern = "$symbol 0.00"
    val formatter = DecimalFormat(pattern)
    val amount = this/100.0
    return formatter.format(amount).toString()
}

/**
 * The dark thumbnail is used only when the theme is dark and a dark thumbnail URL exists;
 * otherwise the regular thumbnail is used. The same placeholder shows while loading and on error.
 */
fun ImageView.loadChannelIcon(channel: EpgChannel) {
    val url: String? = if (Cyanea.instance.isDark && channel.darkMedia?.thumbUrl != null) {
        channel.darkMedia?.thumbUrl
    } else {
        channel.media?.thumbUrl
    }
    Coil.imageLoader(context).enqueue(ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .error(R.drawable.ic_channel_placeholder)
        .placeholder(R.drawable.ic_channel_placeholder)
        .build())
}

/**
 * device_id and uuid both take the same value from getDeviceId.
 */
fun Context.deviceObject(): JsonObject {
    val infoDevice = DeviceInfo()

    val deviceObject = JsonObject()
    deviceObject.addProperty("device", StoreKey.DEVICE_TYPE.asString())
    deviceObject.addProperty("platform", "Android")
    deviceObject.addProperty("model", infoDevice.deviceModel)
    deviceObject.addProperty("model_localized", infoDevice.deviceProductModel)
    deviceObject.addProperty("device_id", infoDevice.getDeviceId(this))
    deviceObject.addProperty("device_name", infoDevice.device)
    deviceObject.addProperty("system_version", infoDevice.deviceOS)
    deviceObject.addProperty("system_name", infoDevice.deviceSDK)
    deviceObject.addProperty("uuid", infoDevice.getDeviceId(this))

    return deviceObject
}

/**
 * On API 30+ it subtracts, per side, the larger of the navigation bar inset and the display cutout
 * inset from the window bounds. For example, a 1080x2400 window with a 126 bottom nav inset and an
 * 80 top cutout gives 1080x2194. Older versions use Display.getSize directly.
 */
@Suppress("DEPRECATION")
fun WindowManager.currentWindowMetricsPointCompat(): Point {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowInsets = currentWindowMetrics.windowInsets
        var insets = windowInsets.getInsets(WindowInsets.Type.navigationBars())
        windowInsets.displayCutout?.run {
            insets = Insets.max(insets, Insets.of(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom))
        }
        val insetsWidth = insets.right + insets.left
        val insetsHeight = insets.top + insets.bottom

        // Legacy size that Display#getSize reports
        Point(
            currentWindowMetrics.bounds.width() - insetsWidth,
            currentWindowMetrics.bounds.height() - insetsHeight
        )
    } else {
        val size = Point()
        this.defaultDisplay.getSize(size)
        size
    }
}
