/*
 * Holds the settings passed to PlayerEngine.initPlayer: host activity and views, request timeout,
 * headers and user agent, language preferences, display options and an optional ExoPlayer
 * LoadControl. Only requestHeaders and requestUserAgent have no default value.
 */
package com.syveria.android.sdk.engine.engine

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.ui.PlayerView
import com.syveria.android.sdk.engine.model.PlayerWaterMark

class PlayerInitOption(
    val activity: FragmentActivity? = null,
    val enableLogger: Boolean = false,
    val enableDebugger: Boolean = false,
    val requestTimeout: Int = 20 * 1000,
    val requestHeaders: MutableMap<String, String>,
    val requestUserAgent: String,
    val orientationListener: Boolean = false,
    val aspectRatio: String = "fill",
    val preferAudioLanguage: String = "en",
    val preferSubTitleLanguage: String = "en",
    val adContainer: Boolean = false,
    val playerView: PlayerView? = null,
    val parentContainerView: ViewGroup? = null,
    val playerWaterMark: PlayerWaterMark? = null,
    val exoLoadController: LoadControl? = null,
    val forceHighestSupportedBitrate: Boolean = true
)
