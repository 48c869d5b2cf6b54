/*
 * Holds one season of a web series as parsed by Gson, along with its list of MediaMovie entries
 * and a flag that is not mapped from JSON.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

open class WebSeriesSeason {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("season_no")
    var seasonNo: Int? = null

    @SerializedName("season_name")
    var seasonName: String? = null

    @SerializedName("web_series_id")
    var webSeriesId: Int? = null

    /**
     * Private, so code outside the class reads and replaces the season's videos only through
     * getVideos and setVideos; it stays null when JSON has no "videos" key.
     */
    @SerializedName("videos")
    private var videos: List<MediaMovie>? = null

    /**
     * Has no SerializedName, so Gson reads and writes it under the key "isExpanded". It starts
     * false on each new instance.
     */
    var isExpanded: Boolean = false


    fun getVideos(): List<MediaMovie>? {
        return videos
    }

    fun setVideos(videos: List<MediaMovie>?) {
        this.videos = videos
    }


}
