/*
 * Shows a payment QR code. When the view is created, the header and footer hints are filled from
 * the navigation arguments, and OmsManager.walletGPayBarcode is then asked for QR data keyed by
 * the trace number. A reply whose resp_code.rc is "0000" is encoded into a bitmap and reveals the
 * continue button, which navigates to the payment screen. Any other reply, or a failed call, shows
 * an error text instead. All view access goes through the nullable _binding that onCreateView
 * sets.
 */
package com.syveria.ott.sdk.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidmads.library.qrgenearator.QRGEncoder
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.JsonObject
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.PaymentBarcodeFragmentBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentBarcodeFragment : Fragment() {

    /**
     * Assigned in onCreateView, and every view access in this class uses safe calls on it.
     */
    private var _binding: PaymentBarcodeFragmentBinding? = null
    private val args: PaymentBarcodeFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PaymentBarcodeFragmentBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.textScanHeaderHint?.text = args.headerTitle
        _binding?.textScanFooterHint?.text = args.footerTitle
        _binding?.btnContinue?.setOnClickListener {
            findNavController().navigate(PaymentBarcodeFragmentDirections.actionNavPaymentBarcodeToNavPayment())
        }
        createQRCode()
    }

    /**
     * Shows the given message in textError, or hides textError when the message is null; the
     * failure callback passes ApiError(t).message here.
     */
    private fun errorView(message: String?) {
        message?.let {
            _binding?.textError?.run {
                visibility = View.VISIBLE
                text = message
            }
        } ?: apply {
            _binding?.textError?.visibility = View.GONE
        }
    }

    private fun createQRCode() {
        // The trace number is sent as its decimal string, so 123 becomes "123".
        OmsManager.walletGPayBarcode(args.traceNumber.toString(), object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                t.printStackTrace()
                errorView(ApiError(t).message)
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Read from body.resp_code.rc; a missing body or field gives null, which falls to
                // the error branch.
                val rc = response.body()?.get("resp_code")?.asJsonObject?.get("rc")?.asString
                // "0000" marks a successful response
                if (rc == "0000") {
                    val qrData = response.body()?.get("private_data")?.asJsonObject?.get("qrdata")?.asString
                    // Returns without drawing anything if the fragment has no context; otherwise
                    // the dimen resource, converted to whole pixels, is the size passed to
                    // QRGEncoder.
                    val dimension = context?.resources?.getDimension(R.dimen.dimen250dp)?.toInt() ?: return
                    val qrgEncoder = QRGEncoder(qrData, null, "TEXT_TYPE", dimension)
                    val qrBitmap = qrgEncoder.bitmap
                    _binding?.paymentQrImageView?.setImageBitmap(qrBitmap)
                    _binding?.btnContinue?.visibility = View.VISIBLE
                } else {
                    // The message comes from resp_code.msg, and a missing field sets the text to
                    // null.
                    if (_binding?.textError != null) {
                        val msg = response.body()?.get("resp_code")?.asJsonObject?.get("msg")?.asString
                        _binding?.textError?.text = msg
                    }
                    _binding?.textError?.visibility = View.VISIBLE
                    _binding?.btnContinue?.visibility = View.GONE
                }
            }
        })
    }
}
