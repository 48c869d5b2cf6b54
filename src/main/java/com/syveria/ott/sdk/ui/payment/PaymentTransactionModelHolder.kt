/*
 * Renders one payment transaction as an Epoxy list row by filling a view-bound holder with the
 * transaction's title, formatted date and signed amount. Epoxy inflates the default layout, calls
 * bindView on the holder to create the view binding, then calls bind to copy the
 * paymentTransaction attribute into the views.
 */
package com.syveria.ott.sdk.ui.payment

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.PaymentTransaction
import com.syveria.android.sdk.extentions.toStringFormat
import com.syveria.android.sdk.priceDecimalFormat
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.PaymentPassbookHolderItemBinding

@EpoxyModelClass
abstract class PaymentTransactionModelHolder : EpoxyModelWithHolder<PaymentTransactionModelHolder.PaymentTransactionHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.payment_passbook_holder_item
    }

    @EpoxyAttribute
    lateinit var paymentTransaction: PaymentTransaction

    /**
     * Withdrawals and all other types are told apart only by the exact string "withdraw", and the
     * amount view's selected state is set to match.
     */
    override fun bind(holder: PaymentTransactionHolder) {
        holder.binding.textTitle.text = paymentTransaction.meta?.title
        holder.binding.textDateTime.text = paymentTransaction.createdAt?.toStringFormat("MMM dd, yyyy hh:mm a")
        val amount: String? = paymentTransaction.amount?.priceDecimalFormat()

        if (paymentTransaction.type == "withdraw") {
            // The currency symbol is put after the minus sign, so "-50.00" becomes "-" plus the
            // symbol, a space and "50.00"; an amount with no minus sign is shown unchanged and
            // without a symbol.
            holder.binding.textAmount.text = amount?.replace("-", "-"+CacheManager.shared.omsConfiguration.currencySymbol+" ")
            holder.binding.textAmount.isSelected = false
        } else {
            holder.binding.textAmount.isSelected = true
            // Every non-withdraw type gets a leading plus sign and the symbol.
            holder.binding.textAmount.text =  "+"+CacheManager.shared.omsConfiguration.currencySymbol+" "+ amount
        }
    }

    class PaymentTransactionHolder : EpoxyHolder() {
        lateinit var binding: PaymentPassbookHolderItemBinding

        /**
         * Binding here lets bind reach the child views without looking them up on each call.
         */
        override fun bindView(itemView: View) {
            binding = PaymentPassbookHolderItemBinding.bind(itemView)
        }


    }

}
