package com.syveria.ott.sdk.ui.subscription

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.ChannelModel
import com.syveria.android.sdk.api.model.SubscriptionPackage
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.responses.WalletCreateRequest
import com.syveria.android.sdk.api.responses.WalletCreateResponse
import com.syveria.android.sdk.extentions.toCommaList
import com.syveria.ott.sdk.currency
import com.syveria.ott.sdk.databinding.ShopCartFragmentBinding
import com.syveria.ott.sdk.dialog
import com.syveria.ott.sdk.holders.CartChannelModelHolder_
import com.syveria.ott.sdk.holders.CartPackageModelHolder_
import java.math.BigDecimal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import syveria.resources.extentions.setLoading
import timber.log.Timber

class ShopCartFragment : Fragment() {
    /**
     * Null until onCreateView; every use goes through ?., so calls made while there is no view do
     * nothing.
     */
    private var _binding: ShopCartFragmentBinding? = null

    /**
     * Reassigned from the arguments on each model build; null when the argument is missing.
     */
    private var packages: ArrayList<SubscriptionPackage>? = null
    private var channels: ArrayList<ChannelModel>? = null

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment starts, as the Activity Result API requires. Only RESULT_OK is handled; any
     * other result code, including a cancelled payment, shows nothing.
     */
    val paymentActivityResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Timber.d("result ${result.data?.getStringExtra("Status")}")
                // The returned "Status" extra is shown as is, or NO_STATUS when it is absent; the
                // dialog's callback ignores its argument.
                context?.let { it.dialog(result.data?.getStringExtra("Status") ?: "NO_STATUS") { ok -> } }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        _binding = ShopCartFragmentBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    /**
     * Sets the action bar title every time the fragment resumes, and only when the host is an
     * AppCompatActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle("My Cart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        // The withModels block runs on each model build, so the argument lists are read again and
        // both fields are reassigned every time.
        _binding?.recyclerView?.withModels {
            // API 33 and above use the typed getParcelableArrayList overload; older versions use
            // the untyped one.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                packages = arguments?.getParcelableArrayList("packages", SubscriptionPackage::class.java)
            } else {
                packages = arguments?.getParcelableArrayList("packages")
            }
            packages?.forEach { pack ->
                add(CartPackageModelHolder_().apply {
                    // The prefixes keep ids unique across both lists: a package and a channel that
                    // both have id 7 become package-7 and channel-7.
                    id("package-${pack.id}")
                    packageName(pack.name)
                    packageCode(pack.code)
                    packageAmount(pack.cost)
                    packageChecked(pack.isItemChecked)
                    // Cart rows are read-only, so the checkbox and indicator are hidden on every
                    // bind.
                    onBind { _, holder, _ ->
                        holder.binding.btnCheckBox.visibility = View.GONE
                        holder.binding.btnIndicator.visibility = View.GONE
                    }
                })
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                channels = arguments?.getParcelableArrayList("channels", ChannelModel::class.java)
            } else {
                channels = arguments?.getParcelableArrayList("channels")
            }
            channels?.forEach { chan ->
                add(CartChannelModelHolder_().apply {
                    id("channel-${chan.id}")
                    channelName(chan.channelName)
                    // For example, number 101 and format HD give "101 - HD".
                    channelCode("${chan.channelNumber} - ${chan.format}")
                    // A null price is passed on as null, not as the text "null".
                    channelPrice(chan.alaCartePrice?.toString())
                    channelChecked(chan.isItemChecked)
                    onBind { _, holder, _ ->
                        holder.binding.btnCheckBox.visibility = View.GONE
                    }
                })
            }
        }

        _binding?.btnCheckOut?.setOnClickListener {

            // Adds package costs and channel à-la-carte prices as whole numbers, and a null cost
            // or price counts as 0.
            var totalValue = 0L
            packages?.forEach {
                totalValue += it.cost?.toLong() ?: 0
            }
            channels?.forEach {
                totalValue += it.alaCartePrice?: 0
            }
            totalValue += 0L
            // The sum is scaled by 100 with its cents kept: 199 + 250 = 449 gives 4.49, and 22800
            // gives 228.
            val total = BigDecimal.valueOf((totalValue) - 0L, 2).stripTrailingZeros()
            // An empty cart, or one whose items all cost 0, stops here, before the button shows
            // loading and before any request is made.
            if (total.signum() <= 0) return@setOnClickListener
            _binding?.btnCheckOut?.setLoading(true)

            // The extra map carries the package codes and the channel call letters, each joined by
            // toCommaList, or an empty string when a list is null.
            val body = WalletCreateRequest(
                amount = total.toPlainString(),
                type = "cart",
                sandbox = false,
                extra = mapOf(
                    "clientPlatform" to "ott",
                    "packages" to (packages?.map { it.code }?.toCommaList() ?: ""),
                    "channels" to (channels?.map { it.callLetters }?.toCommaList() ?: "")
                )
            )
            // Both onResponse and onFailure turn loading off first, so the button recovers however
            // the call ends.
            OmsManager.accountWalletCreate(body, object : Callback<WalletCreateResponse>
            {
                override fun onResponse(
                    call: Call<WalletCreateResponse>,
                    response: Response<WalletCreateResponse>
                ) {
                    _binding?.btnCheckOut?.setLoading(false)

                    // A successful status with an empty body does nothing further.
                    if (response.isSuccessful) {
                        // The payment amount is the same total sent in the request, and
                        // the trace number from the response becomes the UPI "tr" reference.
                        response.body()?.let { response ->
                            val uri =
                                Uri.Builder()
                                    .scheme("upi")
                                    .authority("pay")
                                    .appendQueryParameter(
                                        "pa",
                                        "merchant@examplebank"
                                    )
                                    .appendQueryParameter(
                                        "pn",
                                        "Example Networks Company"
                                    )
                                    .appendQueryParameter("mc", "YOUR_MERCHANT_CODE")
                                    .appendQueryParameter("tr", response.traceNumber.toString())
                                    .appendQueryParameter(
                                        "tn",
                                        "Monthly Subscription"
                                    )
                                    .appendQueryParameter("am", total.toPlainString())
                                    .appendQueryParameter("cu", "INR")
                                    .build()

                            // ACTION_VIEW on the upi URI hands the payment to whichever installed
                            // app handles that scheme.
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = uri
                            try {
                                paymentActivityResult.launch(intent)
                            } catch (e: Exception) {
                                // Any exception from launch, such as no app handling the intent,
                                // is printed and shown as a message in the error view.
                                e.printStackTrace()
                                errorView("GoogleUPI Payment app not found. Please install UPI Payment app.")
                            }

                        }
                    } else {
                        // The error body is read as a string and converted together with the HTTP
                        // code. If the body is missing or the conversion returns null, no message
                        // appears.
                        response.errorBody()?.string()?.toApiError(response.code())?.also { e ->
                            errorView(e.message)
                        }
                    }
                }

                override fun onFailure(call: Call<WalletCreateResponse>, t: Throwable) {
                    t.printStackTrace()
                    _binding?.btnCheckOut?.setLoading(false)
                    // The throwable is wrapped in ApiError so that its message can be shown.
                    errorView(ApiError(t).message)
                }

            })
        }
        // Fills the summary texts from the same packages and channels fields that the checkout
        // handler sums.
        refreshCartSummary()
    }

    /**
     * A null message hides the error text, and any other message, even an empty one, shows it.
     */
    fun errorView(message: String?) {
        if (message == null) {
            _binding?.textError?.visibility = View.GONE
        } else {
            _binding?.textError?.visibility = View.VISIBLE
            _binding?.textError?.text = message
        }
    }

    private fun refreshCartSummary() {
        // Discount and tax stay 0 in this method, so grandTotal always equals subTotal. For
        // example, items priced 199 and 250 show 449 for both, and the raw sum is passed to
        // currency.
        var subTotal = 0L
        var discount = 0L
        var tax = 0L
        var grandTotal = 0L

        packages?.forEach {
            subTotal += it.cost?.toLong() ?: 0
        }
        channels?.forEach {
            subTotal += it.alaCartePrice?: 0
        }
        grandTotal = subTotal + tax - discount

        // Each value is formatted with the configured currency symbol, or with no symbol when that
        // is null.
        _binding?.textSubtotal?.text = subTotal.currency(CacheManager.shared.omsConfiguration.currencySymbol ?: "")
        _binding?.textDiscount?.text = discount.currency(CacheManager.shared.omsConfiguration.currencySymbol ?: "")
        _binding?.textTax?.text = tax.currency(CacheManager.shared.omsConfiguration.currencySymbol ?: "")
        _binding?.textGrandTotal?.text = grandTotal.currency(CacheManager.shared.omsConfiguration.currencySymbol ?: "")
    }

}
