/*
 * Maps a recordings response with Moshi: data holds the recording records, and total and success
 * come from keys of the same name.
 */
package com.syveria.android.sdk.api.services

import com.syveria.android.sdk.api.model.db.EpgChannelProgramRecordDio
import com.squareup.moshi.Json

class RecordingResponse {
    @Json(name = "data")
    val data: List<EpgChannelProgramRecordDio>? = null

    /**
     * The 0 initializer makes this property an Int.
     */
    @Json(name = "total")
    val total = 0

    @Json(name = "success")
    val success = true
}
