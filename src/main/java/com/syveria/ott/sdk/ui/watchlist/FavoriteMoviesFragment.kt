/*
 * Shows the favorite movies from MovieViewModel in a swipe-to-refresh Epoxy list. onCreateView
 * creates the view model and binding, wires pull-to-refresh and starts observing movieData.
 * Fetches come from onResume and from pull-to-refresh, and each movieData emission rebuilds the
 * whole list. An empty result shows one empty-state model in a linear layout; otherwise posters
 * fill a 12-span grid.
 */
package com.syveria.ott.sdk.ui.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.EpoxySwipeRecyclerViewBinding
import com.syveria.ott.sdk.openMovieDetail
import com.syveria.ott.sdk.ui.common.EmptyStateHolderModel_
import com.syveria.ott.sdk.ui.videos.MovieViewModel
import com.syveria.ott.sdk.ui.videos.epoxy.VideoPosterModelHolder_

class FavoriteMoviesFragment : Fragment() {
    private var _binding: EpoxySwipeRecyclerViewBinding? = null
    /**
     * Throws if read while _binding is null, so the rest of the code uses _binding with safe
     * calls.
     */
    private val binding get() = _binding!!

    private var videoViewModel: MovieViewModel? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        videoViewModel = ViewModelProvider(this)[MovieViewModel::class.java]
        _binding = EpoxySwipeRecyclerViewBinding.inflate(inflater, container, false)
        setupUi()
        viewModelObserver()
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    private fun setupUi(){
        _binding?.swipeRefreshLayout?.setOnRefreshListener {
            // Only starts the fetch; the spinner is stopped by the observer when new data arrives.
            videoViewModel?.fetchFavoriteMovies()
        }
    }

    private fun viewModelObserver() {
        videoViewModel?.movieData?.observe(viewLifecycleOwner){
            // Runs on every emission, whether the fetch came from a pull or from onResume.
            _binding?.swipeRefreshLayout?.isRefreshing = false
            if (it.isEmpty()){
                // Uses a linear layout so the single empty-state model gets a full row.
                _binding?.recyclerView?.layoutManager = context?.let { context -> LinearLayoutManager(context) }
                _binding?.recyclerView?.withModels {
                    EmptyStateHolderModel_()
                        .id("empty_data_set")
                        .emptyStateData(
                            EmptyStateData(17, state = EmptyStateEnum.EMPTY_STATE, resId =  R.drawable.ic_empty_no_data, title = getString(R.string.empty_favorites), message = getString(R.string.empty_favorites_movies))
                        )
                        .addTo(this)
                }
            }else {
                // Each poster takes spanCount of the grid's 12 spans, so phones show 12 / 4 = 3
                // posters per row and tablets show 12 / 3 = 4.
                var spanCount = 4
                if (StoreKey.DEVICE_TYPE.isTablet()){
                    spanCount = 3
                }
                val gridLayoutManager = GridLayoutManager(context, 12)
                _binding?.recyclerView?.layoutManager = gridLayoutManager

                _binding?.recyclerView?.withModels {

                    it.forEach { item ->
                        VideoPosterModelHolder_()
                            .id("movie-${item.id}")
                            .movieData(item)
                            .clickListener { _, _, _, _ -> context?.let { it1 ->
                                it1.openMovieDetail(item)
                            } }
                            .spanSizeOverride { totalSpanCount, position, itemCount ->
                                spanCount
                            }
                            .addTo(this)
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so returning to this screen reloads the list.
        videoViewModel?.fetchFavoriteMovies()
    }

}
