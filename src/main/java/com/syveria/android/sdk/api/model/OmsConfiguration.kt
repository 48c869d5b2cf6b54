/*
 * Holds the service configuration that Gson builds from JSON. Each @SerializedName maps a JSON key
 * to its property, and the unannotated properties use their own names as keys. The supportVOD,
 * supportCatchupTV and ad checks in OmsConfigurationKt read the nested sections to decide which
 * features are enabled.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * The catch-up TV, VOD, watermark, ads and MQTT sections are nullable and default to null, so
 * every reader must null-check them; only iptv_config is required, and it maps to tvConfiguration.
 */
class OmsConfiguration(
        /** Current OMS mode */
        var oms_mode: String,
        var iptv_encryption: Boolean,
        /** Current OMS operator */
        var oms_operator: String,
        @SerializedName("vodServerAddress") var vodServerAddress: String?,
        @SerializedName("vodSecretKey") var vodSecretKey: String?,

        @SerializedName("ads_url") val adsUrl: String? = null,
        var status: Int,
        var timezone: String,
        @SerializedName("catchupTVConfig") var catchupTVConfig: CatchupTVConfig? = null,
        @SerializedName("iptv_config") var tvConfiguration: AndroidBoxConfiguration,
        @SerializedName("vodSettings") var vodSettings: VODConfiguration? = null,
        @SerializedName("watermarkSettings") var watermarkSettings: WatermarkSettings? = null,
        @SerializedName("adsConfig") var adsConfig: AdConfig? = null,
        @SerializedName("mqttConfiguration") var mqttConfiguration: MQTTConfiguration? = null,
        @SerializedName("currency_symbol") var currencySymbol: String? = null,
        @SerializedName("currency") var currency: String? = null,
        @SerializedName("app_home_channel_no") var appHomeChannelNumber: String? = null
) {

}
