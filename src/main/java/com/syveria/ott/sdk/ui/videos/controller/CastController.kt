/*
 * Turns one MovieCast into Epoxy models for a 12-span grid: a full-width header, a full-width
 * "Videos" section title, then one poster per movie at span 3, so four posters share a row. Taps
 * go to the MovieDetailCallback given at construction, which either plays the cast's stream or
 * opens the chosen movie.
 */
package com.syveria.ott.sdk.ui.videos.controller

import com.airbnb.epoxy.TypedEpoxyController
import com.syveria.android.sdk.api.model.MovieCast
import com.syveria.ott.sdk.ui.channels.epoxy.RecycleViewSectionModel_
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailCallback
import com.syveria.ott.sdk.ui.videos.epoxy.CastHeaderHolderModel_
import com.syveria.ott.sdk.ui.videos.epoxy.VideoPosterModelHolder_

class CastController(var callback: MovieDetailCallback) :
    TypedEpoxyController<MovieCast>() {

    override fun buildModels(data: MovieCast?) {
        // A null cast builds no models, so the list stays empty.
        data?.let { movieCast ->
            CastHeaderHolderModel_()
                .id("id-" + movieCast.id)
                .movieCast(movieCast)
                .spanSizeOverride { _, _, _ -> 12 }
                .onBind { _, holder, _ ->
                    /* Play Movie */
                    val stream = movieCast.stream
                    // Without a stream, this bind gives the play button no listener.
                    if (stream != null) {
                        holder.binding.btnPlayMovie.apply {
                            setOnClickListener {
                                callback.playVideoStream(stream = stream)
                            }
                        }
                    }
                }
                .addTo(this)

            RecycleViewSectionModel_()
                .id("movies-" + movieCast.id)
                .textSectionTitle("Videos")
                .spanSizeOverride { _, _, _ -> 12 }
                .addTo(this)

            // Poster ids join uuid and id, so two movies get different ids when either part
            // differs.
            movieCast.movies?.forEach { movie ->
                VideoPosterModelHolder_()
                    .id("${movie.uuid}:${movie.id}")
                    .movieData(movie)
                    .onBind { _, holder, _ ->
                        holder.binding.imageChannelIcon.setOnClickListener {
                            callback.onMovieClicked(movie)
                        }
                    }
                    .spanSizeOverride { _, _, _ -> 3 }
                    .addTo(this)
            }
        }
    }
}
