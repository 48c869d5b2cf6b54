/*
 * Binds the header row of a video detail list: poster, title, description, air info, maturity
 * rating, a length line, an options row and genre tags. Epoxy compares the annotated attributes to
 * decide when to rebind, and bind reads the binding that bindView created on the holder. The
 * numeric type picks how the length line and options row are filled, and each genre tag sends its
 * click to movieDetailCallback.
 */
package com.syveria.ott.sdk.ui.videos.epoxy

import android.view.LayoutInflater
import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.Genre
import com.syveria.android.sdk.api.model.getLocalizedName
import com.syveria.android.sdk.vodStorageMediaUrl
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.TagsGenreBinding
import com.syveria.ott.sdk.databinding.VideoDetailHeaderHolderBinding
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailCallback
import java.util.concurrent.TimeUnit

@EpoxyModelClass
abstract class VideoDetailHeaderHolderModel :
    EpoxyModelWithHolder<VideoDetailHeaderHolderModel.VideoDetailHeaderHolder>() {

    /**
     * Not an Epoxy attribute, so it takes no part in change detection; it is read only when a
     * genre tag is clicked, and an unassigned value throws at that moment.
     */
    lateinit var movieDetailCallback: MovieDetailCallback

    @EpoxyAttribute
    var moviePosterPath: String? = null

    @EpoxyAttribute
    var movieTitle: String? = null

    @EpoxyAttribute
    var movieDescription: String? = null

    @EpoxyAttribute
    var onAir: String? = null

    @EpoxyAttribute
    var duration: String? = null

    @EpoxyAttribute
    var type: Int? = null

    @EpoxyAttribute
    var mediaDuration: Long? = null

    @EpoxyAttribute
    var genres: List<Genre>? = null

    @EpoxyAttribute
    var tvMaturityRating: String? = null

    override fun getDefaultLayout(): Int = R.layout.video_detail_header_holder

    override fun bind(holder: VideoDetailHeaderHolder) {
        super.bind(holder)

        holder.binding.ivPosterImageView.load(moviePosterPath?.vodStorageMediaUrl())

        holder.binding.textSubTitle.text = movieTitle

        holder.binding.textDescription.text = movieDescription

        holder.binding.textOnAir.text = onAir

        holder.binding.textCertificate.text = tvMaturityRating

        // Type 1 shows the download button with a weight sum of 3; type 2 hides it, lowers the sum
        // to 2 and shows duration exactly as given.
        if (type == 1) {
            // Without a preformatted duration, show the media length in minutes
            if (duration.isNullOrBlank()) {
                // mediaDuration is read as seconds and truncated to minutes: 5400 gives 90, 5399
                // gives 89, and null gives 0.
                holder.binding.textLength.text =
                    holder.binding.root.context.getString(
                        R.string.media_duration,
                        TimeUnit.SECONDS.toMinutes(mediaDuration ?: 0)
                    )
            } else {
                holder.binding.textLength.text = duration
            }
            holder.binding.viewOptions.weightSum = 3f
            holder.binding.btnDownload.visibility = View.VISIBLE
        } else if (type == 2) {
            holder.binding.viewOptions.weightSum = 2f
            holder.binding.btnDownload.visibility = View.GONE
            holder.binding.textLength.text = duration
        }

        // Holders are reused across items, so old tags are cleared first; otherwise tags from an
        // earlier bind would pile up next to the new ones.
        holder.binding.flowLayout.removeAllViews()
        genres?.forEach { genre ->
            val binding = TagsGenreBinding.inflate(
                LayoutInflater.from(holder.binding.root.context),
                null,
                false
            )
            binding.genre.text = genre.getLocalizedName()
            holder.binding.flowLayout.addView(binding.root)
            binding.root.setOnClickListener {
                movieDetailCallback.onGenreClicked(genre)
            }
        }
    }

    class VideoDetailHeaderHolder : EpoxyHolder() {
        lateinit var binding: VideoDetailHeaderHolderBinding

        override fun bindView(itemView: View) {
            binding = VideoDetailHeaderHolderBinding.bind(itemView)
        }
    }
}
