/*
 * Holds list layout settings that Gson fills from JSON, matching each property by its
 * SerializedName key rather than its Kotlin name.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor. Any key
 * missing from the JSON therefore stays null, and readers must null-check each value before use.
 */
data class ListConfiguration(

    @SerializedName("cell_ratio")
    var cellRatio: String? = null,

    @SerializedName("layout_style")
    var layoutStyle: String? = null,

    @SerializedName("max_channel_limit")
    var maxChannelLimit: Int? = null,

    @SerializedName("max_channel_limit_tablet")
    var maxChannelLimitTablet: String? = null,

    @SerializedName("max_visible_phone")
    var maxVisiblePhone: Float? = null,

    @SerializedName("max_visible_tablet")
    var maxVisibleTablet: Float? = null,

    @SerializedName("max_channels")
    var maxChannels: Float? = null,

    @SerializedName("max_channels_tablet")
    var maxChannelsTablet: Float? = null,

    @SerializedName("orientation")
    var orientation: LayoutOrientation? = null,
)
