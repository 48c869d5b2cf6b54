/*
 * Decodes the MQTTService broadcasts. register() listens on the single broadcastAction() action,
 * and onReceive() dispatches on the EXTRA_TYPE string to one of three callbacks; only the
 * connection status callback must be implemented. Because the action is read at register time,
 * NAMESPACE must already hold its final value by then.
 */
package com.syveria.android.sdk.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Receives the MQTT connection's events as local broadcasts, on the main thread. Register it with
 * register(context) and remove it with unregister(context).
 */
abstract class MQTTServiceReceiver : BroadcastReceiver() {

    fun register(context: Context) {
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(this, IntentFilter(MQTTService.broadcastAction()))
    }

    /** Removes every local registration of this receiver. */
    fun unregister(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        // An intent with a missing or unknown type matches no branch and is ignored.
        when (intent.getStringExtra(MQTTService.EXTRA_TYPE)) {
            MQTTService.TYPE_CONNECTION_STATUS ->
                onConnectionStatus(context, intent.getBooleanExtra(MQTTService.EXTRA_CONNECTED, false))
            MQTTService.TYPE_MESSAGE_ARRIVED ->
                onMessageArrived(
                    context,
                    intent.getStringExtra(MQTTService.EXTRA_TOPIC),
                    intent.getByteArrayExtra(MQTTService.EXTRA_PAYLOAD)
                )
            MQTTService.TYPE_EXCEPTION ->
                onException(
                    context,
                    intent.getStringExtra(MQTTService.EXTRA_REQUEST_ID),
                    intent.getStringExtra(MQTTService.EXTRA_EXCEPTION)
                )
        }
    }

    abstract fun onConnectionStatus(context: Context?, connected: Boolean)

    open fun onMessageArrived(context: Context?, topic: String?, payload: ByteArray?) {}

    open fun onException(context: Context?, requestId: String?, message: String?) {}
}
