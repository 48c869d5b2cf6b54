/*
 * An Epoxy model that shows a whole list of channels in a nested RecyclerView by passing them to
 * ChannelListAdapter inside the channel recycle view layout.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ChannelRecycleViewBinding

@EpoxyModelClass
abstract class ChannelVerticalModel : EpoxyModelWithHolder<ChannelVerticalModel.ChannelPortraitHolder>() {
    class ChannelPortraitHolder : EpoxyHolder() {
        lateinit var binding: ChannelRecycleViewBinding
        override fun bindView(itemView: View) {
            binding = ChannelRecycleViewBinding.bind(itemView)
        }
    }

    @EpoxyAttribute
    lateinit var channels: List<EpgChannel>

    override fun getDefaultLayout(): Int = R.layout.channel_recycle_view

    override fun bind(holder: ChannelPortraitHolder) {
        super.bind(holder)
        // A new adapter is created on every bind, with no style and no listener. The cells
        // therefore show the name and divider at a 16:9 icon ratio, and tapping a cell does
        // nothing.
        holder.binding.recyclerView.adapter = ChannelListAdapter(channels, null, null)
    }
}
