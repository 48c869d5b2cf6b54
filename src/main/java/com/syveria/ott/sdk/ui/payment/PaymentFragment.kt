/*
 * Shows the wallet screen and lets the user pick an amount to add. When the view is created it
 * requests the wallet passbook. The reply writes any returned wallet into the auth user and the
 * balance label, and fills the recycler view with transactions, an empty state or an error state.
 * The amount field starts at 1000, preset chips add their tagged value to it, and edits rewrite
 * the proceed button label. Proceeding parses the field as a Long and navigates to the confirm
 * screen with that amount.
 */
package com.syveria.ott.sdk.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.syveria.android.sdk.AuthManager
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.UserWallet
import com.syveria.android.sdk.api.model.toApiError
import com.syveria.android.sdk.api.responses.WalletResponse
import com.syveria.android.sdk.utils.KeyboardHelper
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.PaymentFragmentBinding
import com.syveria.ott.sdk.ui.common.emptyStateHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID

class PaymentFragment : Fragment() {

    /**
     * Set in onCreateView; every use goes through safe calls, so a null binding just skips that
     * view update.
     */
    private var _binding: PaymentFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PaymentFragmentBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        // The request is asynchronous; its callback only reaches the screen through the binding,
        // which it reads when the reply arrives.
        fetchPaymentTransaction()
        _binding?.recyclerView?.layoutManager = context?.let { LinearLayoutManager(it) }

        _binding?.btnProceedWallet?.setOnClickListener {
            // An empty, non-numeric or out-of-range entry makes toLongOrNull return null and the
            // click does nothing; "1000" is sent as 1000L.
            val addWalletAmount = _binding?.inputWalletAmount?.text?.toString()?.toLongOrNull() ?: return@setOnClickListener
            findNavController().navigate(
                PaymentFragmentDirections.actionNavPaymentToNavPaymentConfirm(addWalletAmount)
            )
        }

        // Tapping the root view calls active with make=false, which hides the keyboard without
        // forcing and takes focus off the amount field.
        view?.setOnClickListener {
            active(activity,false)
        }

        // Shows the cached balance at once; a successful passbook reply later overwrites it.
        AuthManager.getAuthUser()?.let {
            refreshWallet(it.userWallet)
        }
        _binding?.textSymbol?.text = CacheManager.shared.omsConfiguration.currencySymbol

        // The default amount and the button label are set separately because the typing listener
        // is registered only after this line.
        _binding?.inputWalletAmount?.setText("1000")
        _binding?.btnProceedWallet?.text = getString(R.string.payment_proceed_to_add_money,"${CacheManager.shared.omsConfiguration.currencySymbol}1000")
        _binding?.inputWalletAmount?.setOnTypingModified { editText, typing ->
            _binding?.btnProceedWallet?.text = getString(R.string.payment_proceed_to_add_money, "${CacheManager.shared.omsConfiguration.currencySymbol}${editText.text}")
        }
        val onClickListener = View.OnClickListener {
            // Each chip's tag holds its amount, and a tag that is not an integer is ignored; with
            // 1000 in the field, tapping a chip tagged 250 gives 1250, while an empty field just
            // becomes 250.
            val selectedAmount = it.tag.toString().toIntOrNull()
            if (selectedAmount != null) {
                active(activity, false)
                val prevValue = _binding?.inputWalletAmount?.text.toString().toIntOrNull()
                if (prevValue != null) {
                    _binding?.inputWalletAmount?.setText((selectedAmount+prevValue).toString())
                } else {
                    _binding?.inputWalletAmount?.setText(selectedAmount.toString())
                }
            }
        }

        _binding?.amount100?.setOnClickListener(onClickListener)
        _binding?.amount250?.setOnClickListener(onClickListener)
        _binding?.amount500?.setOnClickListener(onClickListener)
        _binding?.amount1000?.setOnClickListener(onClickListener)
        _binding?.amount2000?.setOnClickListener(onClickListener)
    }

    /**
     * make defaults to true and is passed as the keyboard helper's force flag; focus is cleared
     * only when make is false.
     */
    private fun active(activity: FragmentActivity?, make:Boolean = true) {
        KeyboardHelper().hideKeyboard(context = activity, force = make)
        if (!make) {
            _binding?.inputWalletAmount?.clearFocus()
        }
    }

    private fun refreshWallet(userWallet: UserWallet?) {
        // The label reads symbol, space, balance; a null symbol or wallet is appended as the text
        // "null".
        _binding?.textWalletBalance?.text = buildString {
            append(CacheManager.shared.omsConfiguration?.currencySymbol)
            append(' ')
            append(userWallet?.balance_float)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Method used to call wallet data
     *
     * -- Note : --
     * wallet data include balance and user transaction
     */
    private fun fetchPaymentTransaction() {
        OmsManager.accountWalletPassbook(object : Callback<WalletResponse> {
            override fun onResponse(
                call: Call<WalletResponse>,
                response: Response<WalletResponse>
            ) {
                if (response.isSuccessful) {
                    // A missing body or missing data list becomes empty, which takes the
                    // empty-state branch below.
                    val transitions = response.body()?.data ?: emptyList()

                    // Update Wallet data into auth user object
                    if (response.body()?.wallet != null) {
                        val wallet = response.body()?.wallet
                        if (wallet != null) {
                            // The wallet is stored and the label refreshed only when an auth user
                            // exists; otherwise the balance label keeps its earlier value.
                            AuthManager.getAuthUser()?.let {
                                it.userWallet = wallet
                                AuthManager.setAuthUser(it)
                                refreshWallet(wallet)
                            }
                        }
                    }

                    if (transitions.isEmpty()) {
                        _binding?.recyclerView?.withModels {
                            emptyStateHolder {
                                // A new random id is generated on every build, so this holder's id
                                // differs from any earlier one.
                                id(UUID.randomUUID().toString())
                                emptyStateData(
                                    EmptyStateData(
                                        title = "No Transactions",
                                        message = "Your wallet transaction will display here.",
                                        state = EmptyStateEnum.EMPTY_STATE
                                    )
                                )
                            }
                        }
                    } else {
                        _binding?.recyclerView?.withModels {
                            transitions.forEach { data ->
                                paymentTransactionModelHolder {
                                    // Row ids are derived from the transaction id, so the same
                                    // transaction keeps the same id across builds.
                                    id("transition_${data.id}")
                                    paymentTransaction(data)
                                }
                            }
                        }
                    }

                } else {
                    // The error body is parsed together with the status code; with no error body
                    // apiError is null and the state shows null title and message.
                    val apiError: ApiError? = response.errorBody()?.string()?.toApiError(response.code())
                    _binding?.recyclerView?.withModels {
                        emptyStateHolder {
                            id(UUID.randomUUID().toString())
                            emptyStateData(
                                EmptyStateData(
                                    title = apiError?.title, message = apiError?.message,
                                    state = EmptyStateEnum.EMPTY_STATE
                                )
                            )
                        }
                    }
                }
            }

            // A network failure only prints the stack trace; the list and balance keep whatever
            // they last showed.
            override fun onFailure(call: Call<WalletResponse>, t: Throwable) {
                t.printStackTrace()
            }

        })
    }
}
