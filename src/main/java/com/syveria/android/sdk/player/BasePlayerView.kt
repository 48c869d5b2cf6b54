/*
 * Provides an abstract FrameLayout base for the SDK's player views, in which subclasses supply the
 * actual player through the abstract methods while this class handles the overlays around it. It
 * shows error and empty states, and it places channel banner ads by moving two guidelines and
 * loading the image with Glide. It schedules the ad's end through the ui handler and reports
 * impression and completion through the listener. It also forwards operator commands to the
 * fingerprint view and positions the channel watermark. The lateinit fields configuration,
 * adImageView, leftGuideline, bottomGuideline, fingerPrintView and uiHandler must be assigned
 * before any method that reads them is called, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.syveria.android.sdk.player

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.syveria.android.sdk.AuthManager
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.AdBanner
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.OperatorCommandMessage
import com.syveria.android.sdk.api.model.WatermarkSettings
import com.syveria.android.sdk.convertDpToPixel
import com.syveria.android.sdk.extentions.loadNetworkImage
import com.syveria.android.sdk.extentions.toUtcDate
import com.syveria.android.sdk.player.listeners.SyveriaPlayerListener
import com.syveria.android.sdk.utils.AudioTrackLanguage
import com.syveria.android.sdk.views.BannerAdListener
import com.syveria.android.sdk.views.BannerImageView
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.android.sdk.views.EmptyStateView
import com.syveria.android.sdk.views.FingerPrintView
import java.util.Date
import kotlin.math.roundToInt
import timber.log.Timber

abstract class BasePlayerView : FrameLayout {
    private val tag = "SyveriaPlayerView"
    lateinit var configuration: PlayerConfig
    var syveriaPlayerListener: SyveriaPlayerListener? = null
    var stateView: EmptyStateView? = null
    lateinit var fingerPrintView: FingerPrintView
    lateinit var bottomGuideline: Guideline
    lateinit var leftGuideline: Guideline
    lateinit var adImageView: BannerImageView
    lateinit var uiHandler: BasePlayerUiHandler

    /**
     * Checked only by initPlayerShapeAd, which drops a new banner while this is true; nothing in
     * this class sets it.
     */
    var isAdPlaying: Boolean = false
    /**
     * Set to true when a channel ad is laid out and back to false in dismissAdBanner, so it tracks
     * whether the guidelines are currently shifted for an ad.
     */
    var isChannelAds: Boolean = false

    var ivChannelWatermark: ImageView? = null

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    /**
     * Subclasses build and own the player; every playback, controller and track operation below is
     * delegated to them, and this class only calls hideController, setPlayerUseController and the
     * listener.
     */
    abstract fun initPlayerBundle(
        init: Boolean,
        activity: FragmentActivity?,
        configuration: PlayerConfig
    )

    abstract fun getExoPlayer(): Player?
    abstract fun getExoMediaTrackSelector(): DefaultTrackSelector?

    abstract fun setAudioTrack(track: AudioTrackLanguage, index: Int)
    abstract fun setMedia(items: List<MediaItem>, startPosition: Long? = 0, loader: Boolean = true)
    abstract fun setPlayerUseController(useController: Boolean)
    abstract fun setLoading(isLoading: Boolean, progressBar: Boolean = false)

    abstract fun resumePlayerView(playWhenReady: Boolean = false)
    abstract fun pausePlayerView()
    abstract fun showController()
    abstract fun hideController()
    abstract fun getAudioTracks(): List<AudioTrackLanguage>
    abstract fun stopPlayer()

    abstract fun releasePlayerView(destroyed: Boolean = true)

    abstract fun isPlayerPlaying(): Boolean
    abstract fun canRequestAds(): Boolean

    private fun initView(context: Context, attrs: AttributeSet?) {
    }

    /**
     * Shows an ERROR state built from the api error, where a null error leaves tag, title and
     * message null. When the configuration uses a controller, it is hidden and then re-enabled
     * with the same flag, so it does not stay on screen over the error view.
     */
    fun apiError(apiError: ApiError?, retryClickListener: OnClickListener? = null) {
        Timber.tag(tag).v("$apiError")
        stateView?.setState(
            EmptyStateData(
                48,
                Color.BLACK,
                EmptyStateEnum.ERROR,
                apiError?.tag,
                apiError?.title,
                null,
                apiError?.message,
                null,
                retryClickListener
            )
        )
        if (configuration.useController) {
            hideController()
            setPlayerUseController(configuration.useController)
        }
    }

    /**
     * Filters a banner before loading it, and returns silently at the first filter that fails. A
     * failed image load also ends quietly, leaving isChannelAds and the layout unchanged.
     */
    open fun initPlayerShapeAd(banner: AdBanner) {
        Timber.tag(tag).v("Received channel ads. InitChannelAd.")
        if (isAdPlaying) {
            return
        }

        // A non-null language list acts as an allow-list: the stored locale must be in it, and an
        // empty list therefore blocks every banner.
        if (banner.languages != null) {
            val lang = StoreKey.PREFS_LANGUAGE_LOCALE.asString()
            if (banner.languages?.contains(lang) != true) {
                return
            }
        }

        // The postal filter only applies when the value splits into exactly two parts. For
        // example, "1000-1999" allows postal code 1500 and rejects 2500, while "1000" alone
        // applies no filter. An unparseable bound becomes -1, so "abc-2000" gives the range
        // -1..2000.
        if (!banner.geoPostalCodes.isNullOrEmpty()) {
            val geoRange = banner.geoPostalCodes.orEmpty().split("-")
            if (geoRange.size == 2) {
                val startRange =
                    IntRange(geoRange[0].toIntOrNull() ?: -1, geoRange[1].toIntOrNull() ?: -1)
                val postalCode = AuthManager.getAuthUser()?.stbDevice?.geoRegion?.postalCode

                // A missing or non-numeric user postal code is rejected whenever a two-part range
                // is present.
                if (postalCode?.toIntOrNull() == null || postalCode.toInt() !in startRange) {
                    return
                }
            }
        }

        adImageView.alpha = 1.0f
        // GIFs are detected by a case-insensitive extension check only and need asGif so that
        // Glide keeps them animated.
        val isGif = banner.mediaUrl?.lowercase()?.endsWith(".gif") == true

        if (isGif) {
            Glide.with(this)
                .asGif()
                .load(banner.mediaUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<GifDrawable> {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The ad is laid out only once the image is ready; returning false lets
                        // Glide still put the resource into adImageView.
                        prepareChannelAd(banner)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(adImageView)
        } else {
            Glide.with(this)
                .load(banner.mediaUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        prepareChannelAd(banner)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(adImageView)
        }
    }

    /**
     * Leaves loading to BannerImageView and reacts to its callbacks: a loaded banner is laid out,
     * and a dismissed one restores the player layout.
     */
    open fun loadBanner(banner: AdDataModel, scope: LifecycleCoroutineScope, channelId: Int?) {
        adImageView.loadBanner(banner, channelId, object : BannerAdListener {
            override fun onBannerDismiss(bundle: Bundle) {
                dismissAdBanner(bundle)
            }
            override fun onBannerLoaded() {
                prepareChannelAd(banner)
            }
        })
    }

    /**
     * Placement 5 fills the height with a stretched image and can move both guidelines. Placement
     * 6 wraps the height and moves only the bottom guideline. Any other code leaves the layout as
     * it is. Here a null adOverlay counts as not overlaying.
     */
    internal fun prepareChannelAd(adBanner: AdBanner) {
        isChannelAds = true
        when (adBanner.placementCode) {
            5 -> {
                adImageView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                adImageView.scaleType = ImageView.ScaleType.FIT_XY

                if (adBanner.adOverlay != true) {
                    adBanner.adWidthRatio?.toFloat()?.let { leftGuideline.setGuidelinePercent(it) }
                    // The bottom guideline is measured from the top, so a height ratio of 0.2 puts
                    // it at 0.8 and leaves the lowest fifth for the ad.
                    adBanner.adHeightRatio?.toFloat()?.let { bottomGuideline.setGuidelinePercent(1 - it) }
                }
            }
            6 -> {
                adImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                adImageView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                if (adBanner.adOverlay != true) {
                    adBanner.adHeightRatio?.toFloat()?.let { bottomGuideline.setGuidelinePercent(1 - it) }
                }
            }
        }

        hideController()
        // A missing display time defaults to 10 seconds, which gives 10000 ms for the delayed
        // message.
        val displayTimeMillis = (adBanner.adDisplayTime ?: 10) * 1000L

        val emptyBundle = Bundle()
        emptyBundle.putString(
            "adCallbackUrl",
            adBanner.adImpressionCallback
        )
        // The impression is reported right away, before the display time has run.
        syveriaPlayerListener?.onAdImpressionCallback(emptyBundle)

        // Delivered to the ui handler once the ad display time has elapsed
        val message = Message()
        val extras = Bundle()
        extras.putString("adCallbackUrl", adBanner.adCompletedCallback)
        // The watch start time travels in the delayed message so that the duration can be computed
        // once the ad ends.
        extras.putLong("adWatchStartDateTime", Date().toUtcDate().time)

        message.data = extras
        // The ui handler must recognise this what code, since it is the only end signal this
        // overload schedules.
        message.what = 10009
        uiHandler.sendMessageDelayed(
            message,
            displayTimeMillis
        )
    }

    /**
     * Matches the AdBanner overload in layout, except that guidelines move only when adOverlay is
     * explicitly false, so null keeps them unchanged. It fires no impression and schedules no
     * message, so the ad ends only through onBannerDismiss.
     */
    private fun prepareChannelAd(adBanner: AdDataModel) {
        isChannelAds = true
        when (adBanner.placementCode) {
            5 -> {
                adImageView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                adImageView.scaleType = ImageView.ScaleType.FIT_XY

                if (adBanner.adOverlay == false) {
                    adBanner.adWidthRatio?.toFloat()
                        ?.let { leftGuideline.setGuidelinePercent(it) }
                    adBanner.adHeightRatio?.toFloat()
                        ?.let { bottomGuideline.setGuidelinePercent(1 - it) }
                }
            }
            6 -> {
                adImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                adImageView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                if (adBanner.adOverlay == false) {
                    adBanner.adHeightRatio?.toFloat()
                        ?.let { bottomGuideline.setGuidelinePercent(1 - it) }
                }
            }
        }
        hideController()
    }


    /**
     * Undoes an ad layout: the left guideline goes back to 0 and the bottom one to 1, so the
     * player again fills the view, and the Glide image is cleared. The controller returns to the
     * configured setting. The caller's bundle gets a stop time and is sent as the completion
     * callback. isAdPlaying is not touched here.
     */
    internal fun dismissAdBanner(bundle: Bundle) {
        isChannelAds = false
        Timber.tag(tag).v("hideLShapeAd")

        leftGuideline.setGuidelinePercent(0.0f)
        bottomGuideline.setGuidelinePercent(1.0f)

        Glide.with(this).clear(adImageView)

        setPlayerUseController(configuration.useController)

        bundle.putLong("adWatchStopDateTime", Date().toUtcDate().time)
        syveriaPlayerListener?.onAdCompletionCallback(bundle)
    }

    /**
     * Fingerprint handling is left entirely to fingerPrintView; these three methods only forward
     * to it.
     */
    fun onChannelOperatorCommandReceived(commandMessage: OperatorCommandMessage) {
        fingerPrintView.onOperatorCommandReceived(commandMessage)
    }

    fun handleOperatorChannelChange(epgChannel: EpgChannel) {
        fingerPrintView.onChannelChanged(epgChannel)
    }

    fun isFingerPrintLocked(): Boolean {
        return fingerPrintView.isFingerLocked()
    }

    /**
     * In VIDEO mode nothing happens unless watermark_vod is set, so even an earlier watermark is
     * left as it was. Otherwise the image is shown only when a URL exists and the settings are
     * active, and it is hidden in every other case.
     */
    fun playerWatermark(
        mode: PlaybackMode,
        watermarkSettings: WatermarkSettings
    ) {
        if (mode == PlaybackMode.VIDEO && !watermarkSettings.watermark_vod) {
            return
        }

        if (watermarkSettings.watermark.isNotEmpty() && watermarkSettings.isActive) {
            ivChannelWatermark?.loadNetworkImage(
                watermarkSettings.watermark
            )

            // With an empty position the image still loads, but its layout and visibility stay as
            // they were.
            if (watermarkSettings.watermark_position.isNotEmpty()) {
                val containerLayoutParam =
                    ivChannelWatermark?.layoutParams as FrameLayout.LayoutParams
                var params: FrameLayout.LayoutParams = containerLayoutParam

                // A positive size replaces the existing params with new ones that are wrap-content
                // in height, which drops any earlier margins. With a size of 0 or less the
                // existing params object is changed in place.
                if (watermarkSettings.watermark_size > 0) {
                    val wPosition =
                        convertDpToPixel(watermarkSettings.watermark_size, resources).roundToInt()
                    Timber.tag("Watermark").d("width: %s", wPosition)
                    params = FrameLayout.LayoutParams(
                        wPosition,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                if (watermarkSettings.watermark_offset > 0) {
                    val mPosition =
                        convertDpToPixel(watermarkSettings.watermark_offset, resources).roundToInt()
                    // The single offset is used as an equal margin on all four sides.
                    params.setMargins(mPosition, mPosition, mPosition, mPosition)
                }
                ivChannelWatermark?.alpha = watermarkSettings.watermark_alpha

                when (watermarkSettings.watermark_position) {
                    "bottom-right" -> {
                        params.gravity = Gravity.BOTTOM or Gravity.END
                    }
                    "bottom-left" -> {
                        params.gravity = Gravity.BOTTOM or Gravity.START
                    }
                    "top-right" -> {
                        params.gravity = Gravity.TOP or Gravity.END
                    }
                    "top-left" -> {
                        params.gravity = Gravity.TOP or Gravity.START
                    }
                    else -> {
                        params.gravity = Gravity.BOTTOM or Gravity.END
                    }
                }

                // The params are assigned again so the view lays itself out again with the new
                // gravity and margins.
                ivChannelWatermark?.layoutParams = params
                ivChannelWatermark?.visibility = View.VISIBLE
            }
        } else {
            ivChannelWatermark?.visibility = View.GONE
        }

    }

    fun resetStateView() {

    }

    /**
     * Like apiError, it hides the controller and re-applies the configured setting after showing
     * the state.
     */
    fun setState(state: EmptyStateData) {
        stateView?.setState(state)
        if (configuration.useController) {
            hideController()
            setPlayerUseController(configuration.useController)
        }
    }

    /**
     * Always uses the network-connection error tag, whatever the title and message are; the other
     * EmptyStateData fields take their defaults.
     */
    fun onErrorReport(title: String, message: String) {
        setState(
            EmptyStateData(
                gravity = 48,
                backgroundColor = Color.BLACK,
                state = EmptyStateEnum.ERROR,
                tag = "error_network_connection",
                title = title,
                message = message
            )
        )
    }
}
