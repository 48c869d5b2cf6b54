/*
 * Binds one banner page and, as a kohii playback listener, keeps its progress bar in step with the
 * playback state. It passes the end of a video, or a playback error, to the VideoCallback set on
 * it.
 */
package com.syveria.banners.ad

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syveria.banners.VideoCallback
import com.syveria.banners.databinding.AdsVideoHolderBinding
import kohii.v1.core.Playback

/**
 * One page of the banner pager. It listens to its own playback, so the progress bar follows
 * buffering and the pager is told when the video has finished.
 */
class VideoViewHolder(val binding: AdsVideoHolderBinding) :
    RecyclerView.ViewHolder(binding.root), Playback.StateListener {

    private var videoCallback: VideoCallback? = null

    fun setVideoCallback(callback: VideoCallback?) {
        videoCallback = callback
    }

    override fun onBuffering(playback: Playback, playWhenReady: Boolean) {
        // The bar shows only while buffering toward playback; buffering while paused hides it.
        binding.progressBar.visibility = if (playWhenReady) View.VISIBLE else View.GONE
    }

    override fun onPlaying(playback: Playback) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onPaused(playback: Playback) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onEnded(playback: Playback) {
        binding.progressBar.visibility = View.GONE
        // The position is read when the event happens, and is RecyclerView.NO_POSITION if the
        // holder is no longer bound to an item.
        videoCallback?.onVideoFinished(bindingAdapterPosition)
    }

    // A video that cannot play would hold its page forever, since video pages only move on when
    // they finish; the thumbnail stays shown and the pager is told to go on.
    override fun onError(playback: Playback, exception: Exception) {
        exception.printStackTrace()
        binding.progressBar.visibility = View.GONE
        binding.thumbnailContainer.visibility = View.VISIBLE
        videoCallback?.onVideoFinished(bindingAdapterPosition)
    }
}
