/*
 * Binds a MovieDataModel to a backdrop row: an async backdrop image load, the localized title, and
 * the vote average as text.
 */
package com.syveria.ott.sdk.ui.videos.epoxy

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.getLocalizedTitle
import com.syveria.android.sdk.vodStorageMediaUrl
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.VideoBackDropHolderBinding

@EpoxyModelClass
abstract class VideoBackdropModelHolder : EpoxyModelWithHolder<VideoBackdropModelHolder.VideoBackdropHolder>() {

    /**
     * Must be set before bind runs, or reading it throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var movieData: MovieDataModel

    override fun getDefaultLayout() = R.layout.video_back_drop_holder

    override fun bind(holder: VideoBackdropHolder) {
        super.bind(holder)

        // The load is queued and completes after bind; a null backdropPath sends null data, so no
        // URL is built.
        holder.binding.ivImageView.let { imageView ->
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(movieData.backdropPath?.vodStorageMediaUrl())
                    .target(imageView)
                    .build()
            )
        }
        // The title comes from getLocalizedTitle rather than a raw title field.
        holder.binding.textTitle.text = movieData.getLocalizedTitle()
        // The vote average is shown in its raw toString form, with no rounding, label or N/A
        // fallback.
        holder.binding.textSubTitle.text = movieData.voteAverage.toString()
    }

    class VideoBackdropHolder : EpoxyHolder() {

        /**
         * Assigned in bindView from the inflated row before bind reads it.
         */
        lateinit var binding: VideoBackDropHolderBinding

        override fun bindView(itemView: View) {
            binding = VideoBackDropHolderBinding.bind(itemView)
        }
    }
}
