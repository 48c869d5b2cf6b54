/*
 * Sign-in body pairing a voucher_code with an x_syveria_id and a Gson device object.
 */
package com.syveria.android.sdk.api.requests

import com.google.gson.JsonObject

data class SignInVoucherRequest(
        val x_syveria_id: String,
        val voucher_code: String,
        val device: JsonObject,
)
