/*
 * Epoxy model for one channel cell in a grid. bind sets the icon's scale type, the localized
 * channel name and the icon, all taken from epgChannel. The holder only attaches the view binding
 * to the item view, so binding is ready before bind runs.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import android.view.View
import android.widget.ImageView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ChannelGridHolderBinding
import com.syveria.ott.sdk.loadChannelIcon

@EpoxyModelClass
abstract class ChannelGridHolderModel : EpoxyModelWithHolder<ChannelGridHolderModel.ChannelGridHolder>() {

    @EpoxyAttribute
    lateinit var epgChannel: EpgChannel

    override fun getDefaultLayout(): Int {
        return R.layout.channel_grid_holder
    }

    override fun bind(holder: ChannelGridHolder) {
        super.bind(holder)

        // Set on every bind, so the icon keeps its aspect ratio and fits wholly inside the view,
        // whatever scale type the layout declares.
        holder.binding.imageChannelIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        holder.binding.textChannelName.text = epgChannel.getLocalizedChannelName()
        // The icon is chosen from the whole channel object, not from a single URL field.
        holder.binding.imageChannelIcon.loadChannelIcon(epgChannel)
    }

    class ChannelGridHolder : EpoxyHolder() {
        lateinit var binding: ChannelGridHolderBinding

        override fun bindView(itemView: View) {
            binding = ChannelGridHolderBinding.bind(itemView)
        }

    }


}
