/*
 * Shows a list of channels picked by the navigation arguments: one category, the favorites or the
 * recently played channels. The view model's channelItems feeds a ChannelController, whose adapter
 * backs the RecyclerView. The view model is fetched in onCreateView, and the controller and
 * observer are set up in onViewCreated, before onResume asks the view model to load. A click sets
 * the toolbar title and navigates to the play screen, passing whether this list is the favorites
 * one.
 */
package com.syveria.ott.sdk.ui.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.databinding.EpoxyRecyclerViewBinding
import com.syveria.ott.sdk.ui.channels.epoxy.ChannelController
import com.syveria.ott.sdk.ui.common.ListItemClickListener

class ChannelGroupListFragment : Fragment(), ListItemClickListener {
    private lateinit var channelViewModel: ChannelViewModel
    private val args: ChannelGroupListFragmentArgs by navArgs()
    private var channelController: ChannelController? = null

    private var _binding: EpoxyRecyclerViewBinding? = null

    /**
     * Throws if read while _binding is null, so it is only usable after onCreateView has inflated
     * the view.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the view model outlives configuration changes but is not
        // shared with other screens.
        channelViewModel =
            ViewModelProvider(this).get(ChannelViewModel::class.java)

        _binding = EpoxyRecyclerViewBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModelObserver()
    }

    override fun onResume() {
        super.onResume()

        // Handle toolbar title
        args.title?.let {
            (activity as? DashboardActivity)?.handleNavigation(it)
        }

        when {
            // Order matters: a positive categoryId wins over listType, and the default -1 means no
            // category. With categoryId 0 and listType favorites, the favorites load. If no branch
            // matches, nothing is requested and the list stays as it was.
            args.categoryId > 0 -> {
                channelViewModel.initChannelsByCategory(args.categoryId, true)
            }

            args.listType == ListItemType.CHANNEL_FAVORITES.value -> {
                channelViewModel.initChannelsFavorites(true)
            }

            args.listType == ListItemType.CHANNEL_RECENT_PLAYED.value -> {
                channelViewModel.initChannelsRecentPlayed(true)
            }
        }

    }

    private fun setupUi() {
        channelController = ChannelController(null, null, this@ChannelGroupListFragment)
        val layoutManager = context?.let { LinearLayoutManager(it) }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = channelController?.adapter
    }

    private fun viewModelObserver() {
        // Tied to the view lifecycle so updates stop with the view, and each emission replaces the
        // controller's whole data set.
        channelViewModel.channelItems.observe(viewLifecycleOwner) {
            channelController?.setData(it)
        }
    }

    override fun onChannelClick(channel: EpgChannel?, type: ListItemType?) {
        // Handle toolbar title
        (activity as? DashboardActivity)?.handleNavigation(channel?.getLocalizedChannelName())

        // Derived from listType alone, so a category list always passes false even if the channel
        // is a favorite.
        val favorites = args.listType == ListItemType.CHANNEL_FAVORITES.value
        val action = ChannelGroupListFragmentDirections.actionNavChannelGroupToChannelPlayFragment(channel, isFavorites = favorites)
        findNavController().navigate(action)
    }
}
