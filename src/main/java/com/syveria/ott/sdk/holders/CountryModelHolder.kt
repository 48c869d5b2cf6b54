/*
 * Shows one country row in an Epoxy list, taking its name, dialing code and short code from a
 * single CountryModel.
 */
package com.syveria.ott.sdk.holders

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.CountryModel
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.CountryModelHolderBinding

@EpoxyModelClass
abstract class CountryModelHolder : EpoxyModelWithHolder<CountryModelHolder.CountryViewHolder>() {
    @EpoxyAttribute
    var model: CountryModel? = null

    override fun getDefaultLayout(): Int = R.layout.country_model_holder

    class CountryViewHolder : EpoxyHolder() {
        lateinit var binding: CountryModelHolderBinding

        override fun bindView(itemView: View) {
            binding = CountryModelHolderBinding.bind(itemView)
        }
    }

    override fun bind(holder: CountryViewHolder) {
        super.bind(holder)
        holder.binding.textTitle.text = model?.name
        // String concatenation does not skip null, so a missing model or phone code shows "+null".
        holder.binding.textCode.text = "+" + model?.phoneCode
        // Kotlin's uppercase() ignores the device locale, so a short code like "tr" always becomes
        // "TR".
        holder.binding.textSubTitle.text = model?.nameCode?.uppercase()
    }
}
