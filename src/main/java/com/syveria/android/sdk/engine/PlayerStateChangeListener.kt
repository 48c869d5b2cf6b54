/*
 * Callback that receives each player state transition as an old and new state pair.
 */
package com.syveria.android.sdk.engine

interface PlayerStateChangeListener {
    fun onStateChanged(oldState: PlayerState, newState: PlayerState)
}
