/*
 * Binds a MovieCast to a cast header row in an Epoxy list. Binding queues an async profile image
 * load, fills the gender, birth date, country, bio and view count, and shows the play button only
 * when the cast member has a stream.
 */
package com.syveria.ott.sdk.ui.videos.epoxy

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.MovieCast
import com.syveria.android.sdk.vodStorageMediaUrl
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.VideoCastHeaderHolderBinding

@EpoxyModelClass
abstract class CastHeaderHolderModel : EpoxyModelWithHolder<CastHeaderHolderModel.CastHeaderHolder>() {

    /**
     * Must be set before bind runs, or reading it throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var movieCast: MovieCast

    override fun getDefaultLayout() = R.layout.video_cast_header_holder

    override fun bind(holder: CastHeaderHolder) {
        super.bind(holder)

        // The load is queued and fills the view later; a null profilePath passes null data, so no
        // URL is requested.
        holder.binding.ivPosterImageView.let { imageView ->
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(movieCast.profilePath?.vodStorageMediaUrl())
                    .target(imageView)
                    .build()
            )
        }

        // Gender 1 shows Male, any other non-null value, such as 0 or 2, shows Female, and null
        // shows N/A.
        holder.binding.textGender.text = movieCast.gender?.let { if (it == 1) "Male" else "Female" } ?: "N/A"
        // Null, empty or whitespace-only values such as "  " all show N/A.
        holder.binding.textBirthDate.text = if (movieCast.birthDate?.isNotBlank() == true)
            movieCast.birthDate else "N/A"
        holder.binding.textCountry.text = if (movieCast.country?.isNotBlank() == true)
            movieCast.country else "N/A"
        holder.binding.textDescription.text = movieCast.bio
        holder.binding.textViews.text = "${movieCast.views} views"
        // Visibility is set in both branches because holders are reused, so an earlier bind's
        // state must be overwritten; GONE also frees the button's space.
        if (movieCast.stream != null) {
            holder.binding.btnPlayMovie.visibility = View.VISIBLE
        } else {
            holder.binding.btnPlayMovie.visibility = View.GONE
        }
    }

    class CastHeaderHolder : EpoxyHolder() {

        /**
         * Assigned in bindView, which Epoxy calls before any bind of this holder.
         */
        lateinit var binding: VideoCastHeaderHolderBinding

        override fun bindView(itemView: View) {
            binding = VideoCastHeaderHolderBinding.bind(itemView)
        }
    }
}
