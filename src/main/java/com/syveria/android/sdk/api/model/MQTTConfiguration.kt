package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * The operator's MQTT broker, from the app configuration.
 */
class MQTTConfiguration(
    @SerializedName("host") var host: String? = null,
    @SerializedName("port") var port: Int? = null,
    @SerializedName("username") var username: String? = null,
    @SerializedName("password") var password: String? = null
)
