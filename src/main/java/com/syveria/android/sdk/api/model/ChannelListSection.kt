/*
 * Groups EPG channels under a name parsed from JSON; code outside the class cannot change the
 * name.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

class ChannelListSection {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("channels")
    val epgChannels: List<com.syveria.android.sdk.api.model.EpgChannel> = emptyList()
}
