/*
 * Declares a broadcast receiver that accepts any delivered intent and takes no action on it.
 */
package com.syveria.ott.sdk.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class VideoDownloadRestartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }
}
