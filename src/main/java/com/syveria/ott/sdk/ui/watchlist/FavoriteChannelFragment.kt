/*
 * Shows the user's favorite channels in a 12-span grid backed by a DataListController and reloads
 * them each time the fragment resumes. The view model is created in onCreateView. The adapter and
 * span lookup are wired in onViewCreated before observing starts, because the observer writes to
 * the controller. Each emission replaces the whole list with either a single empty-state item or a
 * single channel-grid item. Clicks come back through ListItemClickListener: favorite toggles go to
 * the view model, and channel clicks are forwarded to an optional outer callback.
 */
package com.syveria.ott.sdk.ui.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.EpoxyRecyclerViewBinding
import com.syveria.ott.sdk.ui.common.DataListController
import com.syveria.ott.sdk.ui.common.ListDataItem
import com.syveria.ott.sdk.ui.common.ListItemClickListener

class FavoriteChannelFragment : Fragment(), ListItemClickListener {
    private var _binding: EpoxyRecyclerViewBinding? = null
    /**
     * Non-null accessor that throws if it is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private var dataListController: DataListController? = null
    private var watchListViewModel: WatchListViewModel? = null

    var callback: ListItemClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment rather than its activity, so this instance is not shared with
        // other fragments.
        watchListViewModel = ViewModelProvider(this)[WatchListViewModel::class.java]

        _binding = EpoxyRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModelObserver()
    }

    private fun setupUi() {
        dataListController = DataListController(this)
        // Twelve spans in total; the controller's lookup decides how many spans each item takes,
        // and the empty-state item below asks for all 12.
        val layoutManager = GridLayoutManager(context, 12)
        layoutManager.spanSizeLookup = dataListController?.getSpanSizeLookup()
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = dataListController?.adapter
    }

    private fun viewModelObserver() {
        // Tied to the view's lifecycle, so updates stop once the view is destroyed and start again
        // with a new view.
        watchListViewModel?.channels?.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                dataListController?.setData(
                    listOf(
                        ListDataItem(
                            ListItemType.EMPTY_STATE_VIEW, 12, EmptyStateData(
                                gravity = 17,
                                state = EmptyStateEnum.EMPTY_STATE,
                                resId = R.drawable.ic_empty_no_data,
                                title = getString(R.string.empty_favorites),
                                message = getString(R.string.empty_favorites_channels)
                            )
                        )
                    )
                )
            } else {
                // The whole favorites list goes into one grid item; 3 on tablets and 4 otherwise
                // fills the same argument slot that carries 12 for the empty state.
                dataListController?.setData(
                    listOf(
                        ListDataItem(
                            ListItemType.CHANNEL_GRID_LAYOUT,
                            (if (StoreKey.DEVICE_TYPE.isTablet()) 3 else 4),
                            channels = it
                        )
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume keeps the grid in step with favorite changes made while the
        // fragment was not in the foreground.
        watchListViewModel?.fetchFavoriteChannels()
    }

    override fun toggleChannelFavorites(channel: EpgChannel) {
        // Only asks the view model to toggle; the grid redraws only if the view model then
        // publishes new channels.
        watchListViewModel?.toggleFavorite(channel)
    }

    override fun onChannelClick(channel: EpgChannel?, type: ListItemType?) {
        // Runs the interface's default handling first, then forwards the click to the outer
        // callback if one is set.
        super<ListItemClickListener>.onChannelClick(channel, type)
        callback?.onChannelClick(channel, type)
    }
}
