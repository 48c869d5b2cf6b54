/*
 * Binds one category tile in an Epoxy list: Epoxy's generated subclass supplies category, then
 * bind loads the category thumbnail into the holder's icon view. The nested holder inflates
 * nothing itself; it only wraps the item view Epoxy has already created in a view binding, which
 * bind then reads.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import android.view.View

import coil.load

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.EpgChannelCategory
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ChannelCategoryHolderFitBinding

@EpoxyModelClass
abstract class CategoryMediaModel : EpoxyModelWithHolder<CategoryMediaModel.CategoryMediaHolder>() {
    /**
     * Must be set on the generated model before binding, because reading it while unset throws.
     */
    @EpoxyAttribute
    lateinit var category: EpgChannelCategory

    override fun getDefaultLayout(): Int {
        return R.layout.channel_category_holder_fit
    }

    override fun bind(holder: CategoryMediaHolder) {
        super.bind(holder)
        val imageChannelIcon = holder.binding.imageChannelIcon

        imageChannelIcon.load(category.media?.thumbUrl)
    }


    class CategoryMediaHolder : EpoxyHolder() {
        lateinit var binding: ChannelCategoryHolderFitBinding

        override fun bindView(itemView: View) {
            binding = ChannelCategoryHolderFitBinding.bind(itemView)
        }

    }


}
