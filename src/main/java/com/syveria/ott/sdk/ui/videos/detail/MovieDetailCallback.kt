/*
 * Defines the events a movie detail screen reports to its host: opening a movie, playing or
 * renting a video, switching season, playing a stream, and opening a genre or a cast member.
 */
package com.syveria.ott.sdk.ui.videos.detail

import com.syveria.android.sdk.api.model.Genre
import com.syveria.android.sdk.api.model.MediaSeason
import com.syveria.android.sdk.api.model.MovieCast
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.Video
import com.syveria.android.sdk.api.model.VideoStream

interface MovieDetailCallback {

    fun onMovieClicked(movie: MovieDataModel)

    /**
     * Both arguments are nullable, so an implementation must handle a call with no movie or no
     * video.
     */
    fun playVideo(movie: MovieDataModel?, video: Video?)

    fun rentVideo(movie: MovieDataModel?, video: Video?)

    fun onSeasonChanged(season: MediaSeason)

    fun playVideoStream(stream: VideoStream)

    fun onGenreClicked(genre: Genre)

    fun onMovieCastPressed(movieCast: MovieCast)

}
