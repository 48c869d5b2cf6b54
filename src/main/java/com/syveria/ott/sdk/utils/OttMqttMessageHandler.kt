/*
 * Parses raw MQTT payload strings as JSON, routes each one by a TYPE field or an action field, and
 * reacts with local broadcasts, WorkManager sync jobs or a stored flag. onMessageReceived is the
 * only public entry, and the two private handleMessage overloads do the dispatch. Action messages
 * run only when clientID is JSON null or equals the signed-in user's name.
 */
package com.syveria.ott.sdk.utils

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syveria.android.sdk.AuthManager
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.workmanager.ChannelProgramSyncWorker
import com.syveria.android.sdk.api.workmanager.V5ChannelCategorySyncWorker
import com.syveria.android.sdk.api.workmanager.V5ChannelSyncWorker
import org.json.JSONObject

class OttMqttMessageHandler {

    /**
     * Returns the parsed object whether or not a handler ran; null data, invalid JSON, a
     * non-object payload or any thrown exception yields null.
     */
    fun onMessageReceived(context: Context, data: String?): JsonObject? {
        try {
            data?.run {
                // Throws if the payload is not a valid JSON object
                JSONObject(this)
                JsonParser.parseString(this).asJsonObject.run {
                    // TYPE wins: a payload such as {"TYPE":"SYNC_LAYOUT","action":"x"} goes only
                    // to the TYPE handler, and clientID is never checked.
                    if (this.has("TYPE")) {
                        handleMessage(context, this)
                    } else if (this.has("action") && get("clientID").isJsonNull) {
                        handleMessage(context, get("action").asString, this)
                    } else if (this.has("action")) {
                        // With no signed-in user the name is null, the comparison fails and
                        // nothing runs.
                        if (get("clientID").asString == AuthManager.getAuthUser()?.name) {
                            handleMessage(context, get("action").asString, this)
                        }
                    }

                    return this
                }

            }

            return null

        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

    private fun handleMessage(context: Context, message: JsonObject) {
        // asString throws if TYPE is not a JSON primitive, and the catch in onMessageReceived then
        // returns null.
        message
            .get("TYPE")
            .asString
            .run {
                when (this) {
                    "AD_CHANNEL_LSHAPE" -> {
                        val intent = Intent("MQTT_INTENT_CHANNEL_AD_SHAPE")
                        // toString emits JSON text, so a string payload keeps its quotes, e.g.
                        // "data":"abc" becomes "\"abc\"".
                        intent.putExtra("MQTT_INTENT_CHANNEL_AD_SHAPE", message.get("data").toString())
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }

                    "SYNC_LAYOUT" -> {
                        StoreKey.SYNC_LAYOUT.putBoolean(true)
                    }

                    "SYNC_CHANNELS" -> {
                        // Each message enqueues a fresh, unnamed one-time request, so repeated
                        // messages queue repeated sync runs.
                        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(V5ChannelSyncWorker::class.java))
                    }

                    "MQTT_CHANNEL_FINGERPRINT" -> {
                        // Fingerprint and OSD share one broadcast action, are told apart by the
                        // extra key, and read uppercase DATA.
                        val intent = Intent("MQTT_BROADCAST_RECEIVER")
                        intent.putExtra("MQTT_CHANNEL_FINGERPRINT", message.get("DATA").toString())
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }

                    "MQTT_CHANNEL_OSD" -> {
                        val intent = Intent("MQTT_BROADCAST_RECEIVER")
                        intent.putExtra("MQTT_CHANNEL_OSD", message.get("DATA").toString())
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }

                    "SYNC_CHANNEL_GUIDE" -> {
                        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(ChannelProgramSyncWorker::class.java))
                    }

                    "AD_CHANNEL" -> {
                        val intent = Intent("MQTT_INTENT_CHANNEL_AD")
                        intent.putExtra("MQTT_INTENT_CHANNEL_AD", message.get("data").toString())
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }

                    "LOGOUT" -> {
                    }

                    "SYNC_CHANNEL_CATEGORIES" -> {
                        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(V5ChannelCategorySyncWorker::class.java))
                    }

                    "SYNC_OMS", "testNotification" -> {
                    }

                    else -> {
                    }
                }
                return
            }
    }

    /**
     * Only AD_CHANNEL_LSHAPE has an effect here, sending the same broadcast as the TYPE path.
     */
    private fun handleMessage(context: Context, action: String, message: JsonObject) {

        when (action) {
            "AD_CHANNEL_LSHAPE" -> {
                val intent = Intent("MQTT_INTENT_CHANNEL_AD_SHAPE")
                intent.putExtra("MQTT_INTENT_CHANNEL_AD_SHAPE", message.get("data").toString())
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }

            "channelUpdated" -> {
            }

            "channelRefresh" -> {
            }

            "activationRefresh" -> {
            }

            "packageRefresh" -> {
            }

            "channelEpgRefresh" -> {
            }

            else -> {}
        }

    }


}
