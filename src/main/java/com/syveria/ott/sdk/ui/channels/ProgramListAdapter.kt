/*
 * Binds EPG programs into rows showing title, detail text and time, plus an optional image,
 * category and rating, and a reminder bell. setList replaces the data and, based on whether any
 * program has an icon, decides whether every row shows the image and tags area. setList does not
 * notify, so the caller must refresh the adapter; setListUpdate and clear do notify, but they
 * leave that flag unchanged. isScheduleList switches rows between two modes: a clickable schedule
 * entry with a ringing bell, or a guide entry whose selection and bell reflect the current program
 * and any stored reminder.
 */
package com.syveria.ott.sdk.ui.channels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.syveria.android.sdk.api.RealmController
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.EpgChannelProgram
import com.syveria.android.sdk.listeners.OnItemClickListener
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ChannelProgramGuideHolderBinding

class ProgramListAdapter : RecyclerView.Adapter<ProgramListAdapter.ChannelProgramGuideHolder>() {

    /**
     * Receives the tapped program; rows get a click handler only while isScheduleList is true.
     */
    var onProgramClickListener: OnItemClickListener<EpgChannelProgram>? = null
    /**
     * Must be set before rows are bound, because a row bound while this is null gets no bell click
     * handler.
     */
    var onNotificationClickListener: OnItemClickListener<EpgChannelProgram>? = null

    private var list: MutableList<EpgChannelProgram> = ArrayList()
    private var user: EpgChannel? = null
    private var adapterType: Int = 1
    private var isFullEpgGuide: Boolean = true

    fun setList(list: List<EpgChannelProgram>) {
        // Example: with three programs where only one has an icon, the flag is true and all three
        // rows show the image area, the other two with the device drawable. With no icons, the
        // flag is false and the area is hidden on every row.
        isFullEpgGuide = list.any { it.icon != null }
        this.list = list.toMutableList()
    }

    fun setListUpdate(list: List<EpgChannelProgram>) {
        // Copies the incoming list, so later clear calls never modify the caller's list.
        this.list = list.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Read during binding, so changing it affects only rows bound afterwards.
     */
    var isScheduleList = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelProgramGuideHolder {
        val binding: ChannelProgramGuideHolderBinding =
            ChannelProgramGuideHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return ChannelProgramGuideHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Always returns the same value, so every row shares one view type and holders can be
        // recycled across all positions.
        return adapterType
    }

    override fun onBindViewHolder(holder: ChannelProgramGuideHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ChannelProgramGuideHolder(private val binding: ChannelProgramGuideHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(epgChannelProgram: EpgChannelProgram) {
            // Falls back to content only when subTitle is null; an empty subTitle is still shown
            // as is.
            binding.textProgramDetail.text =
                epgChannelProgram.subTitle ?: epgChannelProgram.content
            binding.textProgramName.text = epgChannelProgram.title
            binding.textProgramDuration.text = epgChannelProgram.formattedProgrammeTime()

            if (isScheduleList) {
                itemView.setOnClickListener {
                    // The position is read at click time rather than captured at bind time, so the
                    // listener gets the item currently at that row. NO_POSITION is skipped for
                    // rows that were removed or are awaiting layout.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onProgramClickListener?.onClickListener(list[position])
                    }
                }
                binding.btnNotification.setImageResource(R.drawable.ic_bell_ringing)
            } else {
                itemView.isSelected = list[bindingAdapterPosition].isCurrent()
                // A null RealmController instance counts as no reminder set, so the plain bell is
                // shown.
                if (RealmController.instance?.isProgramReminderSet(list[bindingAdapterPosition].toEpgChannelProgramScheduleDio())
                        ?: false
                ) {
                    binding.btnNotification.setImageResource(R.drawable.ic_bell_ringing)
                } else {
                    binding.btnNotification.setImageResource(R.drawable.ic_bell)
                }
            }


            if (isFullEpgGuide) {
                binding.ivProgramImageView.visibility = View.VISIBLE
                binding.tagsLayout.visibility = View.VISIBLE
                epgChannelProgram.icon
                    ?.let {
                        // Caches both source and transformed images on disk. The device drawable
                        // shows while loading, on failure, and directly when icon is null.
                        Glide.with(itemView.context)
                            .load(it)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.ic_device_tv)
                            .placeholder(R.drawable.ic_device_tv)
                            .into(binding.ivProgramImageView)
                    }
                    ?: run { binding.ivProgramImageView.setImageResource(R.drawable.ic_device_tv) }
                if (!epgChannelProgram.category.isNullOrEmpty()) {
                    binding.textCategory.visibility = View.VISIBLE
                    binding.textCategory.text = epgChannelProgram.category
                    binding.textRating.text = epgChannelProgram.rating
                } else {
                    binding.textCategory.visibility = View.GONE
                }
                if (!epgChannelProgram.rating.isNullOrEmpty()) {
                    binding.textRating.visibility = View.VISIBLE
                    binding.textRating.text = epgChannelProgram.rating
                } else {
                    binding.textRating.visibility = View.GONE
                }

            } else {
                binding.ivProgramImageView.visibility = View.GONE
                binding.tagsLayout.visibility = View.GONE
            }

            // Checked when the row is bound, while the handler itself reads the listener again at
            // the moment of the click.
            onNotificationClickListener?.let {
                binding.btnNotification.setOnClickListener {
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onNotificationClickListener?.onClickListener(list[position])
                    }
                }

            }

        }
    }

    /**
     * Empties the adapter's own copy of the list and redraws; isFullEpgGuide keeps its last value.
     */
    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

}
