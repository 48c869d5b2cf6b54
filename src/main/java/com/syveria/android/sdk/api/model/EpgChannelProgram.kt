/*
 * Holds one EPG programme decoded from JSON, with Gson mapping the snake_case keys named in
 * @SerializedName onto the properties. Callers read its times through isCurrent and
 * formattedProgrammeTime, or turn it into a schedule database object with
 * toEpgChannelProgramScheduleDio. All three read startTime and stopTime, which are lateinit, so
 * Kotlin throws on access if they are still unset.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.db.EpgChannelProgramScheduleDio
import com.syveria.android.sdk.extentions.toStringFormat
import io.realm.annotations.PrimaryKey
import java.util.Date

/*
 * EPG program
 */
class EpgChannelProgram {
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

    // Additional information
    var isNews: Boolean? = null

    var isKids: Boolean? = null

    var isMovie: Boolean? = null

    var isSeries: Boolean? = null

    var isSports: Boolean? = null

    var isPremiere: Boolean? = null

    var isRepeat: Boolean? = null

    @SerializedName("epg_start_at")
    var epgStartTime : String? = null

    @SerializedName("epg_stop_at")
    var epgStopTime : String? = null

    var isLive: Boolean? = null

    var epgChannel: EpgChannel? = null
    var channel: EpgChannel? = null

    var notificationId: Int = 0

    /**
     * Copies only the identity, text, time, category, icon, rating and notification fields; the
     * isNews-style flags, the epg_* strings, isLive and both channel references are not assigned
     * on the schedule object.
     */
    fun toEpgChannelProgramScheduleDio(): EpgChannelProgramScheduleDio {
        return EpgChannelProgramScheduleDio()
            .also {
                it.id = id
                it.channelId = channelId
                it.title = title
                it.content = content
                it.startTime = startTime
                it.stopTime = stopTime
                it.category = category
                it.subTitle = subTitle
                it.icon = icon
                it.rating = rating
                it.notificationId = notificationId
            }
    }

    private val startTimeFormat: String
        get() = startTime.toStringFormat("hh:mm a")

    private val stopTimeFormat: String
        get() = stopTime.toStringFormat("hh:mm a")

    /**
     * Both bounds are inclusive: for a programme running from 10:00 to 11:00, a clock reading of
     * exactly 11:00 still counts as current, so back-to-back programmes can both match at that
     * boundary instant.
     */
    fun isCurrent(): Boolean {
        val current = System.currentTimeMillis()
        return current >= startTime.time && current <= stopTime.time
    }

    /**
     * Formats both ends with the same "hh:mm a" pattern and joins them with " - ".
     */
    fun formattedProgrammeTime() =
        String.format("%s - %s", startTimeFormat, stopTimeFormat)
}
