/*
 * Plain Gson target for a voucher record. Every field is nullable, so keys missing from the JSON
 * stay null. Dates are kept as raw strings, and the nested data object maps to VoucherData.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

class Voucher {
    @SerializedName("type")
    var type : String? = null

    @SerializedName("code")
    var code : String? = null

    @SerializedName("valid_from")
    var validFrom : String? = null

    @SerializedName("valid_to")
    var validTo : String? = null


    @SerializedName("max_redeems")
    var maxRedeems : Int? = null

    @SerializedName("is_active")
    var isActive : Boolean? = null

    @SerializedName("data")
    var voucherData : VoucherData? = null

    @SerializedName("id")
    var id : Int? = null

    @SerializedName("name")
    var name : String? = null

    @SerializedName("created_at")
    var createdAt : String? = null

}
