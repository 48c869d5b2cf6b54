/*
 * Shows a subscription package's name and cost in a bottom sheet, with two tabs that list either
 * the package's channels or its apps. The caller must set packageModel before the view is created,
 * because onViewCreated reads it once to fill the header and build the first list. Both tabs share
 * one recycler view. Each tab switch replaces its layout manager and rebuilds its models from data
 * cached in CacheManager.shared.
 */
package com.syveria.ott.sdk.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.SubscriptionPackage
import com.syveria.ott.sdk.currency
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.PackageDetailDialogBinding
import com.syveria.ott.sdk.holders.CartChannelModelHolder_
import com.syveria.ott.sdk.holders.MenuContentModelHolder_
import com.syveria.ott.sdk.ui.common.BaseBottomSheetDialog

class PackageDetailDialog : BaseBottomSheetDialog() {

    /**
     * Set in onCreateView. Every access goes through safe calls, so a null binding silently skips
     * the update.
     */
    private var _binding: PackageDetailDialogBinding? = null
    private val binding get() = _binding
    /**
     * When this stays null, the name and cost are blank and both lists are empty.
     */
    var packageModel: SubscriptionPackage? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PackageDetailDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.setBackgroundColor(CacheManager.shared.themeBackground)

        binding?.textPackageName?.text = packageModel?.name
        binding?.textPackageCost?.text = packageModel?.cost?.toLong()?.currency(CacheManager.shared.omsConfiguration.currencySymbol ?: "")

        // Tab order fixes the positions the listener checks: channels at 0, apps at 1. The tabs
        // are added before the listener exists, so the first list comes from the explicit
        // showChannels call at the end.
        binding?.tabLayout?.newTab()?.setText(getString(R.string.tab_channels))?.let {
            binding?.tabLayout?.addTab(it)
        }
        binding?.tabLayout?.newTab()?.setText(getString(R.string.tab_apps))?.let {
            binding?.tabLayout?.addTab(it)
        }

        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if(tab?.position == 0) {
                    showChannels()
                } else if(tab?.position == 1) {
                    showOttApps()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // Reselecting the current tab leaves the list as it is.
            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
        showChannels()
    }

    private fun showChannels() {
        // The channels field is split on "|", so "ABC|XYZ" gives the call letters ABC and XYZ.
        // Cached channels with matching call letters are shown in cache order.
        val pChannels = packageModel?.channels?.split("|") ?: listOf()
        val channels = CacheManager.shared.channels?.filter { it.callLetters in pChannels } ?: listOf()

        binding?.recyclerView?.layoutManager = context?.let { LinearLayoutManager(it) }
        // The checkbox and amount views are hidden on bind, so this list only displays the
        // channels.
        binding?.recyclerView?.withModels {
            channels.forEach { channel ->
                val model =
                    CartChannelModelHolder_()
                        .id("channel-${channel.channelID}")
                        .channelName(channel.channelName)
                        .channelCode("${channel.channelNo} - ${channel.format}")
                        .channelChecked(false)
                        .onBind { _, holder, _ ->
                            holder.binding.btnCheckBox.visibility = View.GONE
                            holder.binding.textAmount.visibility = View.GONE
                        }
                add(model)
            }
        }
    }


    private fun showOttApps() {
        val pApps = packageModel?.meta?.apps ?: listOf()
        // Only cached menu items whose id appears in the package's meta.apps are shown.
        val apps = CacheManager.shared.menuItems?.filter { it.id in pApps } ?: listOf()

        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 4)
        binding?.recyclerView?.withModels {
            apps.forEach { app ->
                val model =
                    MenuContentModelHolder_()
                        .id("channel-${app.id}")
                        .menuContentModel(app)
                        .onBind { _, holder, _ ->
                            (holder.binding.imageChannelIcon.layoutParams as? ConstraintLayout.LayoutParams)
                                ?.dimensionRatio = "h,1:1"
                        }
                add(model)
            }
        }
    }

    // 90% of the default sheet height
    override fun getHeight(): Int {
        // Integer arithmetic drops the remainder of the reduction: 1000 gives 1000 - 100 = 900,
        // and 1005 gives 1005 - 100 = 905.
        return super.getHeight() - super.getHeight() * 10 / 100
    }


}
