/*
 * Holds one recorded EPG programme decoded from JSON, adding a media URL, a duration, an embedded
 * channel and a local favourite flag to the programme fields. formattedProgrammeTime renders its
 * time span for display, and toEpgChannelProgramRecordDio converts it into a record database
 * object. Both read the lateinit startTime and stopTime, which throw if still unset.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.db.EpgChannelProgramRecordDio
import com.syveria.android.sdk.extentions.toStringFormat
import io.realm.annotations.PrimaryKey
import java.util.Date

/*
 * EPG program record
 */
class EpgChannelProgramRecord {
    //Record ID
    @PrimaryKey
    var id: Int? = null

    @SerializedName("channel_id")
    var channelId: Int? = null

    var title: String? = null

    var content: String? = null

    @SerializedName("start_at")
    lateinit var startTime : Date

    @SerializedName("stop_at")
    lateinit var stopTime : Date

    @SerializedName("category")
    var category: String? = null

    @SerializedName("sub_title")
    var subTitle: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("rating")
    var rating: String? = null

    @SerializedName("media_url")
    var mediaUrl: String? = null

    @SerializedName("duration")
    var duration: Long? = null

    @SerializedName("channel")
    var epgChannel: EpgChannel? = null

    var isFavorite: Boolean = false

    private val startTimeFormat: String
        get() = startTime.toStringFormat("hh:mm a")

    private val stopTimeFormat: String
        get() = stopTime.toStringFormat("hh:mm a")

    fun formattedProgrammeTime() =
        String.format("%s - %s", startTimeFormat, stopTimeFormat)

    /**
     * Maps startTime and stopTime onto the differently named startAt and stopAt; rating, mediaUrl,
     * the channel and isFavorite are not assigned.
     */
    fun toEpgChannelProgramRecordDio(): EpgChannelProgramRecordDio {
        return EpgChannelProgramRecordDio()
            .also {
                it.id = id
                it.channelId = channelId
                it.title = title
                it.subTitle= subTitle
                it.category = category
                it.content = content
                it.icon = icon
                it.startAt = startTime
                it.stopAt = stopTime
                // A missing duration is stored as 0L, so the database object never receives null
                // for it.
                it.duration = duration ?: 0L
            }
    }
}
