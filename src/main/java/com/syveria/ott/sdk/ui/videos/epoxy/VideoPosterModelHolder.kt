/*
 * Binds a poster tile that shows only the movie poster and forwards taps anywhere on the tile to
 * clickListener. movieData drives rebinding, while the listener is kept out of hashing as noted on
 * it, so tiles are compared by their movie data alone.
 */
package com.syveria.ott.sdk.ui.videos.epoxy

import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.vodStorageMediaUrl
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.VideoPosterHolderBinding

@EpoxyModelClass
abstract class VideoPosterModelHolder :
    EpoxyModelWithHolder<VideoPosterModelHolder.VideoPosterHolder>() {

    /**
     * DoNotHash: changing only the listener does not rebind; the listener is read at click time,
     * so a later assignment still takes effect.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = null

    /**
     * Being lateinit, it must be set before bind, or reading posterPath throws.
     */
    @EpoxyAttribute
    lateinit var movieData: MovieDataModel

    override fun getDefaultLayout(): Int = R.layout.video_poster_holder

    override fun bind(holder: VideoPosterHolder) {
        super.bind(holder)
        holder.binding.imageChannelIcon.load(movieData.posterPath?.vodStorageMediaUrl())

        // A new wrapper is set on every bind; when clickListener is null, the tap still reaches
        // this wrapper but does nothing.
        holder.binding.root.setOnClickListener {
            clickListener?.onClick(it)
        }
    }

    class VideoPosterHolder : EpoxyHolder() {
        lateinit var binding: VideoPosterHolderBinding

        override fun bindView(itemView: View) {
            binding = VideoPosterHolderBinding.bind(itemView)
        }
    }
}
