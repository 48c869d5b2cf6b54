/*
 * Binds a MovieCast to a compact cast row: an async profile image load plus the actor's name and
 * character.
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
import com.syveria.ott.sdk.databinding.VideoCastHolderBinding

@EpoxyModelClass
abstract class MovieCastHolderModel : EpoxyModelWithHolder<MovieCastHolderModel.MovieCastHolder>() {

    /**
     * Must be set before bind runs, or reading it throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var movieCast: MovieCast

    override fun getDefaultLayout() = R.layout.video_cast_holder

    override fun bind(holder: MovieCastHolder) {
        super.bind(holder)

        // The image arrives asynchronously after bind returns; a null profilePath sends null data
        // and no URL is fetched.
        holder.binding.ivImageView.let { imageView ->
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(movieCast.profilePath?.vodStorageMediaUrl())
                    .target(imageView)
                    .build()
            )
        }
        // Name and character are assigned directly, with no N/A fallback like the header row uses.
        holder.binding.textTitle.text = movieCast.name
        holder.binding.textSubTitle.text = movieCast.character
    }

    class MovieCastHolder : EpoxyHolder() {

        /**
         * Assigned from the row view in bindView before bind uses it.
         */
        lateinit var binding: VideoCastHolderBinding

        override fun bindView(itemView: View) {
            binding = VideoCastHolderBinding.bind(itemView)
        }
    }
}
