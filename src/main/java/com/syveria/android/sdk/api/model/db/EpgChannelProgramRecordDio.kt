/*
 * Stores one EPG programme entry for a channel as a Realm object keyed by id, with Gson mapping
 * JSON keys such as "start_at" and "stop_at" onto its fields. Each JvmField has a plain getter and
 * setter. toEpgChannelProgramRecord turns the stored entry into the API model and fills in the
 * current time for a missing start or stop.
 */
package com.syveria.android.sdk.api.model.db

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

import java.util.Date

open class EpgChannelProgramRecordDio : RealmObject() {

    /**
     * id is the Realm primary key and is also read from JSON "id". It is declared nullable and
     * starts as null.
     */
    @SerializedName(value = "id")
    @PrimaryKey
    @JvmField var id: Int? = null

    @SerializedName(value = "channel_id")
    @JvmField var channelId: Int? = null

    /**
     * Realm's Ignore means channelName is never written to the database, so an entry read back
     * from Realm has no channel name unless one is set again. With no SerializedName, Gson still
     * handles it under the key "channelName".
     */
    @Ignore
    @JvmField var channelName: String? = null

    @SerializedName(value = "title")
    @JvmField var title: String? = null

    @SerializedName(value = "sub_title")
    @JvmField var subTitle: String? = null

    @SerializedName(value = "category")
    @JvmField var category: String? = null

    @SerializedName(value = "icon")
    @JvmField var icon: String? = null

    @SerializedName(value = "content")
    @JvmField var content: String? = null

    @SerializedName(value = "media_url")
    @JvmField var mediaUrl: String? = null

    @SerializedName(value = "start_at")
    @JvmField var startAt: Date? = null

    @SerializedName(value = "stop_at")
    @JvmField var stopAt: Date? = null

    /**
     * duration and status are non-null primitives that default to 0 when JSON leaves them out.
     */
    @SerializedName(value = "duration")
    @JvmField var duration: Long = 0

    @SerializedName(value = "status")
    @JvmField var status = 0

    fun getId(): Int? {
        return id
    }

    fun setId(id: Int?) {
        this.id = id
    }

    fun getChannelId(): Int? {
        return channelId
    }

    fun setChannelId(channelId: Int?) {
        this.channelId = channelId
    }

    fun getChannelName(): String? {
        return channelName
    }

    fun setChannelName(channelName: String?) {
        this.channelName = channelName
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getSubTitle(): String? {
        return subTitle
    }

    fun setSubTitle(subTitle: String?) {
        this.subTitle = subTitle
    }

    fun getCategory(): String? {
        return category
    }

    fun setCategory(category: String?) {
        this.category = category
    }

    fun getIcon(): String? {
        return icon
    }

    fun setIcon(icon: String?) {
        this.icon = icon
    }

    fun getContent(): String? {
        return content
    }

    fun setContent(content: String?) {
        this.content = content
    }

    fun getMediaUrl(): String? {
        return mediaUrl
    }

    fun setMediaUrl(mediaUrl: String?) {
        this.mediaUrl = mediaUrl
    }

    fun getStartAt(): Date? {
        return startAt
    }

    fun setStartAt(startAt: Date?) {
        this.startAt = startAt
    }

    fun getStopAt(): Date? {
        return stopAt
    }

    fun setStopAt(stopAt: Date?) {
        this.stopAt = stopAt
    }

    fun getDuration(): Long {
        return duration
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun getStatus(): Int {
        return status
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    /**
     * Copies id, channel id, title, subtitle, content, category, icon and duration into a new
     * EpgChannelProgramRecord. mediaUrl, status and channelName are not carried over. A null
     * startAt or stopAt becomes a fresh Date(), the moment of conversion. For example, an entry
     * with neither date gives a record whose start and stop are both about "now", while its
     * duration is still the stored value, such as 3600.
     */
    fun toEpgChannelProgramRecord() : EpgChannelProgramRecord{
        val epgChannelProgramRecord = EpgChannelProgramRecord()
        epgChannelProgramRecord.id = this.id
        epgChannelProgramRecord.channelId = this.channelId
        epgChannelProgramRecord.title = this.title
        epgChannelProgramRecord.subTitle = this.subTitle
        epgChannelProgramRecord.content = this.content
        epgChannelProgramRecord.category = this.category
        epgChannelProgramRecord.icon = this.icon
        // The elvis fallbacks mean the record's startTime and stopTime are never null, even when
        // the stored dates are missing.
        epgChannelProgramRecord.startTime = this.startAt ?: Date()
        epgChannelProgramRecord.stopTime = this.stopAt ?: Date()
        epgChannelProgramRecord.duration = this.duration
        return epgChannelProgramRecord
    }

}
