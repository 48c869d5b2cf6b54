/*
 * Builds a tab strip from an ordered map of labels to selected flags. Each bind clears the
 * TabLayout and recreates every tab, so a recycled view never keeps tabs from an earlier row. The
 * map's iteration order sets the tab order.
 */
package com.syveria.ott.sdk.ui.auth.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.AccountTabsHolderBinding

@EpoxyModelClass
abstract class AccountTabModelHolder :
    EpoxyModelWithHolder<AccountTabModelHolder.AccountTabHolder>() {
    @EpoxyAttribute
    var tabMap: Map<String, Boolean>? = null

    override fun getDefaultLayout(): Int {
        return R.layout.account_tabs_holder
    }

    override fun bind(holder: AccountTabHolder) {
        super.bind(holder)

        // Clearing first is needed because holders are reused, and without it every bind would
        // append another full set of tabs.
        holder.binding.tabLayout.removeAllTabs()

        // Each tab is tagged with its lowercased label plus a suffix, so a key of "Channels" gives
        // the tag "channels::account".
        tabMap?.forEach { entry ->
            val tab = holder.binding.tabLayout.newTab().setText(entry.key)
                .setTag("${entry.key.lowercase()}::account")
            holder.binding.tabLayout.addTab(tab)
            if (entry.value) {
                // Selecting happens after addTab, and if several entries are true, the last one
                // visited stays selected.
                tab.select()
            }
        }
    }

    class AccountTabHolder : EpoxyHolder() {
        lateinit var binding: AccountTabsHolderBinding
        override fun bindView(itemView: View) {
            binding = AccountTabsHolderBinding.bind(itemView)
        }
    }
}
