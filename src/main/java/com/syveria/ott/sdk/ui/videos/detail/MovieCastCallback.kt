/*
 * Listener that CastHomeController calls with the cast member whose tile was tapped.
 */
package com.syveria.ott.sdk.ui.videos.detail

import com.syveria.android.sdk.api.model.MovieCast

interface MovieCastCallback {
    fun onMovieCastPressed(movieCast: MovieCast)
}
