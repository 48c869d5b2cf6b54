/*
 * Displays one subscribed package as a row with its name, a price prefixed by the cached currency
 * symbol, and an activation-to-deactivation range. The holder binds the layout once, and bind
 * rewrites all three text views each time the row is shown.
 */
package com.syveria.ott.sdk.ui.auth.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.AlacartePackage
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.AccountPackagesHolderBinding

@EpoxyModelClass
abstract class AccountPackageModelHolder :
    EpoxyModelWithHolder<AccountPackageModelHolder.AccountPackageHolder>() {
    @EpoxyAttribute
    var alacartePackage: AlacartePackage? = null

    override fun getDefaultLayout(): Int {
        return R.layout.account_packages_holder
    }

    override fun bind(holder: AccountPackageHolder) {
        super.bind(holder)

        holder.binding.packageNameText.text = alacartePackage?.name
        // Kotlin string templates print a null as "null", so a missing package or cost shows the
        // symbol followed by "null".
        holder.binding.packagePriceText.text =
            "${CacheManager.shared.omsConfiguration.currencySymbol} ${alacartePackage?.cost?.toString()}"
        // Both dates are interpolated without formatting, and a missing package gives "null to
        // null".
        holder.binding.packageExpiredAt.text =
            "${alacartePackage?.activationDate} to ${alacartePackage?.deactivationDate}"
    }

    class AccountPackageHolder : EpoxyHolder() {
        lateinit var binding: AccountPackagesHolderBinding
        override fun bindView(itemView: View) {
            binding = AccountPackagesHolderBinding.bind(itemView)
        }
    }
}
