/*
 * Shows one catch-up programme recording as a list row. Epoxy sets epgChannelProgramRecord and
 * inflates the default layout. It then calls the holder's bindView to create the view binding, and
 * then calls bind. bind fills in the title, description, formatted start time, image and a
 * bookmark icon that reflects the favourite state.
 */
package com.syveria.ott.sdk.ui.catchuptv.epoxy

import android.view.View
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.extentions.toStringFormat
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ProgrammeRecordHolderBinding
import timber.log.Timber

@EpoxyModelClass
abstract class ProgrammeRecordHolderModel :
  EpoxyModelWithHolder<ProgrammeRecordHolderModel.ProgrammeRecordHolder>() {

  /**
   * This must be set before bind runs, because reading it while uninitialised throws
   * UninitializedPropertyAccessException.
   */
  @EpoxyAttribute
  lateinit var epgChannelProgramRecord: EpgChannelProgramRecord

  override fun getDefaultLayout() = R.layout.programme_record_holder

  override fun bind(holder: ProgrammeRecordHolder) {
    super.bind(holder)
    holder.binding.textProgramName.text = epgChannelProgramRecord.title
    holder.binding.textProgramDetail.text = epgChannelProgramRecord.content
    holder.binding.textProgramTime.text =
        epgChannelProgramRecord.startTime.toStringFormat("MMM dd, yyyy hh:mm a")
    // Coil shows the TV drawable while the icon loads and also if the load fails.
    holder.binding.ivProgramImageView.load(epgChannelProgramRecord.icon) {
      error(R.drawable.ic_device_tv)
      placeholder(R.drawable.ic_device_tv)
    }
    // Both branches set the icon explicitly because recycled holders keep their previous image.
    // Without this, a row reused from a favourite would still show the filled bookmark.
    if (epgChannelProgramRecord.isFavorite) {
      Timber.v("Recording Favorites :: ${epgChannelProgramRecord.title}")
      holder.binding.btnFavorite.setImageResource(R.drawable.ic_bookmark_filled)
    } else {
      Timber.v("Recording UnFavorites :: ${epgChannelProgramRecord.title}")
      holder.binding.btnFavorite.setImageResource(R.drawable.ic_bookmark)
    }
  }

  class ProgrammeRecordHolder : EpoxyHolder() {
    /**
     * This is assigned in bindView, which Epoxy calls before bind reads it.
     */
    lateinit var binding: ProgrammeRecordHolderBinding

    override fun bindView(itemView: View) {
      binding = ProgrammeRecordHolderBinding.bind(itemView)
    }
  }
}
