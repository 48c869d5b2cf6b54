/*
 * Holds one catch-up channel entry read by Gson, with an id, a display name and an EPG id; each
 * field stays null until the parser fills it.
 */
package com.syveria.android.sdk.api.services

import com.google.gson.annotations.SerializedName

class CatchupTVChannel {
    @SerializedName("channelId")
    val channelId: Int? = null

    @SerializedName("channelName")
    val channelName: String? = null

    @SerializedName("epgId")
    val epgId: String? = null
}
