/*
 * Shows a pull-to-refresh list of video sections, or a single empty-state block when the cached
 * configuration lacks VOD support or no data arrives. onCreateView first attaches kohii playback
 * to the host DashboardActivity and builds the ChannelController, then subscribes to
 * MovieTvViewModel's data and error streams; swipes and onResume only request loading, and results
 * reach the screen through those observers. Clicks come back through the ListItemClickListener
 * overrides, which open a detail activity, a media list or the player. setupUi must run before
 * viewModelObserver because the observers call channelController, a lateinit that setupUi creates.
 */
package com.syveria.ott.sdk.ui.videos

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.Video
import com.syveria.android.sdk.api.model.supportVOD
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.player.PlaybackMode
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.EpoxySwipeRecyclerViewBinding
import com.syveria.ott.sdk.ui.channels.epoxy.ChannelController
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailActivity
import java.util.UUID
import kohii.v1.core.MemoryMode

class TvShowHomeFragment : Fragment(), ListItemClickListener {

    private lateinit var channelController: ChannelController
    private var _binding: EpoxySwipeRecyclerViewBinding? = null
    /**
     * Throws if read while _binding is null; callbacks that can fire outside the view's lifetime
     * use _binding? instead.
     */
    private val binding get() = _binding!!

    private lateinit var movieTvViewModel: MovieTvViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment, not its view, so loaded data survives view recreation and is
        // re-delivered to the new observers.
        movieTvViewModel = ViewModelProvider(this)[MovieTvViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EpoxySwipeRecyclerViewBinding.inflate(inflater, container, false)
        setupUi()
        viewModelObserver()
        return binding.root
    }

    private fun setupUi() {

        // Each new view re-registers the fragment with kohii and overwrites the activity's shared
        // kohiiManager, which the bucket and controller below then read.
        if (activity is DashboardActivity) {
            (activity as DashboardActivity).kohiiManager =
                (activity as DashboardActivity).kohii?.register(
                    this, MemoryMode.AUTO, Lifecycle.State.RESUMED
                )
        }

        // One bucket for all the videos in the list.
        (activity as? DashboardActivity)?.kohiiManager?.addBucket(binding.recyclerView)

        // Setups the ChannelController
        channelController = ChannelController(
            (activity as? DashboardActivity)?.kohii,
            (activity as? DashboardActivity)?.kohiiManager,
            this
        )

        val layoutManager = context?.let { LinearLayoutManager(it) }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = channelController.adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchData()
        }

        // Without VOD support the empty state is set at once, and fetchData and onResume never ask
        // the view model to load.
        if (!CacheManager.shared.omsConfiguration.supportVOD()) {
            setEmptyList()
        }
    }

    private fun viewModelObserver() {
        // Observers are tied to viewLifecycleOwner so they detach with the view; every outcome,
        // data or error, stops the refresh spinner.
        movieTvViewModel.data.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                setEmptyList()
            } else {
                channelController.setData(it)
            }
            _binding?.swipeRefreshLayout?.isRefreshing = false
        }
        movieTvViewModel.error.observe(viewLifecycleOwner, {
            _binding?.swipeRefreshLayout?.isRefreshing = false

            // An error replaces the whole list with one block whose primary button retries through
            // fetchData.
            val emptyStateData = EmptyStateData(
                Gravity.CENTER,
                state = EmptyStateEnum.EMPTY_STATE,
                resId = R.drawable.ic_internet,
                title = it.title,
                message = it.message,
                primaryClickListener = View.OnClickListener { fetchData() }
            )

            val sectionData = ListDataItemBlock(
                uuid = UUID.nameUUIDFromBytes(ListItemType.EMPTY_STATE_VIEW.value.toByteArray()).toString(),
                type = ListItemType.EMPTY_STATE_VIEW,
                sortOrder = 1,
                emptyStateData = emptyStateData,
                spanSize = 12
            )
            channelController.setData(listOf(sectionData))
        })
    }

    private fun fetchData() {
        val supportVOD = CacheManager.shared.omsConfiguration.supportVOD()
        // When VOD is off no observer will fire, so the spinner must be stopped here or it would
        // keep spinning.
        if (supportVOD) {
            movieTvViewModel.initTvShowData(requireContext(), "ott")
        } else {
            _binding?.swipeRefreshLayout?.isRefreshing = false
            setEmptyList()
        }
    }

    override fun onResume() {
        super.onResume()
        if (CacheManager.shared.omsConfiguration.supportVOD()) {
            // Reloads on every resume, including the first, so the list fills without a swipe; the
            // result arrives through the data observer.
            movieTvViewModel.refreshData(2)
        }
    }

    private fun setEmptyList() {
        val emptyStateData = EmptyStateData(
            Gravity.CENTER,
            state = EmptyStateEnum.EMPTY_STATE,
            resId = R.drawable.ic_empty_no_data,
            title = getString(R.string.empty_no_movies),
            message = getString(R.string.empty_no_movie_data),
        )

        val sectionData = ListDataItemBlock(
            uuid = UUID.nameUUIDFromBytes(ListItemType.EMPTY_STATE_VIEW.value.toByteArray()).toString(),
            type = ListItemType.EMPTY_STATE_VIEW,
            sortOrder = 1,
            emptyStateData = emptyStateData,
            spanSize = 12
        )
        channelController.setData(listOf(sectionData))
    }

    override fun onSectionMore(title: String?, block: ListDataItemBlock) {
        super.onSectionMore(title, block)

        // Only these five section types open a full list; "more" on any other type does nothing.
        when (block.type) {
            ListItemType.MOVIE_HSTACK,
            ListItemType.MOVIE_WATCH_LIST,
            ListItemType.TV_SHOW_WATCH_LIST,
            ListItemType.TV_SHOW_RECENT_PLAYED,
            ListItemType.MOVIE_RECENT_PLAYED -> {
                val movieType =
                    block.movies?.firstOrNull()
                // The whole section counts as TV shows when its first title has type 2 (type 1 is
                // a film); otherwise, or for an empty or missing list, both kinds are listed.
                val isTVShow = movieType?.type == 2
                navigateMediaScreen(title, block.categoryId, block.genreId, block.listType, isTVShow)
            }

            else -> {
            }
        }
    }

    private fun navigateMediaScreen(title: String?, categoryId: Int?, genreId: Int?, listType: String? = null, isTvShow : Boolean = false) {

        // Missing ids become -1, e.g. categoryId null and genreId 7 pass -1 and 7.
        val directions = TvShowHomeFragmentDirections.actionNavDashboardShowsToNavMovieListFragment(
            title,
            categoryId = categoryId ?: -1,
            genreId = genreId ?: -1,
            isTv = isTvShow,
            listType = listType
        )

        findNavController().navigate(directions)
    }

    override fun onMovieClicked(movie: MovieDataModel) {
        super.onMovieClicked(movie)
        Intent(context, MovieDetailActivity::class.java).apply {
            // The cast selects the Parcelable overload of putExtra; a MovieDataModel that is not
            // Parcelable throws ClassCastException here.
            putExtra("movie", movie as Parcelable)
            startActivity(this)
        }
    }

    override fun playVideo(video: Video?) {
        super.playVideo(video)
        // A null video is ignored and no navigation happens.
        video?.let {
            val directions =
                TvShowHomeFragmentDirections.actionNavDashboardShowsToMediaPlayerActivity(
                    PlaybackMode.VIDEO,
                    mediaUuid = it.movieUuid,
                    videoId = it.id
                )
            findNavController().navigate(directions)
        }
    }

}
