/*
 * Shows one genre as an Epoxy list item. Epoxy inflates the tags_genre_holder layout, the holder
 * creates its view binding for that view, and bind then writes the genre's localized name into the
 * genre text view.
 */
package com.syveria.ott.sdk.ui.common

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.Genre
import com.syveria.android.sdk.api.model.getLocalizedName
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.TagsGenreHolderBinding

@EpoxyModelClass
abstract class GenreGridHolderModel : EpoxyModelWithHolder<GenreGridHolderModel.GenreGridHolder>() {
    override fun getDefaultLayout(): Int = R.layout.tags_genre_holder

    /**
     * As an Epoxy attribute, this is part of the model's equality for diffing. It must be set
     * before bind, since reading an unset lateinit property throws.
     */
    @EpoxyAttribute
    lateinit var genre: Genre

    override fun bind(holder: GenreGridHolder) {
        super.bind(holder)
        holder.binding.genre.text = genre.getLocalizedName()
    }

    class GenreGridHolder : EpoxyHolder() {
        lateinit var binding: TagsGenreHolderBinding
        override fun bindView(itemView: View) {
            // Runs once per inflated view, so the binding exists before bind reads it.
            binding = TagsGenreHolderBinding.bind(itemView)
        }
    }
}
