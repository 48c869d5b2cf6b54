/*
 * Loads movie cast groups from MovieManager and publishes them through the castGroupList LiveData.
 * The request starts in init only when the cached OMS configuration supports VOD, and it can be
 * repeated by calling fetchMovieCastByState.
 */
package com.syveria.ott.sdk.ui.videos

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.MovieManager
import com.syveria.android.sdk.api.model.MovieCastGroup
import com.syveria.android.sdk.api.model.supportVOD
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MovieCastViewModel(application: Application) :
    BaseMovieViewModel(application) {
    private val _castGroupList = MutableLiveData<List<MovieCastGroup>?>()
    var castGroupList: LiveData<List<MovieCastGroup>?> = _castGroupList

    init {
        if (CacheManager.shared.omsConfiguration.supportVOD()) fetchMovieCastByState()
    }

    fun fetchMovieCastByState() {
        val apiService = MovieManager()
        apiService.movieCastListByState(object : Callback<List<MovieCastGroup>> {
            override fun onResponse(
                call: Call<List<MovieCastGroup>>,
                response: Response<List<MovieCastGroup>>
            ) {
                // A null body returns without posting, so observers keep the last list; a failure
                // below also leaves it unchanged.
                val networkList = response.body() ?: return
                // postValue can be called from any thread and delivers the value on the main
                // thread.
                _castGroupList.postValue(networkList)
            }

            override fun onFailure(call: Call<List<MovieCastGroup>>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }


}
