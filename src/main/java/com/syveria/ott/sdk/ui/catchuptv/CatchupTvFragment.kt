/*
 * Shows catch-up TV channels as a list and opens a channel's recordings when one is tapped. When
 * the view is created, a ChannelController becomes the RecyclerView adapter with this fragment as
 * its click listener. The view model's channel items are then observed, and the catch-up fetch
 * starts last. Each emitted list goes to the controller.
 */
package com.syveria.ott.sdk.ui.catchuptv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.databinding.EpoxyRecyclerViewBinding
import com.syveria.ott.sdk.ui.channels.ChannelViewModel
import com.syveria.ott.sdk.ui.channels.epoxy.ChannelController
import com.syveria.ott.sdk.ui.common.ListItemClickListener

class CatchupTvFragment : Fragment(), ListItemClickListener {

    private var _binding: EpoxyRecyclerViewBinding? = null
    /**
     * Non-null accessor; throws if read while _binding is null, so it is only usable after
     * onCreateView assigns it.
     */
    private val binding get() = _binding!!
    private lateinit var channelViewModel: ChannelViewModel
    private var channelController: ChannelController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Scoped to this fragment, and created before onViewCreated calls into it.
        channelViewModel = ViewModelProvider(this)[ChannelViewModel::class.java]
        _binding = EpoxyRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        // The observer is registered before the fetch starts and is tied to viewLifecycleOwner, so
        // updates stop reaching the controller once the view is destroyed.
        viewModelObserver()
        channelViewModel.fetchCatchupChannels()
    }

    private fun setupUi() {
        // Only the third argument, the click listener, is supplied; taps come back to
        // onChannelClick.
        channelController = ChannelController(null, null, this)
        binding.recyclerView.apply {
            // Left null if the fragment has no context at this point.
            layoutManager = this@CatchupTvFragment.context?.let { LinearLayoutManager(it) }
            adapter = channelController?.adapter
        }
    }

    private fun viewModelObserver() {
        channelViewModel.channelItems.observe(viewLifecycleOwner) {
            // Each emission replaces the controller's whole data set.
            channelController?.setData(it)
        }
    }

    override fun onChannelClick(channel: EpgChannel?, type: ListItemType?) {
        (activity as? DashboardActivity)?.handleNavigation(channel?.getLocalizedChannelName())
        // The channel, which may be null, is passed as is; isFavorites takes its default of false.
        findNavController().navigate(
            CatchupTvFragmentDirections.actionNavCatchUpTvToChannelRecordingsFragment(channel)
        )
    }
}
