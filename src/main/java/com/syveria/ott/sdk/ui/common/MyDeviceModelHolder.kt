/*
 * Shows one linked device as an Epoxy list item. The holder creates its view binding once per
 * inflated view, and bind fills the title with the device's model and the subtitle with its device
 * and platform.
 */
package com.syveria.ott.sdk.ui.common

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.LinkDevice
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.MydeviceHolderBinding

@EpoxyModelClass
abstract class MyDeviceModelHolder : EpoxyModelWithHolder<MyDeviceModelHolder.MyDeviceHolder>() {

    override fun getDefaultLayout(): Int = R.layout.mydevice_holder

    /**
     * Must be set before bind runs, since reading an unset lateinit property throws.
     */
    @EpoxyAttribute
    lateinit var model: LinkDevice

    override fun bind(holder: MyDeviceHolder) {
        super.bind(holder)
        holder.binding.textTitle.text = model.model
        // Joins the two fields with a bullet (U+2022) that has two spaces on each side. For
        // example, device "Phone" and platform "Android" give "Phone  •  Android".
        holder.binding.textSubTitle.text = "${model.device}  \u2022  ${model.platform}"
    }

    class MyDeviceHolder : EpoxyHolder() {
        lateinit var binding: MydeviceHolderBinding
        override fun bindView(itemView: View) {
            binding = MydeviceHolderBinding.bind(itemView)
        }
    }
}
