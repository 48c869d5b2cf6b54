/*
 * One method sets up where the media bytes come from and the other which decoders play them.
 * Neither keeps state, so each call returns a fresh factory.
 */
package com.syveria.android.sdk.player

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.syveria.android.sdk.exoplayerOkHttpTimeoutMS
import com.syveria.android.sdk.playerConnectionTimeout
import com.syveria.android.sdk.prefs.Prefs
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Builders for the ExoPlayer pieces of SyveriaPlayerView.
 */
class ExoUtils {

    /**
     * HTTP goes through OkHttp with the stored player connection timeout (seconds, default 10);
     * DefaultDataSource keeps file, asset and content URIs working. The listener sees every transfer.
     */
    fun getDataSourceFactory(
        context: Context,
        userAgent: String,
        transferListener: TransferListener
    ): DataSource.Factory {
        // Parsed as a whole number of seconds: a stored "15" gives 15 s, while "1.5" or blank text
        // fails toLongOrNull and uses the fallback.
        val timeoutSeconds = Prefs.getString(playerConnectionTimeout, exoplayerOkHttpTimeoutMS).toLongOrNull() ?: 10L
        // A new client is built on each call, so its connections are not shared with other
        // factories; redirects are followed, including between http and https.
        val client = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build()
        // The user agent given here is sent on every HTTP request made by this factory's sources.
        val httpDataSourceFactory = OkHttpDataSource.Factory(client).setUserAgent(userAgent)
        return DefaultDataSource.Factory(context, httpDataSourceFactory)
            .setTransferListener(transferListener)
    }

    /**
     * Extension decoders are used when present; preferExtensionRenderer puts them ahead of the
     * platform decoders. A failing decoder falls back to the next one.
     */
    fun buildRenderersFactory(context: Context, preferExtensionRenderer: Boolean): RenderersFactory {
        // In ON mode extension decoders come after the platform ones, so they are used only when
        // no platform decoder fits.
        val extensionRendererMode = if (preferExtensionRenderer) {
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
        } else {
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        }
        // The application context keeps the factory from holding on to an Activity.
        return DefaultRenderersFactory(context.applicationContext)
            .setExtensionRendererMode(extensionRendererMode)
            .setEnableDecoderFallback(true)
    }
}
