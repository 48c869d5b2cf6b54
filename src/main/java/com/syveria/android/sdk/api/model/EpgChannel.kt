/*
 * Holds one channel as decoded from JSON by Gson, with helpers that pick a theme-dependent icon,
 * resolve a localized name and copy the persistable fields into an EpgChannelDio. The icon choice
 * reads the theme flag on CacheManager.shared, and the name lookup reads the language-locale
 * preference, so both results depend on state set elsewhere at call time. Parcelling carries only
 * a marker, so an instance sent through a Parcel comes back with default field values.
 */
package com.syveria.android.sdk.api.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.db.EpgChannelDio

import io.realm.annotations.PrimaryKey

import timber.log.Timber

class EpgChannel : Parcelable {
  @SerializedName("id")
  @PrimaryKey
  var channelID: Int = 0

  @SerializedName("channel_name")
  var channelName: String? = null

  @SerializedName("channel_name_tr")
  var channelNameTranslations: LanguageTranslation? = null

  @SerializedName("channel_number")
  var channelNo: Int? = null

  @SerializedName("category_id")
  var categoryID: Int? = null

  @SerializedName("previousChannelID")
  var previousChannelID: Int? = null

  @SerializedName("nextChannelID")
  var nextChannelID: Int? = null

  @SerializedName("call_letters")
  var callLetters: String? = null

  @SerializedName("channel_url")
  var channelUrl: String? = null

  @SerializedName("format")
  var format: String? = null

  @SerializedName("language")
  var language: String? = null

  @SerializedName("epg_id")
  var epgId: String? = null

  @SerializedName("media")
  var media: MediaSource? = null

  @SerializedName("dark_icon")
  var darkMedia: MediaSource? = null

  @SerializedName("currentProgram")
  var currentProgram: EpgChannelProgram? = null

  @SerializedName("programs")
  var programs: List<EpgChannelProgram>? = null

  @SerializedName("meta")
  var meta: EpgChannelMeta? = null

  /**
   * Fields with no SerializedName, such as this one and favourite, are matched by Gson under their
   * own property names.
   */
  var subscribed: Boolean = false

  @SerializedName("catchup_tv")
  var catchupTV: Boolean? = null

  var favourite: Boolean = false

  val isUdpStream: Boolean
    get() {
      return channelUrl?.startsWith("udp") == true || channelUrl?.contains("/udp/") == true
    }

  var recording: EpgChannelProgramRecord? = null

  fun channelIcon(context: Context? = null): String? {
    return if(CacheManager.shared.isThemeDark) {
      // In the dark theme the dark icon wins only when its thumbUrl is non-null; otherwise it
      // falls back to the normal media thumbnail.
      if(darkMedia?.thumbUrl != null) darkMedia?.thumbUrl else media?.thumbUrl
    }
    else {
      media?.thumbUrl
    }
  }

  fun getLocalizedChannelName(): String? {
    val locale = StoreKey.PREFS_LANGUAGE_LOCALE.asString()
    Timber.v(channelNameTranslations?.toMap()?.toString())
    // Falls back to channelName when there are no translations or the map holds no non-null entry
    // for the stored locale.
    return channelNameTranslations?.toMap()?.get(locale) ?: channelName
  }

  /**
   * Copies thirteen fields; the previous and next IDs, epgId, programs, currentProgram, catchupTV,
   * favourite and recording are not set on the result.
   */
  fun toEpgChannel(): EpgChannelDio {
    return EpgChannelDio().apply {
      channelID = this@EpgChannel.channelID
      callLetters = this@EpgChannel.callLetters
      categoryID = this@EpgChannel.categoryID
      channelName = this@EpgChannel.channelName
      channelNameTranslations = this@EpgChannel.channelNameTranslations?.toLanguageTranslationDio()
      channelNo = this@EpgChannel.channelNo
      channelUrl = this@EpgChannel.channelUrl
      format = this@EpgChannel.format
      language = this@EpgChannel.language
      subscribed = this@EpgChannel.subscribed
      meta = this@EpgChannel.meta?.toEpgChannelMetaDio()
      media = this@EpgChannel.media?.toMediaSourceDio()
      darkMedia = this@EpgChannel.darkMedia?.toMediaSourceDio()
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  // Only a marker is parcelled; the fields are not carried over.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<EpgChannel> {
    override fun createFromParcel(parcel: Parcel): EpgChannel {
      // Consumes the single marker int so the parcel position stays aligned with what
      // writeToParcel wrote.
      parcel.readInt()
      return EpgChannel()
    }

    override fun newArray(size: Int): Array<EpgChannel?> {
      return arrayOfNulls(size)
    }
  }
}
