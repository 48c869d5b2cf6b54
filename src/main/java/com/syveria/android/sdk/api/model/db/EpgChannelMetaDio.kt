/*
 * Keeps a channel's deep link and its minimum and maximum video quality as plain strings in Realm.
 * toEpgChannelMeta turns these names into VideoResolution values when the API model is built.
 */
package com.syveria.android.sdk.api.model.db

import com.google.gson.annotations.SerializedName
import com.syveria.android.sdk.api.model.EpgChannelMeta
import com.syveria.android.sdk.enums.VideoResolution

import io.realm.RealmObject

open class EpgChannelMetaDio : RealmObject() {

    @SerializedName(value = "deep_link_url")
    @JvmField var deepLinkUrl: String? = null

    /**
     * The quality names are kept as strings here. They become VideoResolution values only in
     * toEpgChannelMeta.
     */
    @SerializedName(value = "min_video_quality")
    @JvmField var minVideoQuality: String? = null

    @SerializedName(value = "max_video_quality")
    @JvmField var maxVideoQuality: String? = null

    fun getDeepLinkUrl(): String? {
        return deepLinkUrl
    }

    fun setDeepLinkUrl(deepLinkUrl: String?) {
        this.deepLinkUrl = deepLinkUrl
    }

    fun getMinVideoQuality(): String? {
        return minVideoQuality
    }

    fun setMinVideoQuality(minVideoQuality: String?) {
        this.minVideoQuality = minVideoQuality
    }

    fun getMaxVideoQuality(): String? {
        return maxVideoQuality
    }

    fun setMaxVideoQuality(maxVideoQuality: String?) {
        this.maxVideoQuality = maxVideoQuality
    }

    /**
     * Copies the deep link as is and looks up each stored quality name through
     * VideoResolution.findByName, passing the string as stored, even when it is null. The result
     * for a name that findByName does not know depends on that method.
     */
    fun toEpgChannelMeta() : EpgChannelMeta{
        val epgChannelMeta = EpgChannelMeta()
        epgChannelMeta.deepLinkUrl = this.deepLinkUrl
        epgChannelMeta.minVideoQuality = VideoResolution.findByName(minVideoQuality)
        epgChannelMeta.maxVideoQuality = VideoResolution.findByName(maxVideoQuality)
        return epgChannelMeta
    }
}
