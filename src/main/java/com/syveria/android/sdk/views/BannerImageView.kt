/*
 * Loads an ad image into itself through Glide and, once the image is ready, schedules its own
 * dismissal on a main-thread Handler at an absolute uptime. The shared state is the pending
 * runnable and its due time. showBanner cancels any earlier runnable, and scheduleDismiss sets
 * both fields. The runnable clears its field when it runs. The window detach and attach callbacks
 * remove the runnable and post it again, so it still fires at the original time. Both loadBanner
 * overloads only adapt their listener type to the two lambdas.
 */
package com.syveria.android.sdk.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.engine.ui.BannerListener
import com.syveria.android.sdk.extentions.toUtcDate
import java.util.Date
import timber.log.Timber

/**
 * Shows an image (or GIF) banner ad. Once the image is on screen onBannerLoaded is called; after
 * the ad's display time (seconds, 10 when absent) the image is cleared and onBannerDismiss gets a
 * Bundle with the completion callback url, the watch start time and the channel id, if any.
 */
class BannerImageView : AppCompatImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * The handler uses the main looper, so the dismissal and its Glide clear run on the UI thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    private var dismissRunnable: Runnable? = null
    /**
     * Holds an absolute SystemClock.uptimeMillis time, so posting the runnable again after
     * reattaching does not restart the countdown.
     */
    private var dismissAt = 0L

    fun loadBanner(banner: AdDataModel, channelId: Int?, listener: BannerAdListener) {
        showBanner(banner, channelId, { listener.onBannerLoaded() }, { listener.onBannerDismiss(it) })
    }

    fun loadBanner(banner: AdDataModel, channelId: Int?, listener: BannerListener) {
        showBanner(banner, channelId, { listener.onBannerLoaded() }, { listener.onBannerDismiss(it) })
    }

    private fun showBanner(
        banner: AdDataModel,
        channelId: Int?,
        onLoaded: () -> Unit,
        onDismiss: (Bundle) -> Unit
    ) {
        // A new banner replaces the previous one, whose dismissal is no longer due.
        cancelDismiss()
        // Reset so that a new banner shows even if the view was faded or hidden before.
        alpha = 1.0f
        visibility = VISIBLE
        Glide.with(this)
            .load(banner.media.media_url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The timer starts here rather than when the request is made, so the display
                    // time counts from the moment the image appears.
                    onLoaded()
                    scheduleDismiss(banner, channelId, onDismiss)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Nothing was shown, so neither callback is made.
                    Timber.v("banner load failed: ${e?.message}")
                    return false
                }
            })
            .into(this)
    }

    private fun scheduleDismiss(banner: AdDataModel, channelId: Int?, onDismiss: (Bundle) -> Unit) {
        val extras = Bundle()
        extras.putString("adCallbackUrl", banner.callback?.ad_completed)
        // The watch start is the moment the image appears, converted with toUtcDate.
        extras.putLong("adWatchStartDateTime", Date().toUtcDate().time)
        // The key is left out when there is no channel, so readers must check for it rather than
        // rely on a default.
        channelId?.let { extras.putInt("channelId", it) }
        val runnable = Runnable {
            // Cleared first so that a later attach does not post a dismissal that has already run.
            dismissRunnable = null
            Glide.with(this).clear(this)
            onDismiss(extras)
        }
        dismissRunnable = runnable
        // Example: an adDisplayTime of 15 at uptime 200000 gives dismissAt 215000; a null display
        // time means 10 s.
        dismissAt = SystemClock.uptimeMillis() + (banner.adDisplayTime ?: 10) * 1000L
        uiHandler.postAtTime(runnable, dismissAt)
    }

    private fun cancelDismiss() {
        dismissRunnable?.let { uiHandler.removeCallbacks(it) }
        dismissRunnable = null
    }

    // A view moved to another window (such as the fullscreen dialog) keeps its banner's due time.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dismissRunnable?.let { uiHandler.postAtTime(it, dismissAt) }
    }

    override fun onDetachedFromWindow() {
        // The runnable is removed but dismissRunnable is kept, so the next attach can post it
        // again at dismissAt; if that time has already passed, it runs as soon as possible.
        dismissRunnable?.let { uiHandler.removeCallbacks(it) }
        super.onDetachedFromWindow()
    }
}
