/*
 * Moshi reads the catch-up channel list from the data key and the result flag from the success
 * key.
 */
package com.syveria.android.sdk.api.services

import com.squareup.moshi.Json

class CatchuptvChannelsRes {
    @Json(name = "data")
    val data: List<CatchupTVChannel>? = null

    @Json(name = "success")
    val success = true
}
