/*
 * Talks to an MQTT broker through the Paho Android client, keeping one client at a time in
 * mqttClient. connect() builds the client and installs a logging callback. It then starts an
 * asynchronous connect with the fixed options below. Only when that connect succeeds does it set
 * an offline buffer and subscribe to the given topic. subscribe() does nothing while mqttClient is
 * null. destroy() unregisters the client's Android resources and disconnects it.
 */
package com.syveria.android.sdk.services

import android.content.Context
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import timber.log.Timber

/**
 * Connects one MQTT client to the configured broker, subscribes to a single topic, and logs traffic
 * without acting on it.
 */
class LocalMQTTService {

    private var mqttClient: MqttAndroidClient? = null
    private val clientUsername:String = "mqtt_user";
    private val clientPassword:String = "YOUR_MQTT_PASSWORD";
    /**
     * Connection timeout and keep-alive are in seconds, as Paho's MqttConnectOptions expects.
     */
    private val connectionTimeout = 10
    private val connectionKeepAliveInterval = 60
    private val connectionCleanSession = true
    private val connectionReconnect = true

    fun connect(context: Context, clientID: String, topic: String) {
        Timber.tag("MQTT ClientID").v(clientID)
        // Every call builds a new client and replaces the old one without disconnecting it.
        // The broker is a setting: -Dsyveria.localMqttBroker=tcp://host:port, else the LAN default.
        mqttClient = MqttAndroidClient(context, System.getProperty("syveria.localMqttBroker") ?: "tcp://192.168.0.108:1883", clientID)
        mqttClient?.setCallback(object : MqttCallback {
            // Messages are only logged, including the payload text via MqttMessage.toString.
            override fun messageArrived(topic: String?, message: MqttMessage?) {
                Timber.tag("MQTTService").v("MessageArrived: $message from topic: $topic")
            }

            override fun connectionLost(cause: Throwable?) {
                cause?.printStackTrace()
                Timber.tag("MQTTService").v("ConnectionLost $cause")
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                Timber.tag("MQTTService").v("DeliveryComplete $token")
            }

        })
        // Options are rebuilt on every call; automatic reconnect lets Paho reattach after
        // connectionLost without another connect().
        val options = MqttConnectOptions()
        options.isCleanSession = true
        options.isAutomaticReconnect = connectionReconnect
        options.isCleanSession = connectionCleanSession //true - connect without subscriptions // false - continue with previously subscribed topics
        options.userName = clientUsername
        options.password = clientPassword.toCharArray()
        options.connectionTimeout = connectionTimeout
        options.keepAliveInterval = connectionKeepAliveInterval
        try {
            // The connect call returns at once and its outcome arrives in the listener; the
            // MqttException catch covers only errors raised while starting the attempt.
            mqttClient?.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Timber.tag("MQTTService").v("Connection success")
                    // Buffers up to 100 outgoing messages while offline, in memory only; with
                    // deleting oldest off, a full buffer rejects new publishes instead of dropping
                    // old ones.
                    val disconnectedBufferOptions = DisconnectedBufferOptions()
                    disconnectedBufferOptions.isBufferEnabled = true
                    disconnectedBufferOptions.bufferSize = 100
                    disconnectedBufferOptions.isPersistBuffer = false
                    disconnectedBufferOptions.isDeleteOldestMessages = false
                    mqttClient?.setBufferOpts(disconnectedBufferOptions)
                    // Subscribing here, after success, ties the topic to a connected client, using
                    // the default QoS 0.
                    subscribe(topic)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Timber.tag("MQTTService").v("Connection failure")
                    exception?.printStackTrace()
                }

            })
        } catch (e: MqttException) {
            e.printStackTrace()
        }
    }

    /**
     * QoS 0 means at-most-once delivery. Like connect, the result arrives asynchronously in the
     * listener, and a null client makes the call a no-op.
     */
    fun subscribe(subscriptionTopic: String, qos: Int = 0) {
        try {
            mqttClient?.subscribe(subscriptionTopic, qos,null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    Timber.tag("MQTTService").v("Subscribed to topic \'$subscriptionTopic\'")
                }

                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    exception.printStackTrace()
                    Timber.tag("MQTTService").v("Subscription to topic \'$subscriptionTopic\' failed!")
                }
            })
        } catch (e: MqttException) {
            System.err.println("Exception whilst subscribing to topic \'$subscriptionTopic\'")
            e.printStackTrace()
        }
    }

    /**
     * Checks whether the MQTT client is currently connected.
     */
    fun isConnected(): Boolean = mqttClient?.isConnected ?: false

    fun disconnect() {

    }

    @Throws(MqttException::class)
    fun destroy() {
        mqttClient?.unregisterResources()
        mqttClient?.disconnect()
    }
}
