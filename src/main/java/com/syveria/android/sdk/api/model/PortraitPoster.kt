/*
 * Adds no members; it only gives MediaPoster a distinct subtype.
 */
package com.syveria.android.sdk.api.model

open class PortraitPoster : MediaPoster()
