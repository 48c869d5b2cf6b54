/*
 * Suspends for 2000 ms, then forces a reload only when engine is a SecurePlayer.
 */
package com.syveria.ott.sdk.ui.channels

import com.syveria.android.sdk.engine.exo.SecurePlayer
import kotlinx.coroutines.delay

private suspend fun ChannelPlayFragment.reloadPlayerDelayed() {
    delay(2000L)
    (engine as? SecurePlayer)?.forcePlayerReload()
}
