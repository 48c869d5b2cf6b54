/*
 * Shows the user's favorite channel program recordings in a single vertical Epoxy list with
 * pull-to-refresh. The fragment gets a ChannelViewModel in onCreateView. onViewCreated then wires
 * the list and controller and starts the first fetch before it subscribes to channelRecordings.
 * Each emission either hands the recordings to ChannelController as one block or draws an
 * empty-state model. Toggling a favorite from a row is passed back to the view model.
 */
package com.syveria.ott.sdk.ui.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.EpoxySwipeRecyclerViewBinding
import com.syveria.ott.sdk.ui.channels.ChannelViewModel
import com.syveria.ott.sdk.ui.channels.epoxy.ChannelController
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import com.syveria.ott.sdk.ui.common.emptyStateHolder
import timber.log.Timber
import java.util.UUID
import kotlin.collections.listOf

class FavoriteRecordingsFragment : Fragment() {
    private var _binding: EpoxySwipeRecyclerViewBinding? = null
    /**
     * Non-null view of the binding; reading it before onCreateView has set _binding throws.
     */
    private val binding get() = _binding!!

    private var channelViewModel: ChannelViewModel? = null
    private var channelController: ChannelController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the view model outlives view recreation and is not shared
        // with sibling pages.
        channelViewModel = ViewModelProvider(this).get(ChannelViewModel::class.java)
        _binding = EpoxySwipeRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModelObserver()
    }

    private fun setupUi() {
        val gridLayoutManager = context?.let { LinearLayoutManager(it) }
        binding.recyclerView.layoutManager = gridLayoutManager
        // Pull-to-refresh only refetches; the spinner is cleared in the observer when the next
        // list arrives, not here.
        _binding?.swipeRefreshLayout?.setOnRefreshListener {
            channelViewModel?.fetchFavoriteChannelProgramRecordings()
        }

        // Row clicks are only logged; the favorite toggle is the one action forwarded to the view
        // model.
        channelController = ChannelController(callback = object : ListItemClickListener {
            override fun onChannelProgramRecordingClick(epgChannelProgramRecord: EpgChannelProgramRecord) {
                Timber.v("onChannelProgramRecordingClick")
            }

            override fun onChannelRecordingFavoriteToggle(epgChannelProgramRecord: EpgChannelProgramRecord) {
                Timber.v("onChannelRecordingFavoriteToggle")
                channelViewModel?.toggleChannelProgramRecordingFavorite(
                    epgChannelProgramRecord = epgChannelProgramRecord
                )
            }
        })
        binding.recyclerView.adapter = channelController?.adapter

        // Initial load; its result arrives through the observer that onViewCreated registers right
        // after this.
        channelViewModel?.fetchFavoriteChannelProgramRecordings()
    }

    private fun viewModelObserver() {
        channelViewModel?.channelRecordings?.observe(viewLifecycleOwner) { recordings ->
            _binding?.swipeRefreshLayout?.isRefreshing = false
            if (recordings.isEmpty()) {
                setEmptyList()
            } else {
                // The empty state is drawn through withModels, which puts a different adapter on
                // the list, so the controller's adapter must be restored before its data can show.
                if (binding.recyclerView.adapter !== channelController?.adapter) {
                    binding.recyclerView.adapter = channelController?.adapter
                }
                // All recordings go into one block of type CHANNEL_PROGRAMME_RECORD_VSTACK;
                // nameUUIDFromBytes is fed only the type's value, so every emission yields the
                // same uuid and the block keeps a stable identity across updates.
                channelController?.setData(
                    listOf(
                        ListDataItemBlock(
                            ListItemType.CHANNEL_PROGRAMME_RECORD_VSTACK,
                            null,
                            uuid = UUID.nameUUIDFromBytes(ListItemType.CHANNEL_PROGRAMME_RECORD_VSTACK.value.toByteArray()).toString(),
                            0,
                            recordings = recordings
                        )
                    )
                )
            }
        }
    }

    private fun setEmptyList() {
        binding.recyclerView.withModels {
            emptyStateHolder {
                // A fixed id, so repeated empty emissions rebuild the same model.
                id("empty_data_set")
                emptyStateData(
                    EmptyStateData(
                        17,
                        state = EmptyStateEnum.EMPTY_STATE,
                        resId = R.drawable.ic_empty_no_data,
                        title = getString(R.string.empty_favorites),
                        message = getString(R.string.empty_favorites_recordings)
                    )
                )
            }
        }
    }

}
