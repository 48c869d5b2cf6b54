/*
 * Shows one à la carte channel row by writing its name, a price line and an expiry sentence into a
 * view binding. The holder creates the binding once in bindView, and bind then writes every field
 * through it, so bindView must run first.
 */
package com.syveria.ott.sdk.ui.auth.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.AlacarteChannel
import com.syveria.android.sdk.extentions.toDate
import com.syveria.android.sdk.extentions.toStringFormat
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.AccountChannelHolderBinding

@EpoxyModelClass
abstract class AccountChannelModelHolder : EpoxyModelWithHolder<AccountChannelModelHolder.AccountChannelHolder>() {
    @EpoxyAttribute
    var alacarteChannel: AlacarteChannel? = null

    override fun getDefaultLayout(): Int {
        return R.layout.account_channel_holder
    }

    override fun bind(holder: AccountChannelHolder) {
        super.bind(holder)
        holder.binding.nameText.text = alacarteChannel?.channel_name

        // The price line never reads the channel: it is always the cached currency symbol followed
        // by the literal N/A.
        holder.binding.priceText.text = "${CacheManager.shared.omsConfiguration.currencySymbol} N/A"

        // The date string is parsed with the first pattern and then re-rendered as day, short
        // month and year. It is null if the channel, its deactivation date or the parse result is
        // null.
        val date = alacarteChannel?.deactivationDate?.toDate("yyyy-MM-dd HH:mm:ss")?.toStringFormat("dd MMM, yyyy")
        holder.binding.expiredText.text =
            holder.binding.root.context.getString(R.string.channel_expired_on, date)
    }

    class AccountChannelHolder : EpoxyHolder() {
        lateinit var binding: AccountChannelHolderBinding
        override fun bindView(itemView: View) {
            binding = AccountChannelHolderBinding.bind(itemView)
        }
    }
}
