/*
 * Shows movie genres in a pull-to-refresh grid and navigates to the movie list for a tapped genre.
 * setupUi wires a DataListController to a 12-span GridLayoutManager, taking both the adapter and
 * the span lookup from the controller. getGenres then loads genres from MovieManager on first
 * display and on each swipe refresh. Each response replaces the controller's data with one item: a
 * genre grid, or an empty-state card when the list is missing or empty. Genre taps come back
 * through the ListItemClickListener and are turned into a navigation action.
 */
package com.syveria.ott.sdk.ui.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.MovieManager
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.Genre
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.getLocalizedName
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.EpoxySwipeRecyclerViewBinding
import com.syveria.ott.sdk.ui.common.DataListController
import com.syveria.ott.sdk.ui.common.ListDataItem
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MovieGenresFragment : Fragment() {
    private var _binding: EpoxySwipeRecyclerViewBinding? = null
    /**
     * Throws if read while _binding is null; it is used only in setupUi, which runs after
     * onCreateView has set it.
     */
    private val binding: EpoxySwipeRecyclerViewBinding get() = _binding!!
    private var dataListController: DataListController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EpoxySwipeRecyclerViewBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setupUi() {
        dataListController =
            DataListController(object : ListItemClickListener {

                // Passes the genre's localized name and its id to the movie list destination.
                override fun onGenreClick(genre: Genre) {
                    val action: NavDirections =
                        MovieGenresFragmentDirections.actionNavGenresToNavMovieListFragment(
                            genre.getLocalizedName(),
                            genreId = genre.id
                        )
                    findNavController().navigate(action)
                }
            })

        // Sets 12 spans per row; how many spans each item takes comes from the controller's
        // spanSizeLookup.
        val gridLayoutManager = GridLayoutManager(context, 12)
        gridLayoutManager.spanSizeLookup = dataListController?.spanSizeLookup

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = dataListController?.adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            getGenres()
        }
        getGenres()
    }

    private fun getGenres() {
        val apiService = MovieManager()
        apiService.genres(object : Callback<List<Genre>?> {
            override fun onResponse(call: Call<List<Genre>?>, response: Response<List<Genre>?>) {
                // Stops the refresh spinner on any response, whether or not it has a body.
                _binding?.swipeRefreshLayout?.isRefreshing = false
                // A missing body counts as an empty list, so both cases show the empty state
                // below.
                val listGenre: List<Genre> = response.body() ?: emptyList()
                if (listGenre.isEmpty()) {
                    // The empty-state item's spanSize of 12 equals the grid's span count set in
                    // setupUi.
                    dataListController?.setData(
                        listOf(
                            ListDataItem(
                                layoutType = ListItemType.EMPTY_STATE_VIEW,
                                spanSize = 12,
                                emptyStateData = EmptyStateData(
                                    gravity = 17,
                                    state = EmptyStateEnum.EMPTY_STATE,
                                    title = "No Genres",
                                    resId = R.drawable.ic_empty_no_data,
                                    message = "No genres data was found."
                                )
                            )
                        )
                    )
                    // Returns so that the genre grid below is not set over the empty state.
                    return
                }

                // Tablets get 3 and other devices get 4; the value is passed as the item's
                // spanSize.
                val spanCount = if (StoreKey.DEVICE_TYPE.isTablet()) 3 else 4
                dataListController?.setData(
                    listOf(
                        ListDataItem(
                            layoutType = ListItemType.GENRE_GRID_LIST,
                            spanSize = spanCount,
                            genres = listGenre
                        )
                    )
                )
            }

            override fun onFailure(call: Call<List<Genre>?>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }
}
