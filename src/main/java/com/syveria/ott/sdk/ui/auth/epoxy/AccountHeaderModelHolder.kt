/*
 * Fills the account header with the subscriber's name, username, mobile text, device usage and
 * account expiry. Every value is read from the optional account attribute through the binding that
 * bindView creates. A null account leaves the text views empty, and the formatted strings get null
 * arguments.
 */
package com.syveria.ott.sdk.ui.auth.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.AuthUser
import com.syveria.android.sdk.api.model.mobileVisible
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.AccountHeaderHolderBinding

@EpoxyModelClass
abstract class AccountHeaderModelHolder :
    EpoxyModelWithHolder<AccountHeaderModelHolder.AccountHeaderHolder>() {
    @EpoxyAttribute
    var account: AuthUser? = null

    override fun getDefaultLayout(): Int {
        return R.layout.account_header_holder
    }

    override fun bind(holder: AccountHeaderHolder) {
        super.bind(holder)
        holder.binding.subscriberName.text = account?.name
        holder.binding.subscriberId.text = account?.username
        holder.binding.subscriberMobile.text = account?.mobileVisible(holder.binding.root.context)
        // The two format arguments are the device limit and the devices in use, in that order.
        // Either becomes null when the account or its set-top-box device is missing.
        holder.binding.accountDeviceLimit.text =
            holder.binding.root.context.getString(
                R.string.account_max_device,
                account?.stbDevice?.maxDevices,
                account?.stbDevice?.devicesInUsages
            )

        // Unlike the channel row, this date is passed to the string resource as-is, without
        // parsing or reformatting.
        val date = account?.stbDevice?.deactivationDate

        holder.binding.accountExpiredAt.text =
            holder.binding.root.context.getString(R.string.account_validity_expired, date)
    }

    class AccountHeaderHolder : EpoxyHolder() {
        lateinit var binding: AccountHeaderHolderBinding
        override fun bindView(itemView: View) {
            binding = AccountHeaderHolderBinding.bind(itemView)
        }
    }
}
