/*
 * Binds a season poster card showing the season's poster, name, release year and episode count,
 * all read from the single mediaSeason attribute, which must be set before bind.
 */
package com.syveria.ott.sdk.ui.videos.epoxy

import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.MediaSeason
import com.syveria.android.sdk.vodStorageMediaUrl
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.VideoSeasonDetailPosterBinding

@EpoxyModelClass
abstract class VideoSeasonHolderModel :
    EpoxyModelWithHolder<VideoSeasonHolderModel.VideoSeasonHolder>() {

    @EpoxyAttribute
    lateinit var mediaSeason: MediaSeason

    override fun getDefaultLayout(): Int = R.layout.video_season_detail_poster

    override fun bind(holder: VideoSeasonHolder) {
        super.bind(holder)
        holder.binding.ivImageView.load(mediaSeason.posterPath?.vodStorageMediaUrl())
        holder.binding.textSeasonName.text = mediaSeason.seasonName
        // A null year yields null text, which leaves the view empty.
        holder.binding.textSeasonYear.text = mediaSeason.releaseYear?.toString()
        // The count is the size of the season's videos list, so 8 videos read "8 episodes" and a
        // null list reads "0 episodes".
        holder.binding.textEpisodes.text = StringBuilder().append(mediaSeason.videos?.size ?: 0)
            .append(" episodes").toString()
    }

    class VideoSeasonHolder : EpoxyHolder() {
        lateinit var binding: VideoSeasonDetailPosterBinding

        override fun bindView(itemView: View) {
            binding = VideoSeasonDetailPosterBinding.bind(itemView)
        }
    }
}
