/*
 * An Epoxy model that binds one channel into the channel cell layout, showing its localized name
 * and icon. The holder creates the view binding once per view, and bind fills it from the channel
 * attribute. That attribute is lateinit, so it must be set before the model is bound.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ChannelAdapterHolderBinding

@EpoxyModelClass
abstract class ChannelListHorizontalLandModel : EpoxyModelWithHolder<ChannelListHorizontalLandModel.ChannelPortraitHolder>() {
    class ChannelPortraitHolder : EpoxyHolder() {
        lateinit var binding: ChannelAdapterHolderBinding

        override fun bindView(itemView: View) {
            binding = ChannelAdapterHolderBinding.bind(itemView)
        }
    }

    @EpoxyAttribute
    lateinit var channel: EpgChannel

    override fun getDefaultLayout(): Int = R.layout.channel_adapter_holder

    override fun bind(holder: ChannelPortraitHolder) {
        super.bind(holder)
        holder.binding.textChannelName.text = channel.getLocalizedChannelName()

        // Coil loads whatever channelIcon returns for this context, and the cell shows the
        // placeholder drawable both while loading and when loading fails.
        holder.binding.imageChannelIcon.load(channel.channelIcon(holder.binding.imageChannelIcon.context)){
            error(R.drawable.ic_channel_placeholder)
            placeholder(R.drawable.ic_channel_placeholder)
        }
    }
}
