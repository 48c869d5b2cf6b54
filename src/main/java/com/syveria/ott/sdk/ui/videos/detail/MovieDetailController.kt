/*
 * Turns a list of typed detail-screen sections into Epoxy models for a movie or series page. Each
 * item may first get a title row, then one content block chosen by its type string: a header with
 * play and rent buttons, an episode carousel, a cast carousel, season tabs, or a poster carousel
 * for any other type. Every model spans 12 columns. The controller keeps no state beyond the
 * tablet flag and the callback, so each setData call rebuilds every model from the list, and
 * clicks are passed to MovieDetailCallback.
 */
package com.syveria.ott.sdk.ui.videos.detail

import android.content.Context
import android.view.View
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.TypedEpoxyController
import com.google.android.material.tabs.TabLayout
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.getLocalizedDescription
import com.syveria.android.sdk.api.model.getLocalizedTitle
import com.syveria.android.sdk.data.MovieDetailListItem
import com.syveria.ott.sdk.ui.channels.epoxy.RecycleViewSectionModel_
import com.syveria.ott.sdk.ui.videos.epoxy.MovieCastHolderModel_
import com.syveria.ott.sdk.ui.videos.epoxy.VideoDetailHeaderHolderModel_
import com.syveria.ott.sdk.ui.videos.epoxy.VideoEpisodeHolderModel_
import com.syveria.ott.sdk.ui.videos.epoxy.VideoPosterModelHolder_
import com.syveria.ott.sdk.ui.videos.epoxy.VideoSeasonTabHolderModel_
import com.syveria.ott.sdk.utils.HorizontalCarouselModel_
import java.util.UUID

/**
 * Listeners read the movieDetailCallback property when they fire, so assigning a new callback
 * affects later clicks; the header model instead receives the value held at build time.
 */
class MovieDetailController(
    context: Context,
    var movieDetailCallback: MovieDetailCallback
) :
    TypedEpoxyController<List<MovieDetailListItem>>() {
    /**
     * Read once at construction, so a change to the stored device type later does not change
     * carousel densities in this controller.
     */
    private val isTablet: Boolean =
        StoreKey.DEVICE_TYPE.asString() == "android-tablet"

    /**
     * A null list builds no models; the index in sectionId keeps ids apart when two items share a
     * type, e.g. "casts_2" and "casts_5".
     */
    override fun buildModels(data: List<MovieDetailListItem>?) {
        data?.forEachIndexed { index, movieDetailListItem ->
            val sectionId = "${movieDetailListItem.type}_$index"
            // The title row is added only when sectionTitle is neither null nor empty, and it
            // shares sectionId with the block that follows it.
            RecycleViewSectionModel_()
                .id(sectionId)
                .textSectionTitle(movieDetailListItem.sectionTitle)
                .onBind { _, holder, _ ->
                    holder.binding.seeMoreIndicator.setOnClickListener { }
                }
                .spanSizeOverride { _, _, _ -> 12 }
                .addIf(
                    movieDetailListItem.sectionTitle.isNullOrEmpty().not(),
                    this
                )


            if (movieDetailListItem.type == "movie_header") {
                VideoDetailHeaderHolderModel_()
                    .id("header:${movieDetailListItem.movieDataModel?.uuid}")
                    .moviePosterPath(movieDetailListItem.movieDataModel?.posterPath)
                    .movieTitle(movieDetailListItem.movieDataModel?.getLocalizedTitle())
                    .movieDescription(movieDetailListItem.movieDataModel?.getLocalizedDescription())
                    .onAir(movieDetailListItem.movieDataModel?.onAir)
                    .tvMaturityRating(movieDetailListItem.movieDataModel?.tvMaturityRating)
                    .type(movieDetailListItem.movieDataModel?.type)
                    .genres(movieDetailListItem.movieDataModel?.genres)
                    .duration(movieDetailListItem.movieDataModel?.duration)
                    .mediaDuration(movieDetailListItem.movieDataModel?.movie?.mediaSource?.mediaDuration)
                    .movieDetailCallback(movieDetailCallback)
                    .onBind { _, holder, _ ->
                        holder.binding.btnPlayMovie.setOnClickListener {
                            // Type 1 plays the model's own movie; any other type plays the first
                            // video of the first season, or else the first video of the second
                            // season.
                            if (movieDetailListItem.movieDataModel?.type == 1)
                                movieDetailCallback.playVideo(
                                    movieDetailListItem.movieDataModel,
                                    movieDetailListItem.movieDataModel?.movie
                                )
                            else {
                                // Example: seasons [S1 with no videos, S2 with [e1]] give null
                                // here, so the next lookup plays e1; if both are empty or missing,
                                // the click does nothing.
                                movieDetailListItem.movieDataModel?.mediaSeasons?.getOrNull(0)?.videos?.firstOrNull()
                                    ?.let {
                                        movieDetailCallback.playVideo(
                                            movieDetailListItem.movieDataModel,
                                            it
                                        )
                                        // Returning here skips the second-season fallback once a
                                        // video has been played.
                                        return@setOnClickListener
                                    }
                                movieDetailListItem.movieDataModel?.mediaSeasons?.getOrNull(1)?.videos?.firstOrNull()
                                    ?.let {
                                        movieDetailCallback.playVideo(
                                            movieDetailListItem.movieDataModel,
                                            it
                                        )
                                    }
                            }
                        }
                        // Rent follows the same choice as play, except that type 1 passes a null
                        // video.
                        holder.binding.btnRentMovie.setOnClickListener {
                            if (movieDetailListItem.movieDataModel?.type == 1)
                                movieDetailCallback.rentVideo(movieDetailListItem.movieDataModel, null)
                            else {
                                movieDetailListItem.movieDataModel?.mediaSeasons?.getOrNull(0)?.videos?.firstOrNull()
                                    ?.let {
                                        movieDetailCallback.rentVideo(
                                            movieDetailListItem.movieDataModel,
                                            it
                                        )
                                        return@setOnClickListener
                                    }
                                movieDetailListItem.movieDataModel?.mediaSeasons?.getOrNull(1)?.videos?.firstOrNull()
                                    ?.let {
                                        movieDetailCallback.rentVideo(
                                            movieDetailListItem.movieDataModel,
                                            it
                                        )
                                    }
                            }
                        }
                    }
                    .spanSizeOverride { _, _, _ -> 12 }
                    .addTo(this)
            } else if (movieDetailListItem.type == "episodes") {
                // Episodes come only from the first season marked active; if none is active, the
                // list is null.
                val episodes = movieDetailListItem.movieDataModel?.mediaSeasons?.firstOrNull {
                    it.active
                }?.videos?.map { video ->
                    VideoEpisodeHolderModel_()
                        .id("${sectionId}_episode_${video.id}")
                        .onBind { model, view, position ->
                            view.binding.root.setOnClickListener {
                                // The model and video are captured when the model is built, so a
                                // click plays the data from that build.
                                movieDetailCallback.playVideo(movieDetailListItem.movieDataModel, video)
                            }
                        }
                        .isSeasonEpisodes(true)
                        .video(video)
                }

                // No carousel is added when the active season has no videos or there is no active
                // season.
                if (episodes?.isNotEmpty() == true) {
                    // A fractional count leaves part of the next card visible at the edge.
                    val screenRatio = if (isTablet) 4.1f else 3.1f
                    HorizontalCarouselModel_()
                        .id(sectionId)
                        .models(episodes)
                        .numViewsToShowOnScreen(screenRatio)
                        .padding(Carousel.Padding.dp(10, 0, 6, 10, 6))
                        .spanSizeOverride { _, _, _ -> 12 }
                        .addTo(this)
                }
            } else if (movieDetailListItem.type == "casts") {
                // Random ids differ on every build, so Epoxy does not match cast models from one
                // build with those from the next.
                val casts = movieDetailListItem.movieDataModel?.casts?.map { cast ->
                    MovieCastHolderModel_()
                        .id(UUID.randomUUID().toString())
                        .movieCast(cast)
                        .onBind { _, holder, _ ->
                            holder.binding.root.setOnClickListener {
                                movieDetailCallback.onMovieCastPressed(cast)
                            }
                        }
                }

                // A cast list that is empty but not null still adds an empty carousel, unlike the
                // episode branch.
                casts?.let {
                    val screenRatio = if (isTablet) 6.1f else 4.2f
                    HorizontalCarouselModel_()
                        .id(sectionId)
                        .models(casts)
                        .numViewsToShowOnScreen(screenRatio)
                        .padding(Carousel.Padding.dp(6, 0, 6, 6, 6))
                        .spanSizeOverride { _, _, _ -> 12 }
                        .addTo(this)
                }
            } else if (movieDetailListItem.type == "seasons") {
                // names and ids run parallel, in the same order as mediaSeasons; a missing name
                // becomes "" and a missing id becomes 0.
                val names = movieDetailListItem.movieDataModel?.mediaSeasons?.map {
                    it.seasonName ?: ""
                }
                val ids = movieDetailListItem.movieDataModel?.mediaSeasons?.map {
                    it.id ?: 0
                }
                // selectedIndex is given the active season's id, not its position in the list, and
                // null when no season is active.
                VideoSeasonTabHolderModel_()
                    .id(sectionId)
                    .ids(ids)
                    .names(names)
                    .selectedIndex(movieDetailListItem.movieDataModel?.mediaSeasons?.firstOrNull { it.active }?.id)
                    .onBind { _, view, _ ->
                        val currentModel =
                            movieDetailListItem.movieDataModel?.mediaSeasons?.firstOrNull {
                                it.active
                            }
                        // A null overview leaves the description's visibility as it was from an
                        // earlier bind; empty text hides it.
                        currentModel?.overview?.let {
                            if (it.isEmpty()) {
                                view.binding.textDescription.visibility = View.GONE
                            } else {
                                view.binding.textDescription.visibility = View.VISIBLE
                                view.binding.textDescription.text = it
                            }
                        }

                        // Bound views are recycled, so listeners from a previous bind are removed
                        // first; without this, one tap could report several seasons.
                        view.binding.tabLayout.clearOnTabSelectedListeners()
                        view.binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                // Tab tags are "<seasonId>::..."
                                val modelParts = "${tab?.tag}".split("::")
                                // Example: a tag starting "42::" yields 42; a null tag becomes the
                                // text "null", which yields no id, so nothing happens.
                                val modelId = modelParts.firstOrNull()?.toIntOrNull()
                                modelId?.let {
                                    // A tab whose id matches no season is ignored.
                                    movieDetailListItem.movieDataModel?.mediaSeasons?.firstOrNull {
                                        it.id == modelId
                                    }?.let {
                                        movieDetailCallback.onSeasonChanged(it)
                                    }
                                }
                            }

                            // Only selection matters; leaving a tab needs no action.
                            override fun onTabUnselected(tab: TabLayout.Tab?) {

                            }

                            // Tapping the current tab again does not call onSeasonChanged.
                            override fun onTabReselected(tab: TabLayout.Tab?) {

                            }
                        })
                    }
                    .spanSizeOverride { _, _, _ -> 12 }
                    .addTo(this)
            } else {
                // Any other type string lands here, and it adds a carousel only when movies is
                // non-null, even if that list is empty.
                if (movieDetailListItem.movies != null) {
                    val allItems = movieDetailListItem.movies?.map { model ->
                        VideoPosterModelHolder_()
                            .id("${model.uuid}:${model.id}")
                            .movieData(model)
                            .onBind { _, holder, _ ->
                                holder.binding.imageChannelIcon.setOnClickListener {
                                    // Only the icon image responds to taps, not the whole card.
                                    movieDetailCallback.onMovieClicked(model)
                                }
                            }
                    }.orEmpty()

                    // Poster cards are shown more densely on tablets: 5.1 per screen, against 3.2
                    // on phones.
                    val screenRatio = if (isTablet) 5.1f else 3.2f
                    HorizontalCarouselModel_()
                        .id(sectionId)
                        .models(allItems)
                        .numViewsToShowOnScreen(screenRatio)
                        .padding(Carousel.Padding.dp(6, 0, 6, 6, 6))
                        .spanSizeOverride { _, _, _ -> 12 }
                        .addTo(this)
                }
            }
        }
    }
}
