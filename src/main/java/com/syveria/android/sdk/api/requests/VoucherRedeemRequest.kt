/*
 * Wraps one voucher code to redeem; its property name is its JSON key.
 */
package com.syveria.android.sdk.api.requests

data class VoucherRedeemRequest(
    val voucher_code: String
)
