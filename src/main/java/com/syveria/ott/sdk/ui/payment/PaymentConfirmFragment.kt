/*
 * Shows a wallet top-up confirmation: once the view exists it fills in the signed-in user's
 * details, then asks OmsManager to create a wallet transaction for the amount passed in the
 * navigation arguments. When the response succeeds, it shows the returned amount, VAT, platform
 * fee and grand total, and wires the pay button to open the barcode screen with the total, trace
 * number and product code. An error response or a network failure shows a message in the error
 * label instead. All view access goes through the nullable binding, so callbacks that arrive while
 * no binding is set leave the screen untouched.
 */
package com.syveria.ott.sdk.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.syveria.android.sdk.AuthManager
import com.syveria.android.sdk.priceDecimalFormat
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.responses.WalletCreateRequest
import com.syveria.android.sdk.api.responses.WalletCreateResponse
import com.syveria.ott.sdk.databinding.PaymentConfirmFragmentBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentConfirmFragment : Fragment() {

    private val args: PaymentConfirmFragmentArgs by navArgs()
    private var _binding: PaymentConfirmFragmentBinding? = null
    /**
     * Nullable on purpose: every view access below uses safe calls, so a null binding turns UI
     * updates into no-ops instead of crashes.
     */
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = PaymentConfirmFragmentBinding.inflate(inflater, container, false)
        return binding?.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // User information
        val user = AuthManager.getAuthUser()
        // With no signed-in user, the three customer fields keep whatever the layout defines.
        if (user != null) {
            binding?.textCustomerName?.text = user.name
            binding?.textCustomerMobile?.text = user.mobile_no
            binding?.textCustomerEmail?.text = user.email
        }

        // Runs on every onViewCreated, so each recreation of the view sends a fresh wallet-create
        // request.
        walletCreateRequest()
    }

    private fun walletCreateRequest() {
        // The Long amount is sent as its decimal string, e.g. 1500L becomes "1500".
        val request = WalletCreateRequest(
            amount = args.amount.toString(),
            type = "add_to_wallet",
            sandbox = false,
            extra = mapOf("clientPlatform" to "ott")
        )

        OmsManager.accountWalletCreate(request, object : Callback<WalletCreateResponse> {
            override fun onResponse(call: Call<WalletCreateResponse>, response: Response<WalletCreateResponse>) {
                // The indicator is hidden for any HTTP response, successful or not, before the
                // status is checked.
                binding?.loadingIndicator?.root?.isVisible = false
                if (response.isSuccessful) {
                    binding?.actionLayout?.isVisible = true
                    // If the body or a field is null, the safe-call chain yields null and the text
                    // view is set to empty.
                    binding?.textAmount?.text = response.body()?.amount?.toString()?.priceDecimalFormat(true)
                    binding?.textVatFee?.text = response.body()?.vatFees?.toString()?.priceDecimalFormat(true)
                    binding?.textPlatformFee?.text = response.body()?.platformFees?.toString()?.priceDecimalFormat(true)
                    binding?.textTotal?.text = response.body()?.grandTotal?.toString()?.priceDecimalFormat(true)

                    // The pay button only gets a click listener on a successful response with a
                    // body, so tapping it earlier does nothing.
                    response.body()?.let { body ->
                        body.grandTotal.let { total ->
                            binding?.btnPay?.setOnClickListener {
                                findNavController().navigate(
                                    PaymentConfirmFragmentDirections.actionNavPaymentConfirmToNavPaymentBarcode(
                                        "GPay",
                                        total,
                                        response.body()?.traceNumber ?: 0L,
                                        response.body()?.productCode ?: 0L,
                                        "Scan the barcode using GPay mobile to finish payment and it will auto deposit amount to your wallet.",
                                        "1. Download GPay Mobile App from Google Play Store.\n" +
                                                "2. Login to GPay mobile app.\n" +
                                                "3. Scan the QRCode to finish payment.\n" +
                                                "4. Once payment completed, Click continue button."
                                    )
                                )
                            }
                        }
                    }

                } else {
                    // The error label is only updated when the error body can be read and
                    // converted to an ApiError; otherwise the screen shows neither totals nor an
                    // error.
                    response.errorBody()?.string()?.toApiError(response.code())?.let { error ->
                        errorView(error.message)
                    }
                }
            }

            // Called for transport failures, where no HTTP response exists, so the message comes
            // from wrapping the Throwable in ApiError.
            override fun onFailure(call: Call<WalletCreateResponse>, t: Throwable) {
                t.printStackTrace()
                binding?.loadingIndicator?.root?.isVisible = false
                errorView(ApiError(t).message)
            }
        })

    }

    /**
     * A null message hides the label, which also clears an error shown earlier.
     */
    private fun errorView(message: String?) {
        if (message != null) {
            binding?.textError?.isVisible = true
            binding?.textError?.text = message
        } else {
            binding?.textError?.isVisible = false

        }
    }

}
