package com.syveria.android.sdk.services

/**
 * Settings of the connection to the operator's MQTT broker, set once by SyveriaApp.
 */
class MQTTService {
    companion object {
        @JvmStatic var NAMESPACE: String = ""
        @JvmStatic var KEEP_ALIVE_INTERVAL: Int = 60
        @JvmStatic var CONNECT_TIMEOUT: Int = 30
    }
}
