/*
 * A RecyclerView adapter over a fixed list of programmes that inflates the live programme cell
 * layout for each position.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syveria.android.sdk.api.model.EpgChannelProgram
import com.syveria.ott.sdk.databinding.ChannelProgramLiveHolderBinding

class EpgProgramStreamsAdapter(private val list: List<EpgChannelProgram>) : RecyclerView.Adapter<EpgProgramStreamsAdapter.ChannelViewHolder>() {
    class ChannelViewHolder(private val binding: ChannelProgramLiveHolderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(item: EpgChannelProgram) {

        }
    }

    /**
     * Each call inflates a new binding against the parent, without attaching it, because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(
            ChannelProgramLiveHolderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * The position indexes the list directly, and getItemCount keeps it within the list's bounds.
     */
    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
