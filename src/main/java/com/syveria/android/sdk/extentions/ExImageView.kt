/*
 * Loads remote images into ImageViews through Glide and caches both the source data and the
 * decoded results on disk. A null source is passed to Glide unchanged.
 */
package com.syveria.android.sdk.extentions

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.syveria.android.sdk.api.model.MediaPoster

fun ImageView.loadNetworkImage(image: String?) {
    Glide.with(this).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

fun ImageView.loadMoviePoster(image: String?) {
    Glide.with(this).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

/**
 * Only the poster's thumbUrl is used, so a null poster loads null.
 */
fun ImageView.loadMediaBackgroundPoster(mediaPoster: MediaPoster?) {
    Glide.with(this).load(mediaPoster?.thumbUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

/**
 * thumbnail(0.1f) shows the image at a tenth of the target size while the full image loads.
 */
fun ImageView.loadThumbBlurImage(image: String?) {
    Glide.with(this).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f).into(this)
}
