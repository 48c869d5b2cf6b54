/*
 * Lists the signed-in account's linked devices, except the one in use, and lets the user log any
 * of them out. Once the view exists, setupUi prepares the RecyclerView and fetchData requests the
 * account's devices from OmsManager. The reply fills the list either with a single empty-state row
 * or with one row per device. A row's logout button opens a confirm dialog whose yes action calls
 * the logout endpoint, then ends the account session or refetches the list.
 */
package com.syveria.ott.sdk.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syveria.android.sdk.AuthManager
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.LinkDevice
import com.syveria.android.sdk.api.responses.BaseResponse
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.MydevicesFragmentBinding
import com.syveria.ott.sdk.extentions.divider
import com.syveria.ott.sdk.ui.common.EmptyStateHolderModel_
import com.syveria.ott.sdk.ui.common.MyDeviceModelHolder_
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MyDevicesFragment : Fragment() {

  /**
   * Set in onCreateView; the network callbacks read it through the nullable form so a reply that
   * arrives without a view does nothing.
   */
  private var _binding: MydevicesFragmentBinding? = null
  /**
   * Throws if used while _binding is null, so it is only touched from view lifecycle methods.
   */
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = MydevicesFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupUi()
    fetchData()
  }

  private fun setupUi() {
    // Gets no layout manager if the fragment has no context at this moment.
    binding.recyclerView.layoutManager = context?.let { LinearLayoutManager(it) }
    binding.recyclerView.divider()
  }

  fun fetchData() {
    // With no signed-in user the request is still sent, using an empty username.
    val username = AuthManager.getAuthUser()?.username ?: ""
    OmsManager.authAccountDevices(username, object : Callback<List<LinkDevice>> {
      override fun onResponse(
        call: Call<List<LinkDevice>>,
        response: Response<List<LinkDevice>>
      ) {
        val currentDeviceUUID = StoreKey.SYVERIA_DEVICE_ID.asString()

        // The device in use is left out of the list
        val dataList = response.body()?.filter { it.uuid != currentDeviceUUID } ?: emptyList()

        // The list is empty when the body is null or when every device matches the current one.
        // For example, a reply holding only this device shows the empty state.
        if (dataList.isEmpty()) {
          _binding?.recyclerView?.withModels {
            EmptyStateHolderModel_()
              .id("empty-state-data")
              .emptyStateData(
                EmptyStateData(
                  title = "No devices",
                  message = "Your registered active devices will appear here.",
                  resId = R.drawable.ic_empty_no_data,
                  state = EmptyStateEnum.EMPTY_STATE
                )
              ).addTo(this)
          }

          // Returning here keeps the device rows from being built over the empty-state row.
          return
        }

        // Each row's id comes from the device id, so every device keeps the same row identity
        // across refetches.
        _binding?.recyclerView?.withModels {
          dataList.forEach { device ->
            MyDeviceModelHolder_()
              .id("device-${device.id}")
              .model(device)
              .onBind { model, holder, _ ->
                holder.binding.btnLogout.setOnClickListener {
                  MaterialAlertDialogBuilder(
                    holder.binding.root.context,
                    R.style.AlertDialogTheme
                  )
                    .setTitle(getString(R.string.confirm))
                    .setMessage("Are you sure you want to logout this device?")
                    .setPositiveButton(
                      getString(R.string.locale_yes)
                    ) { _, _ ->
                      OmsManager.authAccountDeviceLogout(
                        username,
                        device.id.toString(),
                        object : Callback<BaseResponse> {
                          override fun onResponse(
                            call: Call<BaseResponse>,
                            response: Response<BaseResponse>
                          ) {
                            // Non-successful responses leave the list as it is.
                            if (response.isSuccessful) {
                              // Logging out the device in use ends the account session through the
                              // activity. Any other device triggers a refetch so its row
                              // disappears.
                              if (device.uuid == StoreKey.SYVERIA_DEVICE_ID.asString()) {
                                (activity as? DashboardActivity)?.logoutFromAccount()
                              } else {
                                // Qualified because plain this here would refer to the anonymous
                                // Callback.
                                this@MyDevicesFragment.fetchData()
                              }
                            }
                          }

                          override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                          }
                        }
                      )
                    }
                    .setNegativeButton(getString(R.string.locale_no), null)
                    .create().show()
                }
              }.addTo(this)
          }
        }
      }

      // A failed fetch leaves whatever rows are already shown.
      override fun onFailure(call: Call<List<LinkDevice>>, t: Throwable) {
      }
    })
  }
}
