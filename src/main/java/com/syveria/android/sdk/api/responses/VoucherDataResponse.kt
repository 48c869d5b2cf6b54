/*
 * Adds a single voucher payload to the fields of the base response.
 */
package com.syveria.android.sdk.api.responses

import com.syveria.android.sdk.api.model.Voucher
import com.squareup.moshi.Json

class VoucherDataResponse : BaseResponse() {
    @Json(name = "data")
    var data: Voucher? = null
        /**
         * Other code can read data but not assign it, and it starts as null.
         */
        private set
}
