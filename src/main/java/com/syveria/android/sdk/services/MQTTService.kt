/*
 * Wraps one Paho MqttAsyncClient per connection and turns its callbacks into local broadcasts. The
 * companion keeps at most one instance in current. start() disconnects the old one, builds a
 * client for the new broker and connects; connectComplete then subscribes to every topic at the
 * same qos. stop() disconnects the instance and forgets it. Every event travels on the single
 * action from broadcastAction() and carries EXTRA_TYPE plus type-specific extras. Errors also
 * carry the requestId of the start() call that produced them, so receivers can tell which request
 * failed.
 */
package com.syveria.android.sdk.services

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import timber.log.Timber

/**
 * Settings of the connection to the operator's MQTT broker, set once by SyveriaApp.
 *
 * One connection at a time, started by MQTTServiceCommand. Its events (connection status, arrived
 * messages, errors) go out as local broadcasts that MQTTServiceReceiver subclasses receive.
 */
class MQTTService private constructor(
    private val context: Context,
    private val broker: String,
    private val clientId: String,
    private val qos: Int,
    private val topics: Array<out String>
) {
    /**
     * The client is created with the instance, so a malformed broker URI throws from the
     * constructor and start() reports false. MemoryPersistence keeps in-flight message state only
     * in memory.
     */
    private val client = MqttAsyncClient(broker, clientId, MemoryPersistence())

    /**
     * Builds the options, installs the callback and only then starts the asynchronous connect, so
     * the callback is in place before the first connectComplete or message. Success is reported by
     * connectComplete, not by the connect listener.
     */
    private fun connect(requestId: String, username: String?, password: String?, cleanSession: Boolean) {
        val options = MqttConnectOptions().apply {
            isCleanSession = cleanSession
            // With automatic reconnect, connectionLost is later followed by connectComplete
            // without a new start(), so receivers see the status go false and then true again.
            isAutomaticReconnect = true
            keepAliveInterval = KEEP_ALIVE_INTERVAL
            connectionTimeout = CONNECT_TIMEOUT
            // Empty strings count as absent, so the broker gets no credentials rather than empty
            // ones.
            if (!username.isNullOrEmpty()) userName = username
            if (!password.isNullOrEmpty()) this.password = password.toCharArray()
        }
        client.setCallback(object : MqttCallbackExtended {
            // Also runs after an automatic reconnect; a clean session has lost its subscriptions then.
            override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                Timber.tag("mqtt").v("connected to $serverURI (reconnect: $reconnect)")
                broadcast(Intent(broadcastAction()).putExtra(EXTRA_TYPE, TYPE_CONNECTION_STATUS).putExtra(EXTRA_CONNECTED, true))
                // This uses the same requestId as the original start(), so subscribe failures
                // after a reconnect are still reported under it.
                subscribe(requestId)
            }

            override fun connectionLost(cause: Throwable?) {
                Timber.tag("mqtt").v("connection lost: $cause")
                broadcast(Intent(broadcastAction()).putExtra(EXTRA_TYPE, TYPE_CONNECTION_STATUS).putExtra(EXTRA_CONNECTED, false))
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
                broadcast(
                    Intent(broadcastAction()).putExtra(EXTRA_TYPE, TYPE_MESSAGE_ARRIVED)
                        .putExtra(EXTRA_TOPIC, topic).putExtra(EXTRA_PAYLOAD, message?.payload)
                )
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {}
        })
        client.connect(options, null, object : IMqttActionListener {
            // Left empty because connectComplete already broadcasts the connected status and
            // subscribes.
            override fun onSuccess(asyncActionToken: IMqttToken?) {}

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                Timber.tag("mqtt").v("connection failed: $exception")
                // The exception broadcast goes out first and the disconnected status second, so a
                // receiver learns the reason before the state.
                broadcastException(requestId, exception)
                broadcast(Intent(broadcastAction()).putExtra(EXTRA_TYPE, TYPE_CONNECTION_STATUS).putExtra(EXTRA_CONNECTED, false))
            }
        })
    }

    private fun subscribe(requestId: String) {
        // With no topics there is nothing to subscribe to; the connected status has still been
        // broadcast.
        if (topics.isEmpty()) return
        try {
            // Builds one QoS entry per topic, all equal to qos, because Paho expects the topic and
            // QoS arrays to have the same length.
            client.subscribe(topics, IntArray(topics.size) { qos }, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Timber.tag("mqtt").v("subscribed to ${topics.joinToString()}")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    broadcastException(requestId, exception)
                }
            })
        } catch (e: MqttException) {
            // Synchronous subscribe failures are reported the same way as asynchronous ones.
            broadcastException(requestId, e)
        }
    }

    private fun disconnect() {
        try {
            // A connected client gets a normal disconnect. A client that is not connected first
            // has its callback removed, so it broadcasts nothing more, and is then forced down
            // with zero timeouts, no DISCONNECT packet, and closed.
            if (client.isConnected) client.disconnect() else {
                client.setCallback(null)
                client.disconnectForcibly(0, 0, false)
                client.close()
            }
        } catch (e: MqttException) {
            Timber.tag("mqtt").v("disconnect: $e")
        }
    }

    private fun broadcastException(requestId: String, exception: Throwable?) {
        broadcast(
            Intent(broadcastAction()).putExtra(EXTRA_TYPE, TYPE_EXCEPTION)
                .putExtra(EXTRA_REQUEST_ID, requestId).putExtra(EXTRA_EXCEPTION, exception?.toString())
        )
    }

    private fun broadcast(intent: Intent) {
        // Local broadcasts stay inside the app's process and are delivered to receivers on the
        // main thread.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    companion object {
        /**
         * broadcastAction() reads this on every call, so it must be set before any broadcast is
         * sent or any receiver registered; a later change would put senders and receivers on
         * different actions.
         */
        @JvmStatic var NAMESPACE: String = ""
        /**
         * This value is in seconds and is copied into MqttConnectOptions on each connect, so a
         * change applies from the next start().
         */
        @JvmStatic var KEEP_ALIVE_INTERVAL: Int = 60
        @JvmStatic var CONNECT_TIMEOUT: Int = 30

        internal const val EXTRA_TYPE = "mqtt_type"
        internal const val EXTRA_CONNECTED = "mqtt_connected"
        internal const val EXTRA_TOPIC = "mqtt_topic"
        internal const val EXTRA_PAYLOAD = "mqtt_payload"
        internal const val EXTRA_REQUEST_ID = "mqtt_request_id"
        internal const val EXTRA_EXCEPTION = "mqtt_exception"
        internal const val TYPE_CONNECTION_STATUS = "connection_status"
        internal const val TYPE_MESSAGE_ARRIVED = "message_arrived"
        internal const val TYPE_EXCEPTION = "exception"

        private var current: MQTTService? = null

        /** The action of this app's MQTT broadcasts, under NAMESPACE. */
        @JvmStatic
        fun broadcastAction(): String = "$NAMESPACE.mqtt.BROADCAST"

        /**
         * Replaces any earlier connection. A broker or client id that is empty or invalid gives
         * false, and nothing connects.
         */
        @Synchronized
        internal fun start(
            context: Context, requestId: String, broker: String, clientId: String, username: String?,
            password: String?, qos: Int, cleanSession: Boolean, topics: Array<out String>
        ): Boolean {
            if (broker.isEmpty() || clientId.isEmpty()) return false
            // The previous connection is dropped even when the new one then fails to start.
            current?.disconnect()
            current = null
            return try {
                // The application context outlives any activity, so the service holds no activity
                // alive; the elvis covers a context whose applicationContext is null.
                val service = MQTTService(context.applicationContext ?: context, broker, clientId, qos, topics)
                current = service
                service.connect(requestId, username, password, cleanSession)
                true
            } catch (e: Exception) {
                Timber.tag("mqtt").v("cannot connect to $broker: $e")
                current = null
                false
            }
        }

        @Synchronized
        internal fun stop() {
            current?.disconnect()
            current = null
        }
    }
}
