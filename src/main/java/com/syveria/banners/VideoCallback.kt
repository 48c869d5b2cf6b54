/*
 * Lets a banner page report a finished video by its adapter position.
 */
package com.syveria.banners

/**
 * Told when a video banner has played to its end, so the pager that holds it can move on.
 */
interface VideoCallback {
    fun onVideoFinished(position: Int)
}
