/*
 * Hands a Bitmap that Glide has loaded to an ExoPlayer notification BitmapCallback as soon as the
 * resource is ready. onLoadCleared is empty, so clearing the request sends nothing more to the
 * callback.
 */
package com.syveria.ott.sdk.ui.channels

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ui.PlayerNotificationManager.BitmapCallback

private class BitmapCallbackTarget(val callback: BitmapCallback) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback.onBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
