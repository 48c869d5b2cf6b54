/*
 * Pairs an optional user wallet with an optional list of payment transactions.
 */
package com.syveria.android.sdk.api.responses

import com.syveria.android.sdk.api.model.PaymentTransaction
import com.syveria.android.sdk.api.model.UserWallet

data class WalletResponse(
        val wallet: UserWallet?,
        val data: List<PaymentTransaction>?
)
