/*
 * Runs on the main looper and passes message code 10009, with its data bundle, to the view's
 * dismissAdBanner, holding the view only weakly.
 */
package com.syveria.android.sdk.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class BasePlayerUiHandler(playerManager: BasePlayerView) : Handler(Looper.getMainLooper()) {

    var weakReference: WeakReference<BasePlayerView> = WeakReference(playerManager)

    override fun handleMessage(msg: Message) {
        // Messages that arrive after the view has been garbage-collected are dropped.
        val playerManager = weakReference.get() ?: return

        // 10009: dismiss the ad banner described by the message data
        if (msg.what == 10009) {
            val bundle = msg.data
            playerManager.dismissAdBanner(bundle)
        }
    }
}
