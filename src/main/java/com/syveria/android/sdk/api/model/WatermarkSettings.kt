/*
 * Holds one set of watermark display settings that Gson maps to and from JSON keys such as
 * "watermark_alpha" and "is_active". All seven values must be passed to the constructor, and each
 * stays mutable afterwards.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * The constructor has no defaults, so building an instance needs every value, including the text
 * or source in watermark and the position string.
 */
class WatermarkSettings(watermark: String,watermark_offset:Float,watermark_alpha:Float,watermark_size:Float,watermark_position:String,watermark_vod:Boolean,isActive : Boolean) {


    @SerializedName("watermark")
    var watermark: String = watermark

    @SerializedName("watermark_position")
    var watermark_position: String = watermark_position

    @SerializedName("watermark_alpha")
    var watermark_alpha: Float = watermark_alpha

    @SerializedName("watermark_offset")
    var watermark_offset: Float = watermark_offset

    @SerializedName("watermark_size")
    var watermark_size: Float = watermark_size

    @SerializedName("watermark_vod")
    var watermark_vod: Boolean = watermark_vod

    @SerializedName("is_active")
    var isActive: Boolean = isActive


}
