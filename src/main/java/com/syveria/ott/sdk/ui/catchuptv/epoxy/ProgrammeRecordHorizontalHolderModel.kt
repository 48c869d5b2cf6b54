/*
 * Shows one programme recording as a horizontal card with a title, length in minutes, formatted
 * start time and image. It follows the same flow as the vertical row: the attribute is set,
 * bindView creates the binding, and bind writes the fields. No favourite state is shown here.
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
import com.syveria.ott.sdk.databinding.ProgrammeRecordHolderHorizontalBinding
import java.util.concurrent.TimeUnit

@EpoxyModelClass
abstract class ProgrammeRecordHorizontalHolderModel :
  EpoxyModelWithHolder<ProgrammeRecordHorizontalHolderModel.ProgrammeRecordHorizontalHolder>() {

  @EpoxyAttribute
  lateinit var epgChannelProgramRecord: EpgChannelProgramRecord

  override fun getDefaultLayout() = R.layout.programme_record_holder_horizontal

  override fun bind(holder: ProgrammeRecordHorizontalHolder) {
    super.bind(holder)
    holder.binding.textSubTitle.text = epgChannelProgramRecord.title
    // duration is treated as seconds and truncated to whole minutes, so 150 seconds gives 2 and a
    // null duration shows 0. The minutes are formatted through the media_duration string resource.
    holder.binding.textDuration.text =
        holder.binding.root.context.getString(R.string.media_duration, TimeUnit.SECONDS.toMinutes(epgChannelProgramRecord.duration?:0L))
    // The start date goes into the title view, while the record's title goes into the subtitle
    // view above.
    holder.binding.textTitle.text =
        epgChannelProgramRecord.startTime.toStringFormat("MMM dd, yyyy hh:mm a")

    // This uses the same TV drawable as the vertical row, both while loading and on failure.
    holder.binding.imageView.load(epgChannelProgramRecord.icon) {
      error(R.drawable.ic_device_tv)
      placeholder(R.drawable.ic_device_tv)
    }
  }

  class ProgrammeRecordHorizontalHolder : EpoxyHolder() {
    /**
     * This is assigned in bindView before bind uses it, and it is replaced whenever Epoxy binds
     * the holder to a new view.
     */
    lateinit var binding: ProgrammeRecordHolderHorizontalBinding

    override fun bindView(itemView: View) {
      binding = ProgrammeRecordHolderHorizontalBinding.bind(itemView)
    }
  }
}
