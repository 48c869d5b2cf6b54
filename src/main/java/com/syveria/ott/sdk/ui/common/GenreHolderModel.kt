/*
 * Supplies a fixed Epoxy item from the tags_genre layout. It has no attributes and no bind
 * override, so it shows only the layout's own content.
 */
package com.syveria.ott.sdk.ui.common

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.TagsGenreBinding

@EpoxyModelClass
abstract class GenreHolderModel : EpoxyModelWithHolder<GenreHolderModel.GenreHolder>() {
    override fun getDefaultLayout(): Int = R.layout.tags_genre

    class GenreHolder : EpoxyHolder() {
        lateinit var binding: TagsGenreBinding
        /**
         * Caches the view binding once per inflated view.
         */
        override fun bindView(itemView: View) {
            binding = TagsGenreBinding.bind(itemView)
        }
    }
}
