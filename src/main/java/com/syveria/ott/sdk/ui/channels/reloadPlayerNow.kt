/*
 * Forces an immediate reload when engine is a SecurePlayer, and does nothing otherwise.
 */
package com.syveria.ott.sdk.ui.channels

import com.syveria.android.sdk.engine.exo.SecurePlayer

internal fun ChannelPlayFragment.reloadPlayerNow() {
    (engine as? SecurePlayer)?.forcePlayerReload()
}
