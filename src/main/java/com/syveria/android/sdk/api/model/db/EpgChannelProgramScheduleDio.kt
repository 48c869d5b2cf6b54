/*
 * Holds one scheduled EPG programme as a Realm-persisted object that Gson can also fill from JSON,
 * and turns it into the plain EpgChannelProgram model through toChannelProgram. @SerializedName
 * maps snake-case JSON keys onto the fields. isReminder and notificationId carry no mapping and
 * are set locally through their setters. The start and stop times are stored as nullable Dates but
 * exposed through non-null getters that throw when unset, so both must be assigned before
 * toChannelProgram is called.
 */
package com.syveria.android.sdk.api.model.db

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.EpgChannelProgram

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class EpgChannelProgramScheduleDio : RealmObject() {

    /**
     * Realm primary key, so each stored schedule needs a distinct id.
     */
    @PrimaryKey
    @JvmField var id: Int? = null

    @SerializedName("channel_id")
    @JvmField var channelId: Int? = null

    @JvmField var title: String? = null
    @JvmField var content: String? = null

    /**
     * Kept as a nullable Date so Realm and Gson can leave it empty; getStartTime below turns a
     * missing value into an exception instead of returning null.
     */
    @SerializedName("start_at")
    @JvmField
    var startTime: Date? = null

    @SerializedName("stop_at")
    @JvmField
    var stopTime: Date? = null

    /**
     * Unlike startTime and stopTime, the epg_ values stay as raw strings and are copied through
     * unchanged.
     */
    @SerializedName("epg_start_at")
    @JvmField var epgStartTime: String? = null

    @SerializedName("epg_stop_at")
    @JvmField var epgStopTime: String? = null

    @SerializedName("sub_title")
    @JvmField var subTitle: String? = null

    @SerializedName("category")
    @JvmField var category: String? = null

    @SerializedName("icon")
    @JvmField var icon: String? = null

    @SerializedName("rating")
    @JvmField var rating: String? = null

    @JvmField var isReminder: Boolean = false

    @JvmField var notificationId: Int = 0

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

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getContent(): String? {
        return content
    }

    fun setContent(content: String?) {
        this.content = content
    }

    /**
     * Throws UninitializedPropertyAccessException when startTime is null, for example for a JSON
     * record without start_at.
     */
    fun getStartTime(): Date {
        return startTime ?: throw UninitializedPropertyAccessException("lateinit property startTime has not been initialized")
    }

    fun setStartTime(startTime: Date) {
        this.startTime = startTime
    }

    fun getStopTime(): Date {
        return stopTime ?: throw UninitializedPropertyAccessException("lateinit property stopTime has not been initialized")
    }

    fun setStopTime(stopTime: Date) {
        this.stopTime = stopTime
    }

    fun getEpgStartTime(): String? {
        return epgStartTime
    }

    fun setEpgStartTime(epgStartTime: String?) {
        this.epgStartTime = epgStartTime
    }

    fun getEpgStopTime(): String? {
        return epgStopTime
    }

    fun setEpgStopTime(epgStopTime: String?) {
        this.epgStopTime = epgStopTime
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

    fun getRating(): String? {
        return rating
    }

    fun setRating(rating: String?) {
        this.rating = rating
    }

    fun isReminder(): Boolean {
        return isReminder
    }

    fun setReminder(reminder: Boolean) {
        isReminder = reminder
    }

    fun getNotificationId(): Int {
        return notificationId
    }

    fun setNotificationId(notificationId: Int) {
        this.notificationId = notificationId
    }

    /**
     * Copies the stored fields one to one. Because it reads the times through getStartTime and
     * getStopTime, a schedule missing either time fails here rather than yielding a program with
     * null times.
     */
    fun toChannelProgram(): EpgChannelProgram {
        val channelProgram = EpgChannelProgram()
        channelProgram.id = id
        channelProgram.channelId = channelId
        channelProgram.title = title
        channelProgram.content = content
        channelProgram.startTime = getStartTime()
        channelProgram.stopTime = getStopTime()
        channelProgram.epgStartTime = epgStartTime
        channelProgram.epgStopTime = epgStopTime
        channelProgram.category = category
        channelProgram.subTitle = subTitle
        channelProgram.icon = icon
        channelProgram.rating = rating
        channelProgram.notificationId = notificationId
        return channelProgram
    }
}
