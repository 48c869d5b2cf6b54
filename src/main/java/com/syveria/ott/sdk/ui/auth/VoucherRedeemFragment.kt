/*
 * Lets the user enter a voucher code, redeem it through the API and see a success or error message
 * below the form. Submit calls redeemVoucher, which clears both messages, puts the button into its
 * loading state and sends the typed code. The callback ends the loading state and then takes one
 * of three paths. On success it empties the input and shows the server message. On an HTTP error
 * it shows the message parsed from the error body. On a transport failure it shows a localized
 * network error. successView and errorView follow one rule: null hides their text view, and
 * non-null shows it with that text.
 */
package com.syveria.ott.sdk.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.syveria.android.sdk.R
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.VoucherData
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.requests.VoucherRedeemRequest
import com.syveria.ott.sdk.databinding.VoucherRedeemFragmentBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import syveria.resources.extentions.setLoading

class VoucherRedeemFragment : Fragment() {

    private var binding: VoucherRedeemFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VoucherRedeemFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.btnSubmit?.setOnClickListener {
            redeemVoucher()
        }

    }

    private fun redeemVoucher() {
        // Both messages are hidden first, so only the outcome of the latest submit stays visible.
        successView(null)
        errorView(null)
        binding?.btnSubmit?.setLoading(true)

        // An unbound or empty input gives an empty code, and that empty code is still sent.
        val code = binding?.inputVoucherCode?.text?.toString() ?: ""
        val request = VoucherRedeemRequest(code)

        OmsManager.v7VoucherRedeem(request, object: Callback<VoucherData> {
            override fun onResponse(call: Call<VoucherData>, response: Response<VoucherData>) {
                binding?.btnSubmit?.setLoading(false)
                if (response.isSuccessful) {
                    binding?.inputVoucherCode?.setText("")
                    // When the body or its message is null, successView hides the success text, so
                    // a successful redeem then shows only the cleared input.
                    successView(response.body()?.message)
                } else {
                    binding?.btnSubmit?.setLoading(false)
                    // When any step of reading or parsing the error body yields null, errorView
                    // gets null and the error text stays hidden.
                    errorView(response.errorBody()?.string()?.toApiError()?.message)
                }
            }

            override fun onFailure(call: Call<VoucherData>, t: Throwable) {
                binding?.btnSubmit?.setLoading(false)
                // Once the fragment has no context this gives null, which hides the error text
                // instead of showing it.
                errorView(context?.getString(R.string.network_error_summary))
            }
        })

    }

    private fun errorView(message: String?) {
        // Returns early when the view is not bound, so no message is shown or hidden.
        if (binding?.textError == null) {
            return
        }
        if (message != null) {
            binding?.textError?.isVisible = true
            binding?.textError?.text = message
        } else {
            binding?.textError?.isGone = true
        }
    }

    private fun successView(message: String?) {
        // Same guard as errorView, applied to the success text.
        if (binding?.textSuccess == null) {
            return
        }
        if (message != null) {
            binding?.textSuccess?.isVisible = true
            binding?.textSuccess?.text = message
        } else {
            binding?.textSuccess?.isGone = true
        }
    }

}
