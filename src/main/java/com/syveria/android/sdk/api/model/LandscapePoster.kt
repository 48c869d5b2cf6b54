/*
 * Subtype of MediaPoster that adds no members and stays open for subclassing.
 */
package com.syveria.android.sdk.api.model

open class LandscapePoster : MediaPoster()
