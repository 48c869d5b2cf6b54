/*
 * Holds one ad as Gson reads it from JSON, with each annotated field bound to its JSON key. It
 * also has three plain flags, all false at the start, for playback and for whether the impression
 * and completion were reported. Two helpers decide which URL to load and whether the ad is a
 * video.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

class AdBanner {
    @SerializedName("adId")
    var adId : Int = 0
    @SerializedName("adUuid")
    var adUuid : String? = null
    @SerializedName("adSetId")
    var adSetId : Int = 0
    @SerializedName("exclusive")
    var exclusive : Boolean = false
    @SerializedName("campaignId")
    var campaignId : Int = 0
    @SerializedName("hlsUrl")
    var hlsUrl : String? = null
    @SerializedName("mediaUrl")
    var mediaUrl : String? = null
    @SerializedName("website")
    var website : String? = null
    @SerializedName("geo_postal_codes")
    var geoPostalCodes : String? = null
    @SerializedName("languages")
    var languages : List<String>? = null
    @SerializedName("thumbUrl")
    var adThumbnail : String? = null
    @SerializedName("display_time")
    var adDisplayTime : Int? = null
    @SerializedName("ad_overlay")
    var adOverlay : Boolean? = null
    @SerializedName("ad_width_ratio")
    var adWidthRatio: Float? = null
    @SerializedName("ad_height_ratio")
    var adHeightRatio: Float? = null
    @SerializedName("ad_completed")
    val adCompletedCallback: String? = null
    @SerializedName("ad_impression")
    val adImpressionCallback: String? = null
    @SerializedName("mimeType")
    var mimeType: String = ""
    @SerializedName("placement_code")
    var placementCode: Int? = null

    var impressionReported = false
    var completionReported = false
    var isAdVideoPlaying = false

    /**
     * mimeType defaults to empty, so a missing type gives false; "video/mp4" gives true and
     * "image/png" gives false.
     */
    fun isVideoAds() = mimeType.startsWith("video")

    // HLS stream is preferred over the plain media file
    fun getAdMediaUrl() = hlsUrl ?: mediaUrl
}
