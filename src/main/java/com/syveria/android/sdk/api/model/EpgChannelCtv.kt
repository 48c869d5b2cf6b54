/*
 * Carries a channel's catch-up data from JSON and converts its scalar fields to the Realm-backed
 * EpgChannelCtvDio through that class's setters.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

import io.realm.annotations.PrimaryKey

class EpgChannelCtv {

  @SerializedName("format")
  var format: String? = null

  @SerializedName("channel_id")
  @PrimaryKey
  var channelId: Int? = null

  @SerializedName("channel_name")
  var channelName: String? = null

  @SerializedName("epg_id")
  var epgId: String? = null

  @SerializedName("call_letters")
  var callLetters: String? = null

  @SerializedName("recordings")
  var recordings: List<EpgChannelProgramRecord?>? = null

  var recording: EpgChannelProgramRecord? = null

  /**
   * Only the five scalar fields are copied; recordings and recording stay out of the stored
   * object.
   */
  fun toEpgChannelCtvDio(): EpgChannelCtvDio {
    return EpgChannelCtvDio().apply {
      setChannelId(this@EpgChannelCtv.channelId)
      setChannelName(this@EpgChannelCtv.channelName)
      setEpgId(this@EpgChannelCtv.epgId)
      setFormat(this@EpgChannelCtv.format)
      setCallLetters(this@EpgChannelCtv.callLetters)
    }
  }
}
