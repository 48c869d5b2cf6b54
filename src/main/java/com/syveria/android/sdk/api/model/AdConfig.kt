/*
 * Holds ad settings that Gson maps from JSON keys: an active switch, a host, enable flags for each
 * ad surface, home ad options and a VAST threshold.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only the three home ad options are non-null, with defaults of 8 seconds, false and false; every
 * other field is nullable.
 */
class AdConfig(
    @SerializedName("is_active")var isActive : Boolean?,
    @SerializedName("host")var host : String?,
    @SerializedName("enableHomeAd")var enableHomeAd : Boolean?,
    @SerializedName("homeAdRefreshRateSecs")var homeAdRefreshRateSecs : Int = 8,
    @SerializedName("homeAdAnalyticsCollection")var homeAdAnalyticsCollection : Boolean = false,
    @SerializedName("homeAdMute")var homeAdMute : Boolean = false,
    @SerializedName("enableChannelAd")var enableChannelAd : Boolean?,
    @SerializedName("adVastThreshold")var adVastThreshold : Int?,
    @SerializedName("enableVODAd")var enableVODAd : Boolean?,
    @SerializedName("enableCtvAd")var enableCtvAd : Boolean?
)
