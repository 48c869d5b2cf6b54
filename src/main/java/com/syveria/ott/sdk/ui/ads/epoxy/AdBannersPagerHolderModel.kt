/*
 * Shows ad banners in a ViewPager2 inside an Epoxy row and advances them on a main-thread timer.
 * preBind cancels the previous model's timer, captures the pager and reads the interval. bind
 * registers a Kohii bucket, installs the video adapter and a page callback, and restores the saved
 * page. Each page selection restarts the timer, which advances image ads, while video ads move on
 * when playback finishes. unbind undoes all of this.
 */
package com.syveria.ott.sdk.ui.ads.epoxy

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.api.model.isVideoAd
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.banners.VideoCallback
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.AdBannersPagerHolderBinding
import com.syveria.ott.sdk.ui.ads.VideosAdapter

import kohii.v1.core.Manager
import kohii.v1.core.Strategy
import kohii.v1.exoplayer.Kohii

import timber.log.Timber

@EpoxyModelClass(layout = R.layout.ad_banners_pager_holder)
abstract class AdBannersPagerHolderModel: EpoxyModelWithHolder<AdBannersPagerHolderModel.AdBannersPagerHolder>() {

    @EpoxyAttribute
    lateinit var manager: Manager

    @EpoxyAttribute
    lateinit var kohii: Kohii

    @EpoxyAttribute
    lateinit var banners: List<AdDataModel>

    /**
     * Milliseconds between advances; preBind replaces it from the ads config, so this default
     * holds only until the first preBind.
     */
    internal var scrollDuration = 7000L
    private var viewPager2: ViewPager2? = null
    private var handler: Handler? = null

    override fun getDefaultLayout(): Int = R.layout.ad_banners_pager_holder

    class AdBannersPagerHolder: EpoxyHolder() {
        lateinit var binding: AdBannersPagerHolderBinding
        var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

        override fun bindView(itemView: View) {
            binding = AdBannersPagerHolderBinding.bind(itemView)
        }
    }

    override fun preBind(view: AdBannersPagerHolder, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(view, previouslyBoundModel)
        Timber.v("preBind")
        (previouslyBoundModel as? AdBannersPagerHolderModel)?.let { it.handler?.removeCallbacks(it.handlerRunnable) }
        handler = Handler(Looper.getMainLooper())
        viewPager2 = view.binding.viewPager
        // Config seconds become milliseconds: a rate of 10 gives 10000, and a missing config or
        // rate falls back to 7000.
        scrollDuration = (CacheManager.shared.omsConfiguration.adsConfig?.homeAdRefreshRateSecs?.toLong() ?: 7L) * 1000L
    }

    private val handlerRunnable = Runnable {

        val currentPos = viewPager2?.currentItem?: -1
        if (currentPos == -1) return@Runnable

        Timber.v("Banner Index: $currentPos and mimetype: ${banners[currentPos].media.mime_type}")

        // Video ads are not advanced by time; onVideoFinished in bind moves them on instead.
        if (banners[currentPos].isVideoAd()) return@Runnable

        scrollToNext()
    }

    fun scrollToNext() {
        val currentPos = viewPager2?.currentItem?: -1
        if (currentPos == -1) return

        val nextPos = currentPos + 1
        Timber.v("Scroll to next position: $nextPos")

        // Wraps past the end: with 3 banners on page 2, nextPos is 3, so the pager animates back
        // to page 0.
        if (nextPos == banners.size) {
            viewPager2?.setCurrentItem(0, true)
        } else {
            viewPager2?.setCurrentItem(nextPos, true)
        }
    }

    override fun bind(holder: AdBannersPagerHolder) {
        super.bind(holder)
        Timber.v("bind")

        manager.addBucket(holder.binding.viewPager, Strategy.SINGLE_PLAYER)

        val adapter = VideosAdapter(banners, kohii, manager)
        adapter.videoCallback = object : VideoCallback {
            override
            fun onVideoFinished(position: Int) {

                Timber.v("onVideoFinished.")
                // The short delay and the position check skip the advance if the user has already
                // swiped off the finished video.
                holder.binding.viewPager.postDelayed({
                    if (position == holder.binding.viewPager.currentItem) {
                        scrollToNext()
                    }
                }, 450)
            }
        }

        // Drops a callback left from an earlier bind so this pager never holds two of them.
        holder.pageChangeCallback?.let { holder.binding.viewPager.unregisterOnPageChangeCallback(it) }
        holder.pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Timber.v("onPageSelected ==> $position")
                Prefs.putInt("session_ads_channel_index", position)

                holder.binding.textPosition.text = "${position+1} / ${banners.size}"

                handler?.removeCallbacks(handlerRunnable)
                // Restarting here gives every page, swiped or automatic, a full scrollDuration
                // before the next advance.
                handler?.postDelayed(handlerRunnable, scrollDuration)
            }
        }
        holder.pageChangeCallback?.let { holder.binding.viewPager.registerOnPageChangeCallback(it) }

        holder.binding.viewPager.adapter = adapter
        holder.binding.dotsIndicator.selectedDotColor = CacheManager.shared.themeAccentColor
        holder.binding.dotsIndicator.attachTo(holder.binding.viewPager)

        // restore last position
        val restoredPosition = Prefs.getInt("session_ads_channel_index", 0)
        // Jumps without animation to the page last saved by onPageSelected, or the first page if
        // none was saved.
        holder.binding.viewPager.setCurrentItem(restoredPosition, false)
    }

    override fun unbind(holder: AdBannersPagerHolder) {
        super.unbind(holder)
        Timber.v("unbind")

        manager.removeBucket(holder.binding.viewPager)
        holder.pageChangeCallback?.let { holder.binding.viewPager.unregisterOnPageChangeCallback(it) }
        holder.pageChangeCallback = null

        // Removing the pending tick stops the runnable from advancing a pager no longer shown.
        handler?.removeCallbacks(handlerRunnable)
    }

    override fun onFailedToRecycleView(holder: AdBannersPagerHolder): Boolean {
        return super.onFailedToRecycleView(holder)
    }
}
