/*
 * Renders one section header row in an Epoxy list. bind writes the title into the holder's
 * TextView and reads the optional ListSectionConfig to choose upper casing, whether the "see more"
 * indicator shows, and the title gravity. The holder creates its view binding once in bindView,
 * and bind reuses that binding on every call.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.responses.ListSectionConfig
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.RecycleViewSectionHolderBinding
import java.util.Locale

@EpoxyModelClass
abstract class RecycleViewSectionModel: EpoxyModelWithHolder<RecycleViewSectionModel.ChannelSectionHeaderHolder>() {

    @EpoxyAttribute lateinit var textSectionTitle: String
    @EpoxyAttribute var sectionConfig: ListSectionConfig? = null

    override fun getDefaultLayout(): Int = R.layout.recycle_view_section_holder

    override fun bind(holder: ChannelSectionHeaderHolder) {
        super.bind(holder)

        // Only the flag value 1 upper-cases the title. A null config or any other value shows the
        // title unchanged. Locale.ROOT keeps the casing the same whatever the device language is.
        if(sectionConfig?.uppercase == 1){
            holder.textSectionTitle.text = textSectionTitle.uppercase(Locale.ROOT)
        } else {
            holder.textSectionTitle.text = textSectionTitle
        }

        if(sectionConfig?.hasMore == 1){
            holder.binding.seeMoreIndicator.visibility = View.VISIBLE
        } else {
            holder.binding.seeMoreIndicator.visibility = View.GONE
        }

        // Only "left" and "center" set a gravity. Any other value, or a null config, keeps the
        // gravity the view already has from its layout or an earlier bind.
        if(sectionConfig?.position == "left"){
            holder.binding.textSectionTitle.gravity = Gravity.START
        } else if(sectionConfig?.position == "center"){
            holder.binding.textSectionTitle.gravity = Gravity.CENTER
        }
    }



    class ChannelSectionHeaderHolder : EpoxyHolder() {
        lateinit var textSectionTitle: TextView
        lateinit var binding: RecycleViewSectionHolderBinding
        override fun bindView(itemView: View) {
            // The title field points into the same binding, so holder.textSectionTitle and
            // binding.textSectionTitle refer to one view.
            binding = RecycleViewSectionHolderBinding.bind(itemView)
            textSectionTitle = binding.textSectionTitle
        }
    }
}
