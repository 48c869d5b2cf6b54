/*
 * Fetches the signed-in account's wallet passbook from the server and holds the test in pump until
 * the callback has stored the reply. A transport failure throws AssertionError from the callback.
 * A reply with no body leaves answer null, so the check fails, and a body without data gives an
 * empty list.
 */
package com.syveria.ott.sdk.ui.payment

import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.PaymentTransaction
import com.syveria.android.sdk.api.responses.WalletResponse
import com.tordario.pump
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The signed-in account's wallet passbook as the server now holds it, newest first. */
fun passbook(): List<PaymentTransaction> {
    var answer: WalletResponse? = null
    OmsManager.accountWalletPassbook(object : Callback<WalletResponse> {
        override fun onResponse(call: Call<WalletResponse>, response: Response<WalletResponse>) { answer = response.body() }
        override fun onFailure(call: Call<WalletResponse>, t: Throwable) = throw AssertionError(t)
    })
    check(pump { answer != null }) { "no passbook answer" }
    return answer!!.data.orEmpty()
}
