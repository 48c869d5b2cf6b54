/*
 * Gson-mapped ad settings; each field is nullable, so absent JSON keys leave it null.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.annotations.SerializedName

data class AdConfig(
    @SerializedName("ad_uuid")
    var adUuid: String?,

    @SerializedName("ad_media_types")
    var adMimeTypes: String?,

    @SerializedName("uppercase")
    var uppercase: Int?

)
