/*
 * Shows a swipe-to-refresh list of programme recordings for one channel, or favorite recordings
 * when the isFavorites argument is set. onViewCreated wires the refresh gesture, starts observing
 * the ViewModel's channelRecordings and then requests data. Each emission either rebuilds the
 * Epoxy list with one model per record or shows a single empty-state model. Tapping a row opens
 * the media player in catch-up mode, and tapping its favorite button sends a toggle to the
 * ViewModel.
 */
package com.syveria.ott.sdk.ui.catchuptv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.player.PlaybackMode
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.EpoxySwipeRecyclerViewBinding
import com.syveria.ott.sdk.ui.channels.ChannelViewModel
import com.syveria.ott.sdk.ui.common.EmptyStateHolderModel_
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import com.syveria.ott.sdk.ui.catchuptv.epoxy.ProgrammeRecordHolderModel_

/**
 * Recordings of a channel, or the favorite recordings
 */
class ChannelRecordingsFragment : Fragment(), ListItemClickListener {

    /**
     * Set in onCreateView. The observer reads it through safe calls, while setupUi and
     * setEmptyList go through binding, which throws if it is still null.
     */
    private var _binding: EpoxySwipeRecyclerViewBinding? = null


    // This property is only valid after onCreateView.
    private val binding get() = _binding!!

    /**
     * Nullable only because it is created in onCreateView; every use goes through a safe call.
     */
    private var channelViewModel: ChannelViewModel? = null

    /**
     * Read lazily from the fragment's arguments on first access, through
     * ChannelRecordingsFragmentArgs.fromBundle.
     */
    private val args: ChannelRecordingsFragmentArgs by navArgs()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // ViewModelProvider(this) scopes the ViewModel to this fragment, so it survives
        // configuration changes but is not shared with the host activity.
        channelViewModel = ViewModelProvider(this)[ChannelViewModel::class.java]

        _binding = EpoxySwipeRecyclerViewBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs before resetFetchRecordings, so the observer is already attached when the
        // first request is made.
        setupUi()

        viewModelObserver()

        resetFetchRecordings()
    }

    /**
     * Used both for the first load and for every pull-to-refresh. The two requests are
     * independent: a non-null channel triggers the channel fetch and isFavorites triggers the
     * favorites fetch, so when both are set, both run.
     */
    private fun resetFetchRecordings() {
        args.channel?.let { channelViewModel?.fetchChannelRecordings(it.channelID) }

        if (args.isFavorites) {
            channelViewModel?.fetchFavoriteChannelProgramRecordings()
        }
    }

    private fun setupUi() {

        binding.swipeRefreshLayout.setOnRefreshListener {
            resetFetchRecordings()
        }
    }


    private fun viewModelObserver() {
        // Every emission stops the refresh spinner, whether or not it holds records; an empty list
        // replaces the content with the empty-state model.
        channelViewModel?.channelRecordings?.observe(viewLifecycleOwner) { programs ->

            _binding?.swipeRefreshLayout?.isRefreshing = false

            if (programs.isEmpty()) {
                setEmptyList()
            } else {
                _binding?.recyclerView?.withModels {
                    programs.forEach { record ->
                        add(ProgrammeRecordHolderModel_().apply {
                            /**
                             * The id includes isFavorite, so after a favorite toggle Epoxy sees a
                             * new model id and binds the row again with the updated record.
                             */
                            id("recording-${record.id}-${record.isFavorite}")
                            epgChannelProgramRecord(record)
                            /**
                             * Listeners are attached on every bind and capture this row's record,
                             * so a click acts on the record the row was built from.
                             */
                            this.onBind { _, view, _ ->
                                    view.binding.root.setOnClickListener {
                                        this@ChannelRecordingsFragment.onChannelProgramRecordingClick(
                                            record
                                        )
                                    }
                                    view.binding.btnFavorite.setOnClickListener {
                                        this@ChannelRecordingsFragment.onChannelRecordingFavoriteToggle(
                                            record
                                        )
                                    }
                                }
                        })
                    }
                }
            }
        }
    }


    override fun onChannelRecordingFavoriteToggle(epgChannelProgramRecord: EpgChannelProgramRecord) {
        channelViewModel?.toggleChannelProgramRecordingFavorite(epgChannelProgramRecord)
    }

    override fun onChannelProgramRecordingClick(epgChannelProgramRecord: EpgChannelProgramRecord) {

        // A record with a null id makes the tap do nothing; a null channelId is passed to the
        // player as 0.
        epgChannelProgramRecord.id?.let { programID ->
            val action =
                ChannelRecordingsFragmentDirections.actionChannelRecordingsFragmentToMediaPlayerActivity(
                    PlaybackMode.CATCHUP_TV,
                    null,
                    programID,
                    epgChannelProgramRecord.channelId ?: 0
                )

            findNavController().navigate(action)
        }
    }

    private fun setEmptyList() {

        // The defaults describe a single channel. The favorites case below overwrites only the
        // title and message and keeps the same icon and state.
        val emptyData = EmptyStateData(
            17,
            state = EmptyStateEnum.EMPTY_STATE,
            title = "No channel recordings",
            resId = R.drawable.ic_empty_no_data,
            message = "No channel recording data was found."
        )

        if (args.isFavorites) {
            emptyData.title = "No favorite recordings"
            emptyData.message = "No recording data was found. Your favorite recordings will display here."
        }

        // Replaces all list models with one empty-state model under a fixed id.
        binding.recyclerView.withModels {
            add(EmptyStateHolderModel_().apply {
                id("empty_data_set")
                emptyStateData(emptyData)
            })
        }

    }

}
