/*
 * A payment partner parsed from JSON; only id is required, and the other fields default to null.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

data class PaymentPartners(
    val id: Int,
    @SerializedName("name") val name: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("provider_logo") val providerLogo: String? = null
)
