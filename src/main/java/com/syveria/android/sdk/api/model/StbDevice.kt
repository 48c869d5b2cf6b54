/*
 * Holds a device record that Gson fills from the annotated JSON keys: dates, usage counts, status,
 * à la carte lists, region and meta.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * There is no no-argument constructor, so Gson may bypass the Kotlin defaults, and a missing key
 * can still leave a non-null property null.
 */
data class StbDevice(
    @SerializedName("id") var id: Int,
    @SerializedName("activation_date") var activationDate: String,
    @SerializedName("deactivation_date") var deactivationDate: String,
    @SerializedName("signature") var signature: String?,
    @SerializedName("max_devices") var maxDevices: Int,
    @SerializedName("devices_in_usages") var devicesInUsages: Int,
    @SerializedName("status") var status: Boolean,
    @SerializedName("alacarte_packages") var alacartePackages: List<AlacartePackage>? = null,
    @SerializedName("alacarte_channels") var alacarteChannels: List<AlacarteChannel>? = null,
    @SerializedName("geo_region") var geoRegion: GeoRegion? = null,
    @SerializedName("meta") var stbMeta: StbDeviceMeta? = null
)
