/*
 * Stores catch-up channel fields as a Realm object, keeping them private behind getters and
 * setters, and converts them back to EpgChannelCtv. Its SerializedName keys are camelCase, unlike
 * the snake_case keys on EpgChannelCtv, except for call_letters.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.internal.RealmObjectProxy

@Suppress("kotlin:S6524")
open class EpgChannelCtvDio : RealmObject() {

  @SerializedName("format")
  private var format: String? = null

  @PrimaryKey
  @SerializedName("channelId")
  private var channelId: Int? = null

  @SerializedName("channelName")
  private var channelName: String? = null

  @SerializedName("epgId")
  private var epgId: String? = null

  @SerializedName("call_letters")
  private var callLetters: String? = null

  fun getChannelId(): Int? {
    return channelId
  }

  fun setChannelId(id: Int?) {
    channelId = id
  }

  fun getChannelName(): String? {
    return channelName
  }

  fun setChannelName(name: String?) {
    channelName = name
  }

  fun getEpgId(): String? {
    return epgId
  }

  fun setEpgId(id: String?) {
    epgId = id
  }

  fun getFormat(): String? {
    return format
  }

  fun setFormat(f: String?) {
    format = f
  }

  fun getCallLetters(): String? {
    return callLetters
  }

  fun setCallLetters(cl: String?) {
    callLetters = cl
  }

  /**
   * When the instance is a RealmObjectProxy subclass, its object context is injected during
   * construction, before any accessor runs.
   */
  init {
    if (this is RealmObjectProxy) {
      (this as RealmObjectProxy).`realm$injectObjectContext`()
    }
  }

  /**
   * Rebuilds an EpgChannelCtv from the five stored fields through the getters; recordings and
   * recording are left null.
   */
  fun toEpgChannelCtv(): EpgChannelCtv {
    val channel = EpgChannelCtv()
    channel.channelId = getChannelId()
    channel.channelName = getChannelName()
    channel.epgId = getEpgId()
    channel.format = getFormat()
    channel.callLetters = getCallLetters()

    return channel
  }
}
