/*
 * Stores an EPG channel as a Realm object keyed by channelID, with nested Realm objects for its
 * translated name, its meta and its light and dark media. Every field is a public JvmField and
 * also has an explicit getter and setter pair. toEpgChannel is the way back to the API model: it
 * copies the scalar fields and calls each nested object's own converter. Fields without
 * SerializedName are read and written by Gson under their Kotlin names.
 */
package com.syveria.android.sdk.api.model.db

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.EpgChannel

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class EpgChannelDio : RealmObject() {
    //Primary key
    @PrimaryKey
    @JvmField var channelID: Int = 0

    @JvmField var categoryID: Int? = null
    @JvmField var channelName: String? = null
    /**
     * Stored as a linked Realm object and converted separately in toEpgChannel.
     */
    @JvmField var channelNameTranslations: LanguageTranslationDio? = null
    @JvmField var catchupTV: Boolean? = null
    @JvmField var channelNo: Int? = null

    @SerializedName("channel_url")
    @JvmField var channelUrl: String? = null

    @SerializedName("call_letters")
    @JvmField var callLetters: String? = null

    @SerializedName("format")
    @JvmField var format: String? = null

    @SerializedName("epg_id")
    @JvmField var epgId: String? = null

    @SerializedName("language")
    @JvmField var language: String? = null

    /**
     * The plain Boolean fields subscribed and favourite default to false rather than null, so a
     * channel stored without them reads back as not subscribed and not favourite.
     */
    @JvmField var subscribed = false

    @SerializedName("meta")
    @JvmField var meta: EpgChannelMetaDio? = null

    @SerializedName("media")
    @JvmField var media: MediaSourceDio? = null

    /**
     * Read from the JSON key "dark_icon" even though the Kotlin name is darkMedia.
     */
    @SerializedName("dark_icon")
    @JvmField var darkMedia: MediaSourceDio? = null

    @JvmField var favourite = false

    fun getChannelID(): Int {
        return channelID
    }

    fun setChannelID(channelID: Int) {
        this.channelID = channelID
    }

    fun getCategoryID(): Int? {
        return categoryID
    }

    fun setCategoryID(categoryID: Int?) {
        this.categoryID = categoryID
    }

    fun getChannelName(): String? {
        return channelName
    }

    fun setChannelName(channelName: String?) {
        this.channelName = channelName
    }

    fun getChannelNameTranslations(): LanguageTranslationDio? {
        return channelNameTranslations
    }

    fun setChannelNameTranslations(channelNameTranslations: LanguageTranslationDio?) {
        this.channelNameTranslations = channelNameTranslations
    }

    fun getCatchupTV(): Boolean? {
        return catchupTV
    }

    fun setCatchupTV(catchupTV: Boolean?) {
        this.catchupTV = catchupTV
    }

    fun getChannelNo(): Int? {
        return channelNo
    }

    fun setChannelNo(channelNo: Int?) {
        this.channelNo = channelNo
    }

    fun getChannelUrl(): String? {
        return channelUrl
    }

    fun setChannelUrl(channelUrl: String?) {
        this.channelUrl = channelUrl
    }

    fun getCallLetters(): String? {
        return callLetters
    }

    fun setCallLetters(callLetters: String?) {
        this.callLetters = callLetters
    }

    fun getFormat(): String? {
        return format
    }

    fun setFormat(format: String?) {
        this.format = format
    }

    fun getEpgId(): String? {
        return epgId
    }

    fun setEpgId(epgId: String?) {
        this.epgId = epgId
    }

    fun getLanguage(): String? {
        return language
    }

    fun setLanguage(language: String?) {
        this.language = language
    }

    fun getSubscribed(): Boolean {
        return subscribed
    }

    fun setSubscribed(subscribed: Boolean) {
        this.subscribed = subscribed
    }

    fun getFavourite(): Boolean {
        return favourite
    }

    fun setFavourite(favourite: Boolean) {
        this.favourite = favourite
    }

    fun getMeta(): EpgChannelMetaDio? {
        return meta
    }

    fun setMeta(meta: EpgChannelMetaDio?) {
        this.meta = meta
    }

    fun getMedia(): MediaSourceDio? {
        return media
    }

    fun setMedia(media: MediaSourceDio?) {
        this.media = media
    }

    fun getDarkMedia(): MediaSourceDio? {
        return darkMedia
    }

    fun setDarkMedia(darkMedia: MediaSourceDio?) {
        this.darkMedia = darkMedia
    }

    /**
     * Builds a new EpgChannel by copying every field of this object. Each nested object goes
     * through a null-safe call: if meta, media, darkMedia or channelNameTranslations is null, the
     * matching target field is set to null and no converter runs. If they are present, they are
     * turned into model types by toEpgChannelMeta, toMediaSource and toLanguageTranslation.
     */
    fun toEpgChannel() : EpgChannel{
        val epgChannel = EpgChannel()
        epgChannel.channelID = this.channelID
        epgChannel.callLetters = this.callLetters
        epgChannel.categoryID = this.categoryID
        epgChannel.channelName = this.channelName
        epgChannel.channelNameTranslations = channelNameTranslations?.toLanguageTranslation()
        epgChannel.channelNo = this.channelNo
        epgChannel.catchupTV = this.catchupTV
        epgChannel.epgId = this.epgId
        epgChannel.channelUrl = this.channelUrl
        epgChannel.format = this.format
        epgChannel.language = this.language
        epgChannel.subscribed = this.subscribed
        epgChannel.favourite = this.favourite
        epgChannel.meta = this.meta?.toEpgChannelMeta()
        epgChannel.media = this.media?.toMediaSource()
        epgChannel.darkMedia = this.darkMedia?.toMediaSource()
        return epgChannel
    }
}
