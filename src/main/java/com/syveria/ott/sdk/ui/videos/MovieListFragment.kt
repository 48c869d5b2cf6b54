/*
 * Shows a grid of media items fetched with MovieManager().getMediaList, filtered by the navigation
 * arguments, and loads further pages as the user scrolls. onViewCreated runs setupUi before
 * fetchData, so the adapter and listeners exist before the first response arrives. apiPage is
 * shared between the load-more and refresh listeners, which change it and call fetchData, and
 * onResponse, which reads it to decide between replacing and appending. A failed request swaps in
 * an error state whose button retries.
 */
package com.syveria.ott.sdk.ui.videos

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.MovieManager
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.SuperRecycleviewLayoutBinding
import com.syveria.ott.sdk.extentions.setEmptyState
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MovieListFragment : Fragment() {
    private var _binding: SuperRecycleviewLayoutBinding? = null
    private var adapter : MovieRecycleViewAdapter? = null
    /**
     * Zero-based page index; the API counts pages from 1, so apiPage + 1 is sent. Zero means the
     * next response replaces the list instead of appending to it.
     */
    private var apiPage: Int = 0
    /**
     * Items per request, and the size below which a later page counts as the last one.
     */
    private var pageLimit = 30
    private val filters: MovieListFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SuperRecycleviewLayoutBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 4dp on the left, top and right, and none at the bottom.
        view.setPadding(
            resources.getDimension(R.dimen.dimen4dp).toInt(),
            resources.getDimension(R.dimen.dimen4dp).toInt(),
            resources.getDimension(R.dimen.dimen4dp).toInt(), 0
        )
        setupUi()
        fetchData()

    }

    private fun fetchData(){

        // isMovies wins when both flags are set. Neither flag passes null, for which getMovies
        // sends no tv_shows filter, so both kinds are listed.
        if (filters.isMovies == true){
            getMovies(true, "ott", filters.categoryId, filters.listType, filters.genreId)
        }else if (filters.isTv == true){
            getMovies(false, "ott", filters.categoryId, filters.listType, filters.genreId)
        }else{
            getMovies(null, "ott", filters.categoryId, filters.listType, filters.genreId)
        }
    }
    /**
     * Filters at or below zero are left out, so the -1 defaults of MovieListFragmentArgs send
     * neither. Example: categoryId 12, genreId -1, listType "new", isMovies true and apiPage 0
     * send category_id=12, type=new, tv_shows=0, platform=ott, page=1, limit=30.
     */
    private fun getMovies(isMovies: Boolean?, platform : String, categoryId: Int, listType: String?, genreId: Int) {
        val map = mutableMapOf<String, String>()

        if (categoryId > 0){
            map["category_id"] = categoryId.toString()
        }
        if (genreId > 0){
            // The genre goes out under both genre_id and genres_id.
            map["genre_id"] = genreId.toString()
            map["genres_id"] = genreId.toString()
        }
        if (!listType.isNullOrEmpty()) {
            map["type"] = listType
        }
        // True asks for movies, false for TV shows; null leaves the filter out to list both.
        if (isMovies == true) {
            map["tv_shows"] = "0"
        } else if (isMovies == false) {
            map["tv_shows"] = "1"
        }
        map["platform"] = platform
        map["page"] = (apiPage + 1).toString()
        map["limit"] = pageLimit.toString()
        MovieManager().getMediaList(map, object : Callback<List<MovieDataModel>?> {
            override fun onResponse(call: Call<List<MovieDataModel>?>, response: Response<List<MovieDataModel>?>) {

                // A null body, as for an error status, counts as an empty page instead of reaching
                // onFailure.
                val list = response.body() ?: emptyList()
                if (apiPage == 0) {
                    adapter?.setMovies(list)
                    // Registered after page 1 arrives. It bumps apiPage first, so the next request
                    // sends page=2.
                    _binding?.superRecyclerView?.setOnMoreListener { _, _, _ ->
                        apiPage++
                        fetchData()
                    }
                } else {
                    adapter?.addMovies(list)
                    // A short page, say 12 of 30, ends paging until a refresh reloads page 1 and
                    // registers the listener again.
                    if (list.size < pageLimit) {
                        _binding?.superRecyclerView?.removeMoreListener()
                    }
                }
                // Runs after every response so the refresh and load-more spinners stop even when
                // no items came back.
                _binding?.superRecyclerView?.showRecycler()
                _binding?.superRecyclerView?.setRefreshing(false)
                _binding?.superRecyclerView?.hideMoreProgress()
            }

            // apiPage is not reset, so the retry button refetches the page that failed.
            override fun onFailure(call: Call<List<MovieDataModel>?>, t: Throwable) {
                t.printStackTrace()
                val e = ApiError(t)
                _binding?.superRecyclerView?.setEmptyState(
                    EmptyStateData(
                        17,
                        title = e.title,
                        message = e.message,
                        primaryClickListener = { fetchData() },
                        resId = R.drawable.ic_internet,
                        state = EmptyStateEnum.EMPTY_STATE
                    )
                )
            }
        })
    }

    private fun setupUi(){

        adapter =  MovieRecycleViewAdapter(object :
            ListItemClickListener {
            override fun onMovieClicked(movie: MovieDataModel) {
                // Opens the detail screen with the tapped item under the "movie" extra.
                startActivity(Intent(context, MovieDetailActivity::class.java).apply {
                    putExtra("movie", movie)
                })
            }

        })

        // Five columns on tablets, three otherwise.
        val llm = GridLayoutManager(context, when(StoreKey.DEVICE_TYPE.isTablet()) {
            true -> {5}
            false -> {3}
        })

        _binding?.superRecyclerView?.layoutManager = llm
        _binding?.superRecyclerView?.adapter = adapter
        _binding?.superRecyclerView?.setRefreshListener {
            // Back to page 0 so the next response replaces the list.
            apiPage = 0
            fetchData()
        }

        // The title reaches the host only when the host is a DashboardActivity.
        filters.title?.let {
            val dashboardActivity = activity as? DashboardActivity
            dashboardActivity?.handleNavigation(it)
        }
        // Default no-data state, replaced by the error state in onFailure. The progress view stays
        // up until onResponse calls showRecycler.
        _binding?.superRecyclerView?.setEmptyState(EmptyStateData(
            17,
            title = getString(R.string.empty_no_data),
            message = getString(R.string.empty_no_movie_data),
            state = EmptyStateEnum.EMPTY_STATE,
            resId = R.drawable.ic_empty_no_data,
        ))
        _binding?.superRecyclerView?.showProgress()
    }
}
