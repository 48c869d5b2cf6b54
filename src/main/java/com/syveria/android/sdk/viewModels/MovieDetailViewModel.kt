/*
 * Loads either a cast profile or a movie or show detail when the view model is built, and exposes
 * the results as LiveData that the UI observes. A detail response is turned into an ordered list
 * of section items that all point at the same model instance. That list holds a header, then
 * seasons and episodes for shows, then casts, then one list per non-empty related group. Bookmark
 * and watched-progress state come from MovieRepository. Season selection changes the shared season
 * objects in place and then re-emits the same list.
 */
package com.syveria.android.sdk.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.syveria.android.sdk.api.MovieManager
import com.syveria.android.sdk.api.model.MediaSeason
import com.syveria.android.sdk.api.model.MovieCast
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.responses.MovieDataResponse
import com.syveria.android.sdk.data.MovieDetailListItem
import com.syveria.android.sdk.modules.repository.MovieRepository

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MovieDetailViewModel(args: MovieDetailViewModelArgs) : ViewModel() {
    
    private val _data = MutableLiveData<MovieDataModel>()
    var data: LiveData<MovieDataModel> = _data
    
    private val _items = MutableLiveData<List<MovieDetailListItem>>()
    var items: LiveData<List<MovieDetailListItem>> = _items
    
    private val _favorite = MutableLiveData<Boolean>()
    var favorited: LiveData<Boolean> = _favorite
    
    private val _cast = MutableLiveData<MovieCast>()
    var cast: LiveData<MovieCast> = _cast
    
    /**
     * Nullable repository: every use falls back to false or does nothing when it is null.
     */
    private var movieRepository: MovieRepository? = MovieRepository()
    
    /**
     * A cast id takes priority over a movie id. If both are null, nothing is fetched and every
     * LiveData stays unset.
     */
    init {
        if (args.movieCastId != null) {
            fetchMovieCast(args.movieCastId)
        } else if (args.movieId != null) {
            // args.scope is passed as the platform argument.
            fetchMovieDetail(args.movieId, args.movieRecommendation, args.moviePackages, args.scope)
        }
    }
    
    fun movie(): MovieDataModel? {
        return data.value
    }
    
    fun isFavorite(): Boolean {
        // Returns false until a detail response has set the favorite state.
        return favorited.value ?: false
    }
    
    fun isAdult(): Boolean {
        val model = data.value
        return model?.adult == true
    }
    
    fun fetchMovieDetail(movieId: Long?, recommendation: Boolean, packages: Boolean, platform: String?) {
        MovieManager().getMovieOrShowDetail(
            movieId,
            recommendation,
            packages,
            platform,
            object : Callback<MovieDataResponse> {
                override fun onFailure(call: Call<MovieDataResponse>, t: Throwable) {
                    // Failures are only logged, so observers keep their previous value or none at
                    // all.
                    t.printStackTrace()
                }
                
                override fun onResponse(call: Call<MovieDataResponse>, response: Response<MovieDataResponse>) {
                    // Unsuccessful responses and empty bodies are ignored without emitting
                    // anything.
                    if (response.isSuccessful) {
                        val movieResponse = response.body()
                        if (movieResponse != null) {
                            _data.value = movieResponse.data
                            // The favorite state is read from the repository once, at load time; a
                            // null repository gives false.
                            _favorite.value = movieRepository?.isMovieBookmarked(movieResponse.data.id) ?: false
                            
                            // Reads back the value that _data received just above.
                            val model = movie()
                            if (model != null) {
                                val movieHeader = MovieDetailListItem(
                                    type = "movie_header",
                                    movieDataModel = model
                                )
                                
                                // Section order here decides the order of the list: header first,
                                // related movie lists last.
                                val detailItems = mutableListOf<MovieDetailListItem>()
                                detailItems.add(movieHeader)
                                
                                // if it is a show
                                if (model.type != 1) {
                                    val seasons = MovieDetailListItem(
                                        type = "seasons",
                                        movieDataModel = model
                                    )
                                    detailItems.add(seasons)
                                    
                                    // activate the first season with videos and restore watched progress
                                    val activeSeason = model.mediaSeasons?.firstOrNull { 
                                        (it.videos?.size ?: 0) > 0 
                                    }
                                    // Only the first season with at least one video becomes
                                    // active. For example, with seasons holding 0, 3 and 5 videos,
                                    // the second one is activated. Its videos get their saved
                                    // watched and total durations copied onto them.
                                    activeSeason?.let { season ->
                                        season.active = true
                                        season.videos?.forEach { video ->
                                            val watchedVideo = movieRepository?.videoWatched(video.id)
                                            watchedVideo?.let {
                                                video.watchedDuration = it.watchedDuration
                                                video.movieDuration = it.movieDuration
                                            }
                                        }
                                    }
                                    
                                    val episodes = MovieDetailListItem(
                                        type = "episodes",
                                        movieDataModel = model
                                    )
                                    detailItems.add(episodes)
                                }
                                
                                // add casts
                                if (!model.casts.isNullOrEmpty()) {
                                    val casts = MovieDetailListItem(
                                        type = "casts",
                                        movieDataModel = model
                                    )
                                    detailItems.add(casts)
                                }
                                
                                // add more items
                                response.body()?.more?.let { more ->
                                    more.forEach { item ->
                                        item.data?.let { movies ->
                                            if (movies.isNotEmpty()) {
                                                // Adds one movie_list section per related group
                                                // whose data is non-empty, titled with that group's
                                                // title. Null or empty groups add nothing.
                                                val movies = MovieDetailListItem(
                                                    type = "movie_list",
                                                    sectionTitle = item.title,
                                                    movies = item.data
                                                )
                                                detailItems.add(movies)
                                            }
                                        }
                                    }
                                }
                                
                                // Items are emitted only when the body and the model were both
                                // present.
                                _items.value = detailItems
                            }
                        }
                    }
                }
            }
        )
    }
    
    fun fetchMovieCast(id: Long) {
        MovieManager().getMovieCastProfile(
            id,
            object : Callback<MovieCast> {
                override fun onFailure(call: Call<MovieCast>, t: Throwable) {
                    t.printStackTrace()
                }
                
                override fun onResponse(call: Call<MovieCast>, response: Response<MovieCast>) {
                    response.body()?.let {
                        // postValue lets this callback deliver from any thread.
                        _cast.postValue(it)
                    }
                }
            }
        )
    }
    
    /**
     * A null id is passed through to the repository unchanged.
     */
    fun isBookMarked(movieId: Int?): Boolean {
        return movieRepository?.isMovieBookmarked(movieId) ?: false
    }
    
    /**
     * Decides the toggle from the repository's current state, not from the favorited LiveData. It
     * does nothing if no movie has loaded yet.
     */
    fun toggleMovieBookmark() {
        val model = movie()
        if (model != null) {
            if (isBookMarked(model.id)) {
                movieRepository?.removeBookmarkMovie(model)
                _favorite.value = false
            } else {
                movieRepository?.bookmarkMovie(model)
                _favorite.value = true
            }
        }
    }
    
    fun updateMovieSeason(season: MediaSeason) {
        // Works on the list already emitted, so it does nothing before a detail response has
        // arrived.
        val listItems = _items.value
        
        // Clears the active flag on every season of every item. The items share one model, so the
        // same seasons are cleared more than once.
        listItems?.forEach { item ->
            item.movieDataModel?.mediaSeasons?.forEach { mediaSeason ->
                mediaSeason.active = false
            }
        }
        
        // The selected season is looked up by id only in the episodes item. Without a show, no
        // season gets activated.
        val seasonListItem = listItems?.find { it.type == "episodes" }
        val selectedSeason = seasonListItem?.movieDataModel?.mediaSeasons?.find { 
            it.id == season.id 
        }
        selectedSeason?.let {
            // Refreshes watched progress from the repository before the season is marked active.
            it.videos?.forEach { video ->
                val watchedVideo = movieRepository?.videoWatched(video.id)
                watchedVideo?.let {
                    video.watchedDuration = it.watchedDuration
                    video.movieDuration = it.movieDuration
                }
            }
            it.active = true
        }
        
        // Re-emits the same list instance so observers are notified, even though its contents were
        // changed in place.
        listItems?.let {
            _items.value = it
        }
    }
    
    /**
     * Returns a MovieDetailViewModel built from args whatever class is requested, so the
     * constructor's fetch runs with those args.
     */
    class Factory(private val args: MovieDetailViewModelArgs) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MovieDetailViewModel(args) as T
        }
    }
}
