/*
 * Gson target for a voucher's nested data, holding nullable from and message strings.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

data class VoucherData(

  @SerializedName("from")
  var from: String?,

  @SerializedName("message")
  var message: String?

)
