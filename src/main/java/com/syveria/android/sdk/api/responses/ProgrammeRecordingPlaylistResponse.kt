/*
 * Holds one required recording plus the next and previous recordings, which are nullable, so a
 * reply at either end may leave them out.
 */
package com.syveria.android.sdk.api.responses

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord

data class ProgrammeRecordingPlaylistResponse(
    @SerializedName("recording")          val recording: EpgChannelProgramRecord,
    @SerializedName("next_recording")     val nextRecording: EpgChannelProgramRecord?,
    @SerializedName("previous_recording") val previousRecording: EpgChannelProgramRecord?
)
