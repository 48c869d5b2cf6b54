/*
 * Thin entry point over MQTTService's companion. For each connect it creates a random request id,
 * so errors broadcast later can be matched to that call, and it returns that id only if the
 * connection was started.
 */
package com.syveria.android.sdk.services

import android.content.Context
import java.util.UUID

/**
 * Commands for the app's MQTT connection; results come back to MQTTServiceReceiver subclasses.
 */
object MQTTServiceCommand {

    /**
     * Connects to [brokerAddress] (e.g. "tcp://host:1883") and subscribes to [topics] with [qos]
     * once connected, and again after each automatic reconnect. Returns the request id, or null
     * when the connection cannot be started (empty or malformed broker address or client id).
     */
    @JvmStatic
    fun connectAndSubscribe(
        context: Context,
        brokerAddress: String,
        clientId: String,
        username: String?,
        password: String?,
        qos: Int,
        cleanSession: Boolean,
        vararg topics: String
    ): String? {
        // A fresh random UUID per call keeps the ids of separate connects apart.
        val requestId = UUID.randomUUID().toString()
        val started = MQTTService.start(
            context, requestId, brokerAddress, clientId, username, password, qos, cleanSession, topics
        )
        // Null means nothing was started, so no broadcast will carry this id.
        return if (started) requestId else null
    }

    /** Closes the connection, if there is one. */
    @JvmStatic
    fun disconnect(context: Context) {
        MQTTService.stop()
    }
}
