/*
 * Carries a device's nested meta, mapped by Gson from snake_case JSON keys; several properties
 * keep those snake_case names.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null, and a missing id key may leave 0.
 */
data class StbDeviceMeta(
    @SerializedName("id")
    var id: Int,
    @SerializedName("device_type")
    var deviceType: String?,
    @SerializedName("version")
    var version: String?,
    @SerializedName("installation_name")
    var installation_name: String?,
    @SerializedName("installation_address")
    var installation_address: String?,
    @SerializedName("region_code")
    var region_code: String?,
    @SerializedName("region")
    var region: String?
)
