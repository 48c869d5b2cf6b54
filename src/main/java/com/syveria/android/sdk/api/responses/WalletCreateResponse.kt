/*
 * Reads a wallet creation result, mapping snake_case JSON keys to camelCase properties through
 * Gson.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Every value, including the fees and the grand total, is a non-null Long.
 */
data class WalletCreateResponse(
    @SerializedName("trace_number")
    val traceNumber: Long,
    @SerializedName("product_code")
    val productCode: Long,
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("grand_total")
    val grandTotal: Long,
    @SerializedName("platform_fees")
    val platformFees: Long,
    @SerializedName("vat_fees")
    val vatFees: Long
)
