/*
 * Shows the movie home screen as an Epoxy list inside a swipe-to-refresh layout, fed by
 * MovieViewModel. The view model is created in onCreate. The binding and ChannelController are
 * built in onCreateView before the observers are attached. The observers then hand the controller
 * one of three things: the loaded blocks, an error empty-state block, or a no-data empty-state
 * block. Loading runs only when the cached OMS configuration reports supportVOD(); otherwise the
 * list shows the no-data state. Row clicks come back through ListItemClickListener and open the
 * movie list, the detail activity or the media player.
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
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.Video
import com.syveria.android.sdk.api.model.supportVOD
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.player.PlaybackMode
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.EpoxySwipeRecyclerViewBinding
import com.syveria.ott.sdk.ui.channels.epoxy.ChannelController
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailActivity
import java.util.UUID
import kohii.v1.core.MemoryMode
import timber.log.Timber

class MovieHomeFragment : Fragment(), ListItemClickListener {

    /**
     * Non-null view of _binding that throws if read before onCreateView assigns it, so code that
     * can run at other times reads _binding?. instead.
     */
    private val binding get() = _binding!!

    private var _binding: EpoxySwipeRecyclerViewBinding? = null
    /**
     * Assigned in setupUi; setEmptyList and both observers call it, so setupUi must run before any
     * of them.
     */
    private lateinit var channelController: ChannelController
    private lateinit var movieViewModel: MovieViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to this fragment lets the view model outlive view recreation, so
        // its LiveData can be observed again from a new view.
        movieViewModel = ViewModelProvider(this).get(MovieViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EpoxySwipeRecyclerViewBinding.inflate(inflater, container, false)
        // Order matters: viewModelObserver may deliver data at once, and its handlers need the
        // controller that setupUi creates.
        setupUi()
        viewModelObserver()
        return _binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Pull-to-refresh handler. With VOD, the spinner is stopped later by the data or error
     * observer; without it, the spinner must be stopped here because no result will arrive.
     */
    private fun fetchData() {
        if (CacheManager.shared.omsConfiguration.supportVOD()) {
            movieViewModel.initHomeMovies(requireContext(), "ott")
        } else {
            _binding?.swipeRefreshLayout?.isRefreshing = false
            setEmptyList()
        }
    }

    override fun onResume() {
        super.onResume()
        if (CacheManager.shared.omsConfiguration.supportVOD()) {
            // Reloads on every resume; the result reaches the same data observer, which replaces
            // the whole list.
            movieViewModel.refreshData(1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupUi() {
        val activity = (activity as? DashboardActivity)
        activity?.let {
            activity.kohiiManager = activity.kohii?.register(this, MemoryMode.AUTO, Lifecycle.State.RESUMED);
        }
        activity?.let { activity.kohiiManager?.addBucket(binding.recyclerView) }
        channelController = ChannelController(
            activity?.kohii,
            activity?.kohiiManager,
            this
        )
        binding.recyclerView.layoutManager = context?.let { LinearLayoutManager(it) }
        binding.recyclerView.adapter = channelController.adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchData()
        }
        // Shows the no-data state at once, since fetchData would never load anything.
        if (!CacheManager.shared.omsConfiguration.supportVOD()) {
            setEmptyList()
        }
    }

    private fun viewModelObserver() {
        movieViewModel.data.observe(viewLifecycleOwner) {
            Timber.v("Reload List")
            // An empty result is replaced by one no-data block instead of an empty list.
            if (it.isEmpty()) {
                setEmptyList()
            } else {
                channelController.setData(it)
            }
            _binding?.swipeRefreshLayout?.isRefreshing = false
        }
        movieViewModel.error.observe(viewLifecycleOwner) {
            _binding?.swipeRefreshLayout?.isRefreshing = false
            // nameUUIDFromBytes is deterministic, so this block gets the same uuid as the one in
            // setEmptyList and differs only in icon, text and the retry action. The retry button
            // reloads through initHomeMovies.
            val block = listOf(ListDataItemBlock(
                type = ListItemType.EMPTY_STATE_VIEW,
                uuid = UUID.nameUUIDFromBytes(
                    (ListItemType.EMPTY_STATE_VIEW.value).toByteArray()
                ).toString(),
                sortOrder = 1,
                emptyStateData = EmptyStateData(
                    gravity = Gravity.CENTER,
                    state = EmptyStateEnum.EMPTY_STATE,
                    resId = R.drawable.ic_internet,
                    title = it.title,
                    message = it.message,
                    primaryClickListener = {
                        movieViewModel.initHomeMovies(requireContext(), "ott")
                    }
                ),
                spanSize = 12
            ))
            channelController.setData(block)
        }
    }

    private fun setEmptyList() {
        val block = listOf(ListDataItemBlock(
            type = ListItemType.EMPTY_STATE_VIEW,
            uuid = UUID.nameUUIDFromBytes(
                (ListItemType.EMPTY_STATE_VIEW.value).toByteArray()
            ).toString(),
            sortOrder = 1,
            emptyStateData = EmptyStateData(
                gravity = Gravity.CENTER,
                state = EmptyStateEnum.EMPTY_STATE,
                resId = R.drawable.ic_empty_no_data,
                title = getString(R.string.empty_no_movies),
                message = getString(R.string.empty_no_movie_data)
            ),
            spanSize = 12
        ))
        channelController.setData(block)
    }


    /**
     * Only the listed list types navigate; any other type is ignored. A missing categoryId or
     * genreId is sent as -1.
     */
    override fun onSectionMore(title: String?, block: ListDataItemBlock) {
        super.onSectionMore(title, block)
        when (block.type) {
            ListItemType.MOVIE_HSTACK,
            ListItemType.MOVIE_WATCH_LIST,
            ListItemType.TV_SHOW_WATCH_LIST,
            ListItemType.TV_SHOW_RECENT_PLAYED
            , ListItemType.MOVIE_RECENT_PLAYED -> {
                // Only the first movie in the block is checked; a type of 1 (a film) on it marks
                // the whole list as movies for the destination screen.
                val isEpisode = (block.movies?.firstOrNull()?.type == 1)
                val action = MovieHomeFragmentDirections
                    .actionNavDashboardMoviesToNavMovieListFragment(
                        title,
                        block.categoryId ?: -1,
                        block.genreId ?: -1,
                        isEpisode,
                        listType = block.listType
                    )
                findNavController().navigate(action)
            }
            else -> {
            }
        }
    }


    override fun onMovieClicked(movie: MovieDataModel) {
        super.onMovieClicked(movie)
        // Skips the launch if the fragment is no longer attached, where context would be null.
        if (!isAdded) return
        startActivity(Intent(context, MovieDetailActivity::class.java).apply {
            putExtra("movie", movie as Parcelable?)
        })
    }

    /**
     * A null video does nothing.
     */
    override fun playVideo(video: Video?) {
        super.playVideo(video)
        video?.let {
            val id = video.id
            // The player loads the playlist of videoId; movieUuid keys the saved watch progress.
            val action = MovieHomeFragmentDirections.actionNavDashboardMoviesToMediaPlayerActivity(
                type = PlaybackMode.VIDEO,
                mediaUuid = video.movieUuid,
                videoId = id
            )
            findNavController().navigate(action)
        }
    }
}
