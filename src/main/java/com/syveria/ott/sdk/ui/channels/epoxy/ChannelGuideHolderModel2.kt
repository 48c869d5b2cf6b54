/*
 * Epoxy model for a richer guide row. bind shows the channel icon and localized name, then the
 * current programme with its time and an optional rating tag, and finally lets a recording, when
 * present, replace those programme texts. Each view's visibility is set on every bind because
 * Epoxy reuses holders, so a hidden or shown state from an earlier channel must not carry over.
 * Order matters: the recording step runs last and wins over the live programme.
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
import com.syveria.ott.sdk.databinding.ChannelGuideHolder2Binding

@EpoxyModelClass
abstract class ChannelGuideHolderModel2 : EpoxyModelWithHolder<ChannelGuideHolderModel2.ChannelGuideHolder2>() {

    @EpoxyAttribute
    lateinit var epgChannel: EpgChannel


    override fun getDefaultLayout(): Int {
        return R.layout.channel_guide_holder_2
    }

    override fun bind(holder: ChannelGuideHolder2) {
        super.bind(holder)

        holder.binding.channelImageView.load(
            epgChannel.channelIcon(
                holder.binding.channelImageView.context
            )
        )
        holder.binding.textChannelName.text = epgChannel.getLocalizedChannelName()

        val currentProgram = epgChannel.currentProgram
        // Reset first, so a reused holder that showed a rating hides it unless this programme also
        // has one.
        holder.binding.tagsLayout.visibility = View.GONE
        // With no live programme and no recording, name, detail and time stay gone, and the row
        // shows only the channel icon and name.
        if (currentProgram == null) {
            holder.binding.textProgrammeName.visibility = View.GONE
            holder.binding.textProgrammeTime.visibility = View.GONE
            holder.binding.textProgrammeDetail.visibility = View.GONE
        } else {
            holder.binding.textProgrammeName.text = epgChannel.currentProgram?.title
            holder.binding.textProgrammeDetail.text = epgChannel.currentProgram?.content
            // The live programme uses formattedProgrammeTime, whereas a recording shows its start
            // date and time.
            holder.binding.textProgrammeTime.text =
                epgChannel.currentProgram?.formattedProgrammeTime()

            holder.binding.textProgrammeName.visibility = View.VISIBLE
            holder.binding.textProgrammeDetail.visibility = View.VISIBLE
            holder.binding.textProgrammeTime.visibility = View.VISIBLE

            // The tags layout is hidden above and only made visible here when the programme has a
            // rating.
            epgChannel.currentProgram?.rating?.let {
                holder.binding.tagsLayout.visibility = View.VISIBLE
                holder.binding.textRating.text = it
            }



        }

        // A recording replaces the live programme details
        val recordingProgram = epgChannel.recording

        // This runs after the live block and overwrites its text, and shows the views in case the
        // live block hid them.
        if (recordingProgram != null) {
            // Example: with currentProgram null and a recording present, the live branch hides the
            // three views, then these lines show them with the recording's title, content and
            // start time, while the tags layout stays gone.
            holder.binding.textProgrammeName.visibility = View.VISIBLE
            holder.binding.textProgrammeDetail.visibility = View.VISIBLE
            holder.binding.textProgrammeTime.visibility = View.VISIBLE
            holder.binding.textProgrammeName.text = recordingProgram.title
            holder.binding.textProgrammeDetail.text = recordingProgram.content
            holder.binding.textProgrammeTime.text = recordingProgram.startTime.toStringFormat("MMM dd, yyyy hh:mm a")
        }
    }

    class ChannelGuideHolder2 : EpoxyHolder() {
        lateinit var binding: ChannelGuideHolder2Binding

        override fun bindView(itemView: View) {
            binding = ChannelGuideHolder2Binding.bind(itemView)
        }

    }


}
