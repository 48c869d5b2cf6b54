/*
 * Holds the shop screen's à la carte packages and channels as LiveData, together with a loading
 * flag. Construction starts a chained fetch: packages are requested first, and the channel request
 * starts only after the package callback returns, whether it succeeded or failed. The channel
 * callback is the only place that clears loading. The selection state lives on the items
 * themselves through isItemChecked. The toggle methods flip that flag and re-post the list, and
 * the cart methods read the checked items back.
 */
package com.syveria.ott.sdk.ui.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ChannelModel
import com.syveria.android.sdk.api.model.SubscriptionPackage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShopViewModel : ViewModel() {

    /**
     * Starts true so observers show progress until the channel request, the second in the chain,
     * finishes.
     */
    private val _loading = MutableLiveData(true)
    var loading: LiveData<Boolean> = _loading

    private val _alacarteChannels = MutableLiveData<List<ChannelModel>>()
    var alacarteChannels: LiveData<List<ChannelModel>> = _alacarteChannels

    private val _alacartePackages = MutableLiveData<List<SubscriptionPackage>>()
    var alacartePackages: LiveData<List<SubscriptionPackage>> = _alacartePackages

    init {
        fetchPackages()
    }

    private fun fetchPackages() {
        OmsManager.casPackages(object : Callback<List<SubscriptionPackage>> {
            override fun onResponse(
                call: Call<List<SubscriptionPackage>>,
                response: Response<List<SubscriptionPackage>>,
            ) {
                // A null body, for example from a non-success response, becomes an empty list, so
                // observers never receive null.
                val body = response.body() ?: emptyList()
                _alacartePackages.value = body
                // Runs on both success and failure so loading is always eventually cleared.
                fetchChannels()
            }

            override fun onFailure(call: Call<List<SubscriptionPackage>>, t: Throwable) {
                t.printStackTrace()
                fetchChannels()
            }
        })
    }

    private fun fetchChannels() {
        OmsManager.casChannels(object : Callback<List<ChannelModel>> {
            override fun onResponse(
                call: Call<List<ChannelModel>>,
                response: Response<List<ChannelModel>>,
            ) {
                val body = response.body() ?: emptyList()
                _alacarteChannels.value = body
                // Cleared only here and in onFailure below, after both requests have run.
                _loading.value = false
            }

            override fun onFailure(call: Call<List<ChannelModel>>, t: Throwable) {
                t.printStackTrace()
                _loading.value = false
            }
        })
    }

    /**
     * Flips isItemChecked on every item whose id matches, so duplicate ids toggle together. If
     * nothing is loaded yet, an empty list is posted.
     */
    fun togglePackageCheck(packageItem: SubscriptionPackage) {
        val list = alacartePackages.value ?: emptyList()

        list.forEach {
            if (it.id == packageItem.id) {
                it.isItemChecked = !it.isItemChecked
            }
        }
        // Re-posts the same list instance so observers are notified of the in-place flag change.
        _alacartePackages.value = list
    }

    fun toggleChannelCheck(channel: ChannelModel) {
        val list = alacarteChannels.value ?: emptyList()

        list.forEach {
            if (it.id == channel.id) {
                it.isItemChecked = !it.isItemChecked
            }
        }
        _alacarteChannels.value = list
    }

    fun cartPackages(): List<SubscriptionPackage> {
        return alacartePackages.value?.filter { it.isItemChecked } ?: emptyList()
    }

    fun cartChannels(): List<ChannelModel> {
        return alacarteChannels.value?.filter { it.isItemChecked } ?: emptyList()
    }

    /**
     * Elvis binds tighter than ||, so this reads as (packages ?: false) || (channels ?: false) and
     * is true if either list has a checked item.
     */
    fun hasItemOnCart(): Boolean {
        return alacartePackages.value?.any { it.isItemChecked } ?: false
                || alacarteChannels.value?.any { it.isItemChecked } ?: false
    }
}
