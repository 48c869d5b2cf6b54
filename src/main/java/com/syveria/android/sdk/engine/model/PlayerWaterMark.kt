/*
 * Holds read-only position, size, offset, image URL and alpha values for a player watermark.
 */
package com.syveria.android.sdk.engine.model

class PlayerWaterMark(
    val position: String,
    val size: Float,
    val offset: Float,
    val url: String,
    val alpha: Float
) {
}
