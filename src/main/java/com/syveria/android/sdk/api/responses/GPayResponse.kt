/*
 * Maps a Gson-parsed payment transaction reply. Amounts, times, ids and references stay raw
 * strings, while the QR data and the response code sit in nested classes. Every field is nullable,
 * so a key missing from the JSON leaves null.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.annotations.SerializedName

data class GPayResponse(
    @SerializedName("amount_tran") val amountTran: String?,
    @SerializedName("datetime_tran") val datetimeTran: String?,
    @SerializedName("footer") val footer: String?,
    @SerializedName("merchant_id") val merchantId: String?,
    @SerializedName("private_data") val privateData: PrivateData?,
    @SerializedName(value = "qr_owner ", alternate = ["qr_owner"]) val qrOwner: String?,
    @SerializedName("refnum") val refnum: String?,
    @SerializedName("resp_code") val respCode: RespCode?,
    @SerializedName("terminal_id") val terminalId: String?,
    @SerializedName("trace_number") val traceNumber: String?,
    @SerializedName("tran_type") val tranType: String?
) {
    data class PrivateData(
        @SerializedName("qrdata") val qrdata: String?
    )

    data class RespCode(
        @SerializedName("msg") val msg: String?,
        @SerializedName("rc") val rc: String?
    )
}
