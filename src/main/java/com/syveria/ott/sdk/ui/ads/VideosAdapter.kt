/*
 * Shows a list of ad models in a RecyclerView, playing items whose MIME type starts with "video/"
 * through Kohii and showing a thumbnail for every item. Each bind picks a stream URL, sets up a
 * Kohii playback with a controller and an artwork listener, and binds it to the holder's player
 * view. The thumbnail is loaded with Coil whatever the media type. When a holder is recycled or
 * fails to recycle, its Kohii binding is cancelled so the view can be reused.
 */
package com.syveria.ott.sdk.ui.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.banners.VideoCallback
import com.syveria.banners.ad.VideoViewHolder
import com.syveria.banners.databinding.AdsVideoHolderBinding
import com.syveria.ott.sdk.getHttpProxyCacheServer
import com.google.android.exoplayer2.Player
import kohii.v1.core.Manager
import kohii.v1.core.Playback
import kohii.v1.exoplayer.Kohii
import timber.log.Timber
import android.view.View

class VideosAdapter(
    private val videos: List<AdDataModel>,
    val kohii: Kohii? = null,
    val manager: Manager? = null,
) : RecyclerView.Adapter<VideoViewHolder>() {

    /**
     * Passed to each holder on every bind, so assigning it later reaches only holders bound
     * afterwards.
     */
    var videoCallback: VideoCallback? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = AdsVideoHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    override fun getItemCount() = videos.size

    override fun onBindViewHolder(holder: VideoViewHolder, pos: Int) {
        holder.setVideoCallback(videoCallback)

        val video = videos[pos % videos.size]
        video.media.mime_type?.let {
            if (it.startsWith("video/")) {
                val video = videos[pos % videos.size]
                var uri: String = video.media.media_url

                // The proxy branch's let returns Unit, so the elvis runs only when there is no
                // cache server: with a server the proxied media_url wins, without one hls_url is
                // used if present, else the raw media_url.
                holder.binding.root.context.getHttpProxyCacheServer()?.let {
                    uri = it.getProxyUrl(uri)
                } ?: video.media.hls_url?.let {
                    uri = it
                }
                Timber.v("home-ad-url: $uri")
                try {
                    kohii?.let {
                        val binder = it.setUp(uri) {
                            preload = true
                            repeatMode = Player.REPEAT_MODE_OFF
                            // Keeps the thumbnail over the player whenever the playable is not
                            // playing; if there is no playable, the comparison is false and the
                            // thumbnail is hidden.
                            artworkHintListener = object : Playback.ArtworkHintListener {
                                override fun onArtworkHint(
                                    playback: Playback,
                                    shouldShow: Boolean,
                                    position: Long,
                                    state: Int,
                                ) {
                                    holder.binding.thumbnailContainer.isVisible = playback.playable?.isPlaying == false
                                }
                            }

                            // Returning true from both checks lets Kohii start and pause this
                            // playback by itself.
                            controller = object : Playback.Controller {
                                override fun kohiiCanStart(): Boolean {
                                    return true
                                }

                                override fun kohiiCanPause(): Boolean {
                                    return true
                                }

                                override fun setupRenderer(
                                    playback: Playback,
                                    renderer: Any?,
                                ) {
                                    playback.playable?.let { Timber.v("playerState: ${it.playerState}") }
                                }
                            }
                        }
                        // The holder receives playback state changes through the listener added
                        // here.
                        binder.bind(holder.binding.playerView) {
                            it.addStateListener(holder as Playback.StateListener)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                holder.binding.playerView.visibility = View.VISIBLE
                holder.binding.progressBar.visibility = View.GONE
            } else {
                holder.binding.playerView.visibility = View.GONE
                holder.binding.progressBar.visibility = View.GONE
            }
        } ?: run {
            holder.binding.playerView.visibility = View.GONE
            holder.binding.progressBar.visibility = View.GONE
        }

        // Runs for every item, including videos, so the thumbnail stays available when the artwork
        // listener shows it.
        val imageLoader = Coil.imageLoader(holder.binding.thumbnail.context)
        val request = ImageRequest.Builder(holder.binding.thumbnail.context)
            .data(video.media.thumb_url)
            .target(holder.binding.thumbnail)
        request.crossfade(true)
        imageLoader.enqueue(request.build())
    }

    override fun onViewRecycled(holder: VideoViewHolder) {
        super.onViewRecycled(holder)
        // Cancels the playback bound to this player view so a reused holder does not keep the
        // previous item's video.
        kohii?.cancel(holder.binding.playerView)
    }

    override fun onFailedToRecycleView(holder: VideoViewHolder): Boolean {
        // Cancels playback here as well, then defers to the default answer about reusing the view.
        kohii?.cancel(holder.binding.playerView)
        return super.onFailedToRecycleView(holder)
    }
}
