/*
 * An Epoxy model that binds one EPG programme into the live programme cell. It sets the title, the
 * channel's localized name, the formatted time range, and the start time split into a clock part
 * and an AM/PM part. The programme attribute is lateinit and must be set before bind runs.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.EpgChannelProgram
import com.syveria.android.sdk.extentions.toStringFormat
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ChannelProgramLiveHolderBinding

@EpoxyModelClass
abstract class EpgProgramStreamVerticalHolder : EpoxyModelWithHolder<EpgProgramStreamVerticalHolder.EpgProgramStreamHolder>() {
    @EpoxyAttribute
    lateinit var epgChannelProgram: EpgChannelProgram

    class EpgProgramStreamHolder : EpoxyHolder() {
        lateinit var binding: ChannelProgramLiveHolderBinding

        override fun bindView(itemView: View) {
            binding = ChannelProgramLiveHolderBinding.bind(itemView)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.channel_program_live_holder

    override fun bind(holder: EpgProgramStreamHolder) {
        super.bind(holder)
        holder.binding.textProgrammeTitle.text = epgChannelProgram.title
        // A programme with no channel leaves the channel text null.
        holder.binding.textProgrammeChannel.text = epgChannelProgram.channel?.getLocalizedChannelName()
        holder.binding.textProgrammeTime.text = epgChannelProgram.formattedProgrammeTime()
        // Formatting with "hh:mm a" and splitting on the space turns a start of 21:30 into "09:30"
        // and "PM". If toStringFormat returns null, both time fields are set to null.
        val timeAndAmPm = epgChannelProgram.startTime.toStringFormat("hh:mm a")?.split(" ")
        holder.binding.textTime.text =timeAndAmPm?.get(0)
        holder.binding.textTimeAmPm.text =timeAndAmPm?.get(1)

    }
}
