/*
 * Routes message codes to SyveriaPlayerView methods on the Looper of the thread that built this
 * handler; unknown codes are ignored.
 */
package com.syveria.android.sdk.player

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

class SyveriaPlayerUiHandler(playerManager: SyveriaPlayerView) : Handler() {

    /**
     * Weak so queued messages don't keep the view alive; once it is collected, messages are
     * dropped.
     */
    var weakReference = WeakReference(playerManager)

    override fun handleMessage(msg: Message) {
        val playerManager = weakReference.get() ?: return
        // Message codes posted by the player for UI work on this thread
        when (msg.what) {
            10009 -> playerManager.dismissAdBanner(msg.data)
            10007 -> playerManager.restartPlayback()
            10005 -> playerManager.depictPlayerStats()
            10006 -> playerManager.depictPlayerNWStats()
        }
    }
}
