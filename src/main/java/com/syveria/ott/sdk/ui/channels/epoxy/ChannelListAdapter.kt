/*
 * A RecyclerView adapter that shows a list of channels as icon cells. Each cell can also show the
 * channel name, shaped by an optional style block, and taps go to an optional listener.
 * onCreateViewHolder inflates the channel cell layout. onBindViewHolder looks up the channel at
 * the position and passes it to the holder, which loads the icon, shows or hides the name and
 * divider, and sets the icon's aspect ratio. A null channel list gives zero items.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ChannelAdapterHolderBinding
import com.syveria.ott.sdk.ui.common.ListItemClickListener

class ChannelListAdapter(
        private val channels: List<EpgChannel>? = null,
        private val style: ListDataItemBlock? = null,
        private val listener: ListItemClickListener?
) : RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder>() {

    inner class ChannelViewHolder(private val binding: ChannelAdapterHolderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(channel: EpgChannel?) {
            binding.imageChannelIcon.load(channel?.channelIcon(binding.imageChannelIcon.context)){
                error(R.drawable.ic_channel_placeholder)
                placeholder(R.drawable.ic_channel_placeholder)
            }

            // The layout style "channel_icon" shows only the icon; any other value, or a null
            // style, shows the name and divider. Both branches set visibility so that a recycled
            // view never keeps the previous cell's state.
            if(style?.listConfiguration?.layoutStyle == "channel_icon") {
                binding.divider.visibility = View.GONE
                binding.textChannelName.visibility = View.GONE
            } else {
                binding.textChannelName.text = channel?.getLocalizedChannelName()
                binding.divider.visibility = View.VISIBLE
                binding.textChannelName.visibility = View.VISIBLE
            }

            // The configured ratio becomes a ConstraintLayout ratio string, so "4:3" gives
            // "h,4:3", and with no ratio the icon uses 16:9. If the layout params are not
            // ConstraintLayout params, they are left unchanged.
            val ratio = style?.listConfiguration?.cellRatio
            if(ratio != null) {
                val layoutParams = binding.imageChannelIcon.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.dimensionRatio = "h,${ratio}"
                }
            } else {
                val layoutParams = binding.imageChannelIcon.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.dimensionRatio = "h,16:9"
                }
            }


            // With a null listener a tap does nothing, and the channel passed on may itself be
            // null.
            binding.root.setOnClickListener {
                // on channel click
                listener?.onChannelClick(channel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(
                ChannelAdapterHolderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // channels is non-null here whenever there are items, because getItemCount returns 0 for a
        // null list.
        holder.bindData(channels?.get(position))
    }

    override fun getItemCount(): Int {
        return channels?.size ?: 0
    }


}
