/*
 * Binds one episode row: a still image, an episode number label, a subtitle or title line, an
 * optional download button and a watch progress bar. The two boolean attributes choose the text
 * and the button state, while the video's type and episode number decide whether the number label
 * appears. Since these flags are Epoxy attributes, changing either one causes a rebind.
 */
package com.syveria.ott.sdk.ui.videos.epoxy

import android.util.TypedValue
import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.Video
import com.syveria.android.sdk.api.model.getLocalizedSubTitle
import com.syveria.android.sdk.api.model.getLocalizedTitle
import com.syveria.android.sdk.api.model.videoWatchProgress
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.VideoEpisodeHolderBinding

@EpoxyModelClass
abstract class VideoEpisodeHolderModel :
    EpoxyModelWithHolder<VideoEpisodeHolderModel.VideoEpisodeHolder>() {

    @EpoxyAttribute
    lateinit var video: Video

    @EpoxyAttribute
    open var isSeasonEpisodes: Boolean = false

    @EpoxyAttribute
    open var isDownloadableContent: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.video_episode_holder

    override fun bind(holder: VideoEpisodeHolder) {
        super.bind(holder)
        holder.binding.imageView.load(video.stillPath)

        // Type 1 items and videos without an episode number hide the label; otherwise
        // movie_media_episode_no is filled with the number, for example episode 3.
        if (video.type == 1 || video.episode == null) {
            holder.binding.textTitle.visibility = View.GONE
        } else {
            holder.binding.textTitle.text =
                holder.binding.root.context.getString(R.string.movie_media_episode_no, video.episode)
            holder.binding.textTitle.visibility = View.VISIBLE
        }

        // Season lists show the localized subtitle; any other list shows the localized title
        // instead, set to 14sp.
        if (isSeasonEpisodes) {
            holder.binding.textSubTitle.text = video.getLocalizedSubTitle()
        } else {
            holder.binding.textSubTitle.text = video.getLocalizedTitle()
            holder.binding.textSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        // The button's visibility follows only this flag, not the video's own fields.
        if (isDownloadableContent) {
            holder.binding.btnDownload.visibility = View.VISIBLE
        } else {
            holder.binding.btnDownload.visibility = View.GONE
        }

        // videoWatchProgress() is converted with toInt() because the progress bar takes an Int
        // value.
        holder.binding.watchedProgress.progress = video.videoWatchProgress().toInt()
    }

    class VideoEpisodeHolder : EpoxyHolder() {
        lateinit var binding: VideoEpisodeHolderBinding

        override fun bindView(itemView: View) {
            binding = VideoEpisodeHolderBinding.bind(itemView)
        }
    }
}
