/*
 * Ad playback callbacks; onPlayerAdStart and onPlayerAdErrorException default to doing nothing.
 */
package com.syveria.android.sdk.engine.ui

interface AdProgressTrackListener {
    fun onPlayerAdStart(){}
    fun onPlayerAdProgress(progress: Int)
    fun onPlayerAdComplete()
    fun onPlayerAdErrorException(throwable: Throwable){}
}
