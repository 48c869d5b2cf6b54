/*
 * Binds one movie entry of a detail list: its poster, localized title and description, and the
 * on-air text shown as a tag line. movieData is the only Epoxy attribute, so a change to it is
 * what triggers a rebind, and being lateinit it must be assigned before bind runs or the first
 * read throws.
 */
package com.syveria.ott.sdk.ui.videos.epoxy

import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.getLocalizedDescription
import com.syveria.android.sdk.api.model.getLocalizedTitle
import com.syveria.android.sdk.vodStorageMediaUrl
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.VideoPosterDetailHolderBinding

@EpoxyModelClass
abstract class VideoDetailModelHolder :
    EpoxyModelWithHolder<VideoDetailModelHolder.VideoDetailHolder>() {

    @EpoxyAttribute
    lateinit var movieData: MovieDataModel

    override fun getDefaultLayout(): Int = R.layout.video_poster_detail_holder

    override fun bind(holder: VideoDetailHolder) {
        super.bind(holder)
        // A null poster path passes null to load instead of building a storage media URL.
        holder.binding.ivImageView.load(movieData.posterPath?.vodStorageMediaUrl())
        holder.binding.textTitle.text = movieData.getLocalizedTitle()
        holder.binding.textOverview.text = movieData.getLocalizedDescription()
        holder.binding.textTagLine.text = movieData.onAir
    }

    class VideoDetailHolder : EpoxyHolder() {
        lateinit var binding: VideoPosterDetailHolderBinding

        override fun bindView(itemView: View) {
            binding = VideoPosterDetailHolderBinding.bind(itemView)
        }
    }
}
