/*
 * Renders one channel row of a cart as an Epoxy model. Epoxy's generated subclass holds the
 * attribute values, calls bindView once per inflated view to create the view binding, and then
 * calls bind to copy the values into that binding.
 */
package com.syveria.ott.sdk.holders

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.currency
import com.syveria.ott.sdk.databinding.CartChannelModelHolderBinding

@EpoxyModelClass
abstract class CartChannelModelHolder : EpoxyModelWithHolder<CartChannelModelHolder.ModelViewHolder>() {
    @EpoxyAttribute
    var channelName: String? = null

    @EpoxyAttribute
    var channelCode: String? = null

    @EpoxyAttribute
    var channelPrice: String? = null

    @EpoxyAttribute
    var channelFormat: String? = null

    @EpoxyAttribute
    var channelLanguage: String? = null

    @EpoxyAttribute
    var channelChecked: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.cart_channel_model_holder

    class ModelViewHolder : EpoxyHolder() {
        lateinit var binding: CartChannelModelHolderBinding

        override fun bindView(itemView: View) {
            binding = CartChannelModelHolderBinding.bind(itemView)
        }
    }

    override fun bind(holder: ModelViewHolder) {
        super.bind(holder)

        holder.binding.textTitle.text = channelName
        holder.binding.textSubTitle.text = channelCode

        // A string that is not a whole number, such as "12.50" or a blank string, makes toLong
        // throw while the row is being bound.
        holder.binding.textAmount.text = channelPrice?.let {
            // The price arrives as a string and is parsed to a whole number before formatting; a
            // null price clears the amount in a recycled view.
            it.toLong().currency()
        }

        // INVISIBLE rather than GONE keeps the checkbox's space, so checked and unchecked rows
        // line up the same.
        holder.binding.btnCheckBox.visibility = if (channelChecked) View.VISIBLE else View.INVISIBLE
    }
}
