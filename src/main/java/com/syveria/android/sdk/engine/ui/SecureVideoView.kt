/*
 * Wraps a PlayerEngine's surface in a FrameLayout and stacks optional overlays on it: a loading
 * spinner, a watermark image, an ad player, an ExoPlayer statistics panel, a logcat text panel, a
 * block message view and a bottom banner. initVideoView must run first, because it stores the
 * PlayerInitOption that later calls read and it builds every overlay. After that, play, pause,
 * resume, stop and destroy forward to the engine. Fullscreen moves this view out of its parent
 * container into a fullscreen Dialog and back again, driven by fullscreen() or by
 * viewConfigurationChanged. An ad start mutes the engine and marks it AD_PLAYING until the ad
 * completes.
 */
package com.syveria.android.sdk.engine.ui

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.liveData

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.syveria.android.sdk.R
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.engine.MediaControllerView
import com.syveria.android.sdk.engine.PlayerEngine
import com.syveria.android.sdk.engine.PlayerOrientationListener
import com.syveria.android.sdk.engine.PlayerState
import com.syveria.android.sdk.engine.SecureMediaItem
import com.syveria.android.sdk.engine.engine.PlayerInitOption
import com.syveria.android.sdk.engine.exo.SecurePlayer
import com.syveria.android.sdk.engine.model.BlockMessage
import com.syveria.android.sdk.views.BannerImageView

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SecureVideoView : FrameLayout {
    private var playerEngine: PlayerEngine? = null
    /**
     * Set only by initVideoView. loggerEnabled, play, enterFullscreen and exitFullscreen read it
     * and throw if they are called before that.
     */
    private lateinit var playerInitOption: PlayerInitOption
    private var progressBar: ProgressBar? = null
    private var blockView: BlockView? = null
    private var bannerImageView: BannerImageView? = null

    // Views
    private var adVideoView: AdPlayerView? = null
    private var statisticView: ExoplayerStatisticView? = null
    private var loggerTextView: TextView? = null
    private var mediaControllerView: MediaControllerView? = null

    // Fullscreen
    private var isFullscreen = false
    /**
     * Created only when options.orientationListener is set. It hosts this view while fullscreen,
     * and its back press leaves fullscreen first.
     */
    private var mFullScreenDialog: Dialog? = null

    // Flags
    private var isVideoSurfaceVisible = false

    /**
     * Also created only under options.orientationListener. resume(true) enables it and pause(true)
     * disables it.
     */
    private var orientationListener: PlayerOrientationListener? = null

    constructor(context: Context) : this(context, null, 0) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {}

    fun videoView(visible: Boolean) {}

    /**
     * A FrameLayout draws later children on top, so the add order fixes the stack from bottom to
     * top: engine surface, spinner, watermark, ad view, statistics, logger, block view and banner.
     * The engine is initialised before its playerContainerView is read. Every child uses
     * MATCH_PARENT (-1) except the watermark and the WRAP_CONTENT (-2) banner.
     */
    fun initVideoView(engine: PlayerEngine?, options: PlayerInitOption) {
        playerEngine = engine
        playerInitOption = options

        engine?.initPlayer(options)
        addView(engine?.playerContainerView, LayoutParams(-1, -1))
        engine?.setResizeMode(options.aspectRatio)

        // Add a progress loader
        val inflater = LayoutInflater.from(context)
        // Inflated with a null root, so the layout's own root params are dropped and the
        // MATCH_PARENT params passed to addView apply instead.
        progressBar = inflater.inflate(R.layout.progress_indicator, null) as ProgressBar
        addView(progressBar, LayoutParams(-1, -1))

        // WaterMark
        options.playerWaterMark?.let { waterMark ->
            val waterMarkImageView = ImageView(context)
            waterMarkImageView.alpha = waterMark.alpha
            waterMarkImageView.tag = "watermark-imageview"

            // Calculation and View positioning
            val absSize = convertDpToPixel(waterMark.size, resources).roundToInt()
            val absOffset = convertDpToPixel(waterMark.offset, resources).roundToInt()

            val params = LayoutParams(absSize, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(absOffset, absOffset, absOffset, absOffset)
            // For example "top-left" maps to TOP or START. Any unrecognised position falls back to
            // the bottom-right corner, the same as "bottom-right".
            params.gravity = when (waterMark.position) {
                "top-left" -> Gravity.TOP or Gravity.START
                "top-right" -> Gravity.TOP or Gravity.END
                "bottom-left" -> Gravity.BOTTOM or Gravity.START
                "bottom-right" -> Gravity.BOTTOM or Gravity.END
                else -> Gravity.BOTTOM or Gravity.END
            }
            addView(waterMarkImageView, params)

            Glide.with(this).load(waterMark.url).into(waterMarkImageView)
        }

        // Ad
        if (options.adContainer) {
            adVideoView = AdPlayerView(context)
            addView(adVideoView, LayoutParams(-1, -1))
        }

        // Debugger/Statistic
        if (options.enableDebugger && engine is SecurePlayer) {
            statisticView = ExoplayerStatisticView(context)
            addView(statisticView, LayoutParams(-1, -1))

            // The statistics view is fed by ExoPlayer's analytics callbacks. destroy removes this
            // same listener before releasing the view.
            engine.exoPlayer?.addAnalyticsListener(statisticView as AnalyticsListener)
        }

        // log view
        if (options.enableLogger) {
            // Create Logger TextView
            loggerTextView = TextView(context).apply {
                textSize = resources.getDimension(R.dimen.font_xs)
                setBackgroundColor(Color.parseColor("#AA000000"))
                isClickable = false
                isFocusable = false
                gravity = Gravity.BOTTOM
                typeface = ResourcesCompat.getFont(context, R.font.regular)
                // Lets the text scroll once the appended log lines overflow the panel.
                movementMethod = ScrollingMovementMethod()

                this@SecureVideoView.addView(this, LayoutParams(-1, -1))
                // Log lines are observed only if a lifecycle owner is already found in the view
                // tree when initVideoView runs. Otherwise the panel stays empty.
                this@SecureVideoView.findViewTreeLifecycleOwner()?.let { owner ->
                    logCatOutput()?.observe(owner) {
                        // Lines containing either of these two substrings are dropped. Every other
                        // line is appended with a trailing newline.
                        if (!it.contains("Accessing hidden method Lsun/misc/Unsafe;") && !it.contains("StateMachine:")) {
                            append("${it} \n")
                        }
                    }
                }
            }

            loggerTextView?.isEnabled = false
        }

        // Create a block view
        blockView = BlockView(context)
        addView(blockView, LayoutParams(-1, -1))

        // Banner View
        bannerImageView = BannerImageView(context)
        val layoutParams = LayoutParams(-1, -2)
        layoutParams.gravity = Gravity.BOTTOM

        addView(bannerImageView, layoutParams)

        // With this option off, mFullScreenDialog and orientationListener stay null, and the ?.
        // calls made on them elsewhere do nothing.
        if (options.orientationListener) {
            mFullScreenDialog = object : Dialog(context, R.style.PlayerDialogFullscreen) {
                @Deprecated("Deprecated in Java")
                override fun onBackPressed() {
                    // Back first restores portrait and moves this view into its parent container,
                    // then lets the dialog dismiss itself.
                    if (isFullscreen) exitFullscreen(options.activity)
                    super.onBackPressed()
                }
            }

            orientationListener = PlayerOrientationListener(options.activity)
        }
    }

    fun engine() = playerEngine
    fun loggerEnabled() = playerInitOption.enableLogger
    /**
     * Returns null when the logger was not enabled, since no panel exists then.
     */
    fun logText() = loggerTextView?.text?.toString()
    fun clearLog() {
        loggerTextView?.text = ""
    }

    fun setControllerView(controller: MediaControllerView) {
        mediaControllerView = controller
    }

    /**
     * The main media starts on the engine before any ad is loaded. The ad overlay is hidden when
     * ads are off or the item has no adUrl.
     */
    fun play(media: SecureMediaItem) {
        playerEngine?.play(media)

        // Ad Video
        if (!playerInitOption.adContainer || media.adUrl == null) {
            adVideoView?.visibility = GONE
        } else {
            adVideoView?.load(media.adUrl, object : AdProgressTrackListener {
                // While the ad runs, the main engine is muted and moved to AD_PLAYING.
                // onPlayerAdComplete reverses both and hides the overlay.
                override fun onPlayerAdStart() {
                    adVideoView?.visibility = VISIBLE
                    playerEngine?.toggleMute(true)
                    playerEngine?.changeState(PlayerState.AD_PLAYING)
                    adVideoView?.visibility = VISIBLE
                }

                override fun onPlayerAdProgress(progress: Int) {

                }

                override fun onPlayerAdComplete() {
                    playerEngine?.toggleMute(false)
                    playerEngine?.changeState(PlayerState.AD_STOPPED)
                    adVideoView?.visibility = GONE
                }

            })
        }

        // Runs on every play, after the ad decision, and only when the statistics panel exists.
        statisticView?.initExoStats()
    }

    /**
     * Only with ui = true is orientation tracking turned back on, and pause(true) turns it off. A
     * plain resume() leaves it as it was.
     */
    fun resume(ui: Boolean = false) {
        playerEngine?.resume()
        if (ui) orientationListener?.enable()
    }

    fun pause(ui: Boolean = false) {
        playerEngine?.pause()
        if (ui) orientationListener?.disable()
    }

    fun stop(clear: Boolean = false) {
        playerEngine?.stop(clear)
    }

    /**
     * The analytics listener is removed before the statistics view is released. Then the engine
     * and the ad player are torn down, while the view itself stays attached.
     */
    fun destroy() {
        statisticView?.let {
            (playerEngine as? SecurePlayer)?.exoPlayer?.removeAnalyticsListener(it as AnalyticsListener)
            it.release()
        }
        playerEngine?.destroy()
        adVideoView?.destroy()
    }

    fun setResizeMode(value: String) {
        playerEngine?.setResizeMode(value)
    }

    fun loading(visible: Boolean) {
        // INVISIBLE hides the spinner but keeps it measured, unlike GONE.
        progressBar?.visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun showBlockView(data: BlockMessage) {
        // The spinner is hidden first, so a blocked item does not keep showing a loading state
        // along with the message.
        loading(false)
        blockView?.show(data)
    }

    fun hideBlockView() {
        blockView?.hide()
    }

    fun setBanner(banner: AdDataModel) {
        // No banner is loaded while an ad plays. The call is dropped, not queued.
        if (isAdPlaying()) return
        bannerImageView?.loadBanner(banner, null, object : BannerListener {
            override fun onBannerLoaded() {

            }

            override fun onBannerDismiss(bundle: Bundle?) {

            }
        })
    }

    /**
     * Toggles fullscreen mode.
     */
    fun fullscreen(activity: FragmentActivity?) {
        // isFullscreen decides the direction, so each call flips the state.
        if (isFullscreen) {
            exitFullscreen(activity)
        } else {
            enterFullscreen(activity)
        }
    }

    private fun enterFullscreen(activity: FragmentActivity?) {
        // Landscape is requested before the view moves into the dialog. Then the controller's
        // fullscreen icon switches to its exit drawable and the dialog's system bars are hidden.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        openFullscreenDialog(playerInitOption.parentContainerView, this)
        mediaControllerView?.viewFullscreenContainer()?.let {
            it.setImageDrawable(
                ContextCompat.getDrawable(
                    it.context,
                    R.drawable.ic_player_fullscreen_exit
                )
            )
        }
        hideSystemUI(activity)
    }

    private fun exitFullscreen(activity: FragmentActivity?) {
        // Mirrors enterFullscreen: portrait, view back in the parent container, enter icon, and
        // bars shown again.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        closeFullscreenDialog(playerInitOption.parentContainerView, this)
        mediaControllerView?.viewFullscreenContainer()?.let {
            it.setImageDrawable(
                ContextCompat.getDrawable(
                    it.context,
                    R.drawable.ic_player_fullscreen_enter
                )
            )
        }
        showSystemUI(activity)
    }

    private fun openFullscreenDialog(parentView: ViewGroup?, childView: View) {
        // Every child of the parent container is removed, which detaches this view so it can be
        // added to the dialog. closeFullscreenDialog puts back only this view.
        parentView?.removeAllViews()
        mFullScreenDialog?.window?.setLayout(-1, -1)

        mFullScreenDialog?.addContentView(
            childView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Set before show, so a back press in the dialog already sees fullscreen as active.
        isFullscreen = true
        mFullScreenDialog?.show()
    }

    private fun closeFullscreenDialog(parentView: ViewGroup?, childView: View) {
        (childView.parent as ViewGroup).removeView(childView)
        parentView?.addView(childView, childView.layoutParams)
        isFullscreen = false
        mFullScreenDialog?.dismiss()
    }

    private fun showSystemUI(activity: FragmentActivity?) {
        // Both system-UI helpers do nothing without an activity, and they act on the dialog's
        // window, not the activity's.
        if (activity == null) return

        mFullScreenDialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
            // Below API 30, only the decor-fitting flag is changed here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                it.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            }
        }
    }

    private fun hideSystemUI(activity: FragmentActivity?) {
        if (activity == null) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mFullScreenDialog?.window?.let {
                it.setDecorFitsSystemWindows(false)
                it.insetsController?.apply {
                    // Bars hidden this way reappear briefly on a swipe from the screen edge and
                    // then hide again.
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                }
            }
        } else {
            // Before API 30 the older visibility flags are used, and IMMERSIVE_STICKY gives the
            // same swipe-to-peek behaviour.
            mFullScreenDialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Enters or leaves fullscreen to match the new orientation.
     */
    fun viewConfigurationChanged(configuration: Configuration, activity: FragmentActivity?) {
        // Only a change that disagrees with the current state acts: landscape while windowed
        // enters fullscreen, and portrait while fullscreen exits. Any other orientation value
        // changes nothing.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !isFullscreen) {
            enterFullscreen(activity)
        }
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT && isFullscreen) {
            exitFullscreen(activity)
        }
    }

    private fun convertDpToPixel(dp: Float, resources: Resources): Float {
        // DENSITY_DEFAULT is 160 dpi, so the factor is 1 on a 160 dpi screen and 2.75 on a 440 dpi
        // screen, where 8 dp gives 22 px.
        return dp * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * False when no ad container was created.
     */
    fun isAdPlaying() = adVideoView?.isAdPlaying() ?: false

    /**
     * Returns null when no lifecycle owner is found in the view tree. Otherwise the LiveData runs
     * in the lifecycle scope's context while it is observed. On the IO dispatcher it clears the
     * logcat buffer, then reads the logcat process's output line by line and emits each line as it
     * is read.
     */
    private fun logCatOutput(): LiveData<String>? {
        return findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.let { scope ->
            liveData(scope.coroutineContext) {
                withContext(Dispatchers.IO) {
                    Runtime.getRuntime().exec("logcat -c")
                    Runtime.getRuntime().exec("logcat").inputStream.bufferedReader().useLines { lines ->
                        for (line in lines) {
                            emit(line)
                        }
                    }
                }
            }
        }
    }
}
