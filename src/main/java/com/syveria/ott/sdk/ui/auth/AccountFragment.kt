/*
 * Shows the signed-in account as a three-row list: a header, a row of tabs, and a content row
 * whose data depends on the chosen tab. Once the view is created, it waits briefly, attaches the
 * adapter from AccountController, and then requests the account through a Retrofit callback. The
 * response is kept in a field, the rows are rebuilt into items, and the packages tab is selected,
 * which fills the content row and hands items to the controller. Later tab presses edit that same
 * content row in place and resubmit the list.
 */
package com.syveria.ott.sdk.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.AuthUser
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.FragmentAccountBinding
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class AccountFragment : Fragment(), ListItemClickListener {
    private var _binding: FragmentAccountBinding? = null
    private var controller: AccountController? = null
    private var account: AuthUser? = null
    /**
     * Rows handed to the controller. They are rebuilt on each response and edited in place by tab
     * presses, so the content row stays the same object between setData calls.
     */
    val items: MutableList<AccountDataItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the fragment's lifecycle scope, so setup and fetch are cancelled if the fragment
        // is destroyed before the delay ends.
        lifecycleScope.launch {
            // Delay execution for 450 milliseconds
            delay(450)
            // Set up the list, then load the account
            setupUi()
            fetchAccountDetail()
        }
    }

    private fun setupUi() {
        val manager = context?.let { LinearLayoutManager(it) }
        _binding?.recyclerView?.layoutManager = manager
        // The controller gets this fragment as its ListItemClickListener, which is how tab presses
        // reach onAccountTabPressed.
        controller = AccountController(this)
        _binding?.recyclerView?.layoutManager = manager
        _binding?.recyclerView?.adapter = controller?.adapter
    }

    private fun fetchAccountDetail() {
        OmsManager.account(object : Callback<AuthUser> {
            override fun onResponse(call: Call<AuthUser>, response: Response<AuthUser>) {
                // Stored even when the body is null, as Retrofit gives for an error status. The
                // tab handlers then find no packages or channels and show empty states.
                account = response.body()
                // getString below needs an attached fragment, so the callback stops here once the
                // fragment has left its activity; the account is still kept.
                if (!isAdded) return
                setAdapterData()
            }

            override fun onFailure(call: Call<AuthUser>, t: Throwable) {
                t.printStackTrace()
            }

        })
    }
    private fun setAdapterData() {
        // Cleared first so that a repeated response replaces the three rows instead of appending
        // to them.
        items.clear()
        // Each uuid is a name-based UUID built from the row type's value, so the same row gets the
        // same id on every rebuild.
        items.add(
            AccountDataItem(
                type = ListItemType.ACCOUNT_CONTROLLER_HEADER,
                uuid = UUID.nameUUIDFromBytes("${ListItemType.ACCOUNT_CONTROLLER_HEADER.value}".toByteArray()).toString(),
                account = account
            )
        )
        // mapOf keeps insertion order, so iteration runs packages, channels, services, and only
        // packages is flagged true.
        val accountTabs = mapOf(
            getString(R.string.tab_packages) to true,
            getString(R.string.tab_channels) to false,
            getString(R.string.tab_services) to false,
        )
        items.add(
            AccountDataItem(
                type =  ListItemType.ACCOUNT_CONTROLLER_TABS,
                uuid = UUID.nameUUIDFromBytes("${ListItemType.ACCOUNT_CONTROLLER_TABS.value}".toByteArray()).toString(),
                tabs = accountTabs
            )
        )
        items.add(
            AccountDataItem(
                type =  ListItemType.ACCOUNT_CONTROLLER_TAB_CONTENT,
                uuid = UUID.nameUUIDFromBytes("${ListItemType.ACCOUNT_CONTROLLER_TAB_CONTENT.value}".toByteArray()).toString(),
                alacartePackages = account?.stbDevice?.alacartePackages
            )
        )

        // Lowercased to match the comparison in onAccountTabPressed. This sets the content row's
        // empty state and makes the first setData call.
        onAccountTabPressed(getString(R.string.tab_packages).lowercase())
    }

    override fun onAccountTabPressed(tab: String) {
        super.onAccountTabPressed(tab)
        Timber.v(tab)
        // Tab names are compared to lowercased string resources, and a name matching none of the
        // three changes nothing and skips setData. If items is still empty, find yields null and
        // the empty list is passed on anyway.
        if(tab == context?.getString(R.string.tab_packages)?.lowercase()) {
            items.find { it.type == ListItemType.ACCOUNT_CONTROLLER_TAB_CONTENT }?.apply {
                alacarteServices = null
                alacartePackages = this@AccountFragment.account?.stbDevice?.alacartePackages
                alacarteChannels = null
                // The empty state is set when the account, its device or its package list is null
                // or empty. Otherwise it is cleared to null.
                emptyStateData = if(this@AccountFragment.account?.stbDevice?.alacartePackages.isNullOrEmpty()) {
                    EmptyStateData(
                        17,
                        state = EmptyStateEnum.EMPTY_STATE,
                        resId = R.drawable.ic_empty_no_data,
                        title = getString(R.string.account_alacarte_no_packages),
                        message = getString(R.string.account_alacarte_no_packages_detail),
                    )
                } else null
            }
            controller?.setData(items)
            return
        }

        if(tab == context?.getString(R.string.tab_channels)?.lowercase()) {
            items.find {it.type == ListItemType.ACCOUNT_CONTROLLER_TAB_CONTENT }?.apply {
                alacarteServices = null
                alacartePackages = null
                alacarteChannels = this@AccountFragment.account?.stbDevice?.alacarteChannels
                emptyStateData = if(this@AccountFragment.account?.stbDevice?.alacarteChannels.isNullOrEmpty()) {
                    EmptyStateData(
                        17,
                        state = EmptyStateEnum.EMPTY_STATE,
                        resId = R.drawable.ic_empty_no_data,
                        title = getString(R.string.account_alacarte_no_channels),
                        message = getString(R.string.account_alacarte_no_channels_detail),
                    )
                } else null
            }
            controller?.setData(items)
            return
        }

        if(tab == context?.getString(R.string.tab_services)?.lowercase()) {
            items.find {it.type == ListItemType.ACCOUNT_CONTROLLER_TAB_CONTENT }?.apply {
                alacarteServices = null
                alacartePackages = null
                alacarteChannels = null
                // The services tab always shows this empty state, whatever the account holds.
                emptyStateData = EmptyStateData(
                    17,
                    state = EmptyStateEnum.EMPTY_STATE,
                    resId = R.drawable.ic_empty_no_data,
                    title = getString(R.string.account_no_services),
                    message = getString(R.string.account_no_services_detail),
                )
            }
            controller?.setData(items)
            return
        }
    }
}
