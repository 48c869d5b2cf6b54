/*
 * Binds one movie to its row by enqueueing an asynchronous Coil request that loads the poster URL
 * built by vodStorageMediaUrl into the row's ImageView, with the media placeholder shown in the
 * meantime.
 */
package com.syveria.ott.sdk.ui.adult

import androidx.recyclerview.widget.RecyclerView

import coil.imageLoader
import coil.request.ImageRequest

import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.vodStorageMediaUrl
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.AdultHolderBinding

class AdultHolder(private val binding: AdultHolderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(model: MovieDataModel) {
        binding.imageView.let {
            // A null posterPath skips vodStorageMediaUrl and passes null as the request data.
            val imageUrl = model.posterPath?.vodStorageMediaUrl()
            it.context.imageLoader.enqueue(
                ImageRequest.Builder(it.context)
                    .data(imageUrl)
                    .target(it).placeholder(R.drawable.media_placeholder)
                    .build()
            )
        }
    }
}
