/*
 * Renders one package row of a cart as an Epoxy model, with the same structure as the channel row.
 * The generated subclass stores the attributes, the holder creates its view binding in bindView,
 * and bind writes the name, code, formatted amount and checkbox visibility into it.
 */
package com.syveria.ott.sdk.holders

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.currency
import com.syveria.ott.sdk.databinding.CartPackageModelHolderBinding

@EpoxyModelClass
abstract class CartPackageModelHolder : EpoxyModelWithHolder<CartPackageModelHolder.ModelViewHolder>() {
    @EpoxyAttribute
    var packageName: String? = null

    @EpoxyAttribute
    var packageCode: String? = null

    @EpoxyAttribute
    var packageAmount: String? = null

    @EpoxyAttribute
    var packageChecked: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.cart_package_model_holder

    class ModelViewHolder : EpoxyHolder() {
        lateinit var binding: CartPackageModelHolderBinding

        override fun bindView(itemView: View) {
            binding = CartPackageModelHolderBinding.bind(itemView)
        }
    }

    override fun bind(holder: ModelViewHolder) {
        super.bind(holder)
        holder.binding.textTitle.text = packageName
        holder.binding.textSubTitle.text = packageCode
        // The safe calls turn a null amount into null text, which clears a recycled view. A value
        // such as "100" becomes the Long 100 before currency formatting, and a non-integer string
        // makes toLong throw.
        holder.binding.textAmount.text =
            packageAmount?.toLong()?.currency()

        holder.binding.btnCheckBox.visibility = if (packageChecked) View.VISIBLE else View.INVISIBLE
    }
}
