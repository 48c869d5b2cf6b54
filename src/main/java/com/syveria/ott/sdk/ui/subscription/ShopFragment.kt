/*
 * Shows a shop screen with a packages tab and a channels tab that share one recycler view, and
 * each tab selection rebuilds that list from the view model's current value. Tapping a row toggles
 * its checked state in the view model and then redraws the same list. The cart button is enabled
 * only while the view model reports a checked item, and it navigates to the cart destination with
 * the checked packages and channels. Only the packages data is observed, while channels are read
 * on demand when their tab is chosen.
 */
package com.syveria.ott.sdk.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.syveria.android.sdk.api.model.ChannelModel
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.SubscriptionPackage
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.SubscriptionFragmentBinding
import com.syveria.ott.sdk.holders.cartChannelModelHolder
import com.syveria.ott.sdk.holders.cartPackageModelHolder
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import com.syveria.ott.sdk.ui.common.emptyStateHolder
import timber.log.Timber
import java.io.Serializable
import java.util.UUID

class ShopFragment : Fragment(), ListItemClickListener {

    /**
     * Non-null accessor that throws if it is read while _binding is null, so it is only usable
     * after onCreateView has assigned it.
     */
    private val binding get() = _binding!!
    private var _binding: SubscriptionFragmentBinding? = null
    /**
     * Assigned in onCreateView, so any method that touches it before then throws because it is
     * lateinit.
     */
    lateinit var shopViewModel: ShopViewModel

    /*
    * onCreateView()
    * */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // initializing the view model
        shopViewModel = ViewModelProvider(this)[ShopViewModel::class.java]

        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = SubscriptionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /*
    * onViewCreated()
    * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tabs are added before the listener is registered, so selecting the first tab does
        // not call refreshPackages, and the first list comes from the observer instead.
        setupUi()
        viewModelObserver()
    }

    /*
    * onResume()
    * */
    override fun onResume() {
        super.onResume()

        // setting action bar title
        (activity as? AppCompatActivity)?.supportActionBar?.let {
            // Set on every resume so the title is restored when returning from the cart or other
            // destinations.
            it.title = "Alacarte"
        }
    }

    /*
    * setupUi()
    * */
    private fun setupUi() {

        // Tabs
        _binding?.let {
            // Tab order matters because the listener maps position 0 to packages and position 1 to
            // channels.
            it.tabLayout.newTab().apply { text = getString(R.string.tab_packages) }
                .let { tab -> it.tabLayout.addTab(tab) }

            it.tabLayout.newTab().apply { text = getString(R.string.tab_channels) }
                .let { tab -> it.tabLayout.addTab(tab) }
        }

        // Sets the button's starting state from whatever the view model already holds as checked.
        enableDisableCartButton()

        // tab on click listener
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Timber.v("Tab Changed: ${tab?.position}")
                // Any position other than 0 or 1 leaves the list unchanged.
                if(tab?.position == 0) {
                    refreshPackages()
                } else if(tab?.position == 1) {
                    refreshChannels()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        // Copies both cart lists into ArrayList because putParcelableArrayList requires that type,
        // and the cart reads them back under the keys "packages" and "channels".
        binding.btnAddToCart.setOnClickListener {
            findNavController().navigate(R.id.nav_shop_cart, Bundle().apply {
                putParcelableArrayList("packages", shopViewModel.cartPackages().toCollection(ArrayList()))
                putParcelableArrayList("channels", shopViewModel.cartChannels().toCollection(ArrayList()))
            })
        }
    }

    /*
    * refreshPackages()
    * */
    fun refreshPackages() {
        // A null value, meaning nothing has been loaded yet, is shown as the empty state rather
        // than skipped.
        val data = shopViewModel.alacartePackages.value
        data?.let {
            loadPackages(it)
        } ?: loadPackages(arrayListOf())
        enableDisableCartButton()
    }


    /*
    * refreshChannels()
    * */
    fun refreshChannels() {
        val data = shopViewModel.alacarteChannels.value
        data?.let {
            loadChannels(it)
        } ?: loadChannels(arrayListOf())
        enableDisableCartButton()
    }

    /*
    * viewModelObserver()
    * */
    private fun viewModelObserver() {
        // Tied to viewLifecycleOwner, so each emission reloads the packages list and re-checks the
        // button only while the view exists.
        shopViewModel.alacartePackages.observe(viewLifecycleOwner) {
            loadPackages(it)
            enableDisableCartButton()
        }
    }

    /*
    * enableDisableCartButton()
    * */
    private fun enableDisableCartButton() {
        // A disabled button is drawn at half opacity so it visibly differs from the enabled one at
        // full opacity.
        if (shopViewModel.hasItemOnCart()) {
            binding.btnAddToCart.isEnabled = true
            binding.btnAddToCart.alpha = 1f
        } else {
            binding.btnAddToCart.isEnabled = false
            binding.btnAddToCart.alpha = 0.5f
        }
    }

    /*
    * loadPackages()
    * */
    private fun loadPackages(packages: List<SubscriptionPackage>) {
        if(packages.isEmpty()) {
            // withModels replaces every model in the list, so the empty state fully replaces any
            // previous rows.
            _binding?.recyclerView?.withModels {
                val emptyStateData = EmptyStateData(
                    state = EmptyStateEnum.EMPTY_STATE,
                    title = "No packages",
                    message = "No packages data was found. Please try again later."
                )

                emptyStateHolder {
                    // A fresh random id is generated on every rebuild, so the empty-state row
                    // never keeps the same id.
                    id(UUID.randomUUID().toString())
                    emptyStateData(emptyStateData)
                }
            }
        } else {
            _binding?.recyclerView?.withModels {
                packages.forEachIndexed { _, sp ->
                    cartPackageModelHolder {
                        // The "package-" prefix keeps these ids apart from the "channel-" ids
                        // built by loadChannels.
                        id("package-${sp.id}")
                        packageName(sp.name)
                        packageCode(sp.code)
                        packageAmount(sp.cost)
                        packageChecked(sp.isItemChecked)
                        // Listeners are set at bind time and capture this build's sp. After a
                        // toggle, refreshPackages rebuilds the list so that the checkbox and the
                        // cart button reflect the new state.
                        onBind { model, view, position ->
                            view.binding.root.setOnClickListener {
                                shopViewModel.togglePackageCheck(sp)
                                refreshPackages()
                            }

                            view.binding.btnIndicator.setOnClickListener {
                                // A new dialog is created on every tap and shown through
                                // childFragmentManager, so it belongs to this fragment.
                                val dialog: PackageDetailDialog = PackageDetailDialog()
                                dialog.packageModel = sp
                                dialog.show(childFragmentManager, "PackageDetailDialog")
                            }
                        }
                    }
                }
            }
        }
    }

    /*
    * loadChannels()
    * */
    private fun loadChannels(channels: List<ChannelModel>) {
        if(channels.isEmpty()) {
            _binding?.recyclerView?.withModels {
                val emptyStateData = EmptyStateData(
                    state = EmptyStateEnum.EMPTY_STATE,
                    title = "No channels",
                    message = "No channels data was found. Please try again later."
                )

                emptyStateHolder {
                    id(UUID.randomUUID().toString())
                    emptyStateData(emptyStateData)
                }
            }
        } else {
            _binding?.recyclerView?.withModels {
                channels.forEachIndexed { index, model ->
                    cartChannelModelHolder {
                        id("channel-${model.id}")
                        channelName(model.channelName)
                        // Joins number and format, so 101 and "HD" become "101 - HD".
                        channelCode("${model.channelNumber} - ${model.format}")
                        // A null alaCartePrice is passed on as null instead of the text "null".
                        channelPrice(model.alaCartePrice?.toString())
                        channelChecked(model.isItemChecked)
                        onBind { _, view, _ ->
                            view.binding.root.setOnClickListener {
                                shopViewModel.toggleChannelCheck(model)
                                refreshChannels()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Serializable holder for an item type plus one channel and one package. Both of these default
     * to new instances, so they are never null.
     */
    class MyCartModel : Serializable {
        var itemType: Int? = null
        var channelModel: ChannelModel = ChannelModel()
        var packageModel: SubscriptionPackage = SubscriptionPackage()
    }
}
