/*
 * Treats an ad as video when mime_type starts with "video/" (null gives false), and raises
 * localPriority by one.
 */
@file:JvmName("AdDataModelKt")

package com.syveria.android.sdk.api.model

fun AdDataModel.isVideoAd(): Boolean {
    return this.media.mime_type?.startsWith("video/") == true
}

fun AdDataModel.increasePriority() {
    localPriority++
}
