/*
 * Epoxy model for one row that nests a second RecyclerView showing all categories as a grid. Each
 * bind gives the inner list a new four-column GridLayoutManager and a new
 * ChannelCategoryListAdapter over categories. This replaces whatever layout and adapter a reused
 * holder had before.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.EpgChannelCategory
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ChannelRecycleViewBinding

@EpoxyModelClass
abstract class ChannelCategoryModel : EpoxyModelWithHolder<ChannelCategoryModel.CategoryHolder>() {
    @EpoxyAttribute
    lateinit var categories: List<EpgChannelCategory>

    override fun getDefaultLayout(): Int {
        return R.layout.channel_recycle_view
    }

    override fun bind(holder: CategoryHolder) {
        super.bind(holder)

        // Span count 4: ten categories lay out as rows of 4, 4 and 2.
        val gridLayoutManager = GridLayoutManager(holder.binding.root.context, 4)
        holder.binding.recyclerView.layoutManager = gridLayoutManager
        // A new adapter is built on every bind, so the inner list is rebuilt even when categories
        // are unchanged.
        holder.binding.recyclerView.adapter = ChannelCategoryListAdapter(categories)
    }

    class CategoryHolder : EpoxyHolder() {
        lateinit var binding: ChannelRecycleViewBinding

        override fun bindView(itemView: View) {
            binding = ChannelRecycleViewBinding.bind(itemView)
        }

    }


}
