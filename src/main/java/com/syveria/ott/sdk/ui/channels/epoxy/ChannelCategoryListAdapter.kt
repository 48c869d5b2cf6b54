/*
 * Plain RecyclerView adapter that shows a fixed list of categories as thumbnail tiles, using the
 * same item layout as CategoryMediaModel. onCreateViewHolder inflates one binding per tile,
 * onBindViewHolder hands the category at that position to its holder, and the item count follows
 * list.size, with no method here to replace the list.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.syveria.android.sdk.api.model.EpgChannelCategory
import com.syveria.ott.sdk.databinding.ChannelCategoryHolderFitBinding

class ChannelCategoryListAdapter(private val list: List<EpgChannelCategory>) : RecyclerView.Adapter<ChannelCategoryListAdapter.ChannelViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ChannelCategoryHolderFitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ChannelViewHolder(private val binding: ChannelCategoryHolderFitBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(category: EpgChannelCategory) {
            val imageChannelIcon = binding.imageChannelIcon

            // A null media or thumbUrl reaches Coil as null through the safe calls instead of
            // throwing.
            imageChannelIcon.load(category.media?.thumbUrl)
        }

    }
}
