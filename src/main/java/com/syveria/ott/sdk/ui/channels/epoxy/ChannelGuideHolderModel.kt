/*
 * Epoxy model for a guide row that shows a channel's icon and name and the programme airing now.
 * bind fills all five views from epgChannel on each call. With no current programme, the programme
 * texts are set to null and show empty but stay in the layout, unlike ChannelGuideHolderModel2,
 * which hides them.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import android.view.View

import coil.load

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.extentions.toStringFormat
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ChannelGuideHolderBinding

@EpoxyModelClass
abstract class ChannelGuideHolderModel : EpoxyModelWithHolder<ChannelGuideHolderModel.ChannelGuideHolder>() {

    @EpoxyAttribute
    lateinit var epgChannel: EpgChannel


    override fun getDefaultLayout(): Int {
        return R.layout.channel_guide_holder
    }

    override fun bind(holder: ChannelGuideHolder) {
        super.bind(holder)
        // channelIcon needs a Context, so the image view's own context is passed to build the icon
        // source.
        holder.binding.channelImageView.load(epgChannel.channelIcon(holder.binding.channelImageView.context))
        holder.binding.textChannelName.text = epgChannel.channelName
        holder.binding.textProgrammeName.text = epgChannel.currentProgram?.title
        holder.binding.textProgrammeDetail.text = epgChannel.currentProgram?.content
        // Only the programme start is shown, formatted with the hh:mm a pattern; the end time is
        // not used.
        holder.binding.textProgrammeTime.text = epgChannel.currentProgram?.startTime?.toStringFormat("hh:mm a")

    }

    class ChannelGuideHolder : EpoxyHolder() {
        lateinit var binding: ChannelGuideHolderBinding

        override fun bindView(itemView: View) {
            binding = ChannelGuideHolderBinding.bind(itemView)
        }

    }


}
