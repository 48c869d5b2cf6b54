/*
 * Shows the channel home screen as a grid built from ChannelViewModel's channel blocks by a
 * ChannelController, with a single empty-state block when the list is empty. onCreateView starts
 * loading. onViewCreated builds the controller and grid before observing channelItems, so every
 * emission reaches an adapter that is already attached. On resume, a stored SYNC_LAYOUT flag
 * triggers one forced reload; otherwise the view model resumes. Pull-to-refresh syncs categories,
 * then channels, then preload ads when ads are supported, forces a reload, and stops the spinner
 * when the next list arrives.
 */
package com.syveria.ott.sdk.ui.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.supportAds
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.modules.repository.AdRepository
import com.syveria.android.sdk.modules.repository.ChannelCategoryRepository
import com.syveria.android.sdk.modules.repository.ChannelRepository
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.EpoxySwipeRecyclerViewBinding
import com.syveria.ott.sdk.ui.channels.epoxy.ChannelController
import kohii.v1.core.MemoryMode
import java.util.UUID
import syveria.resources.OnTaskComplete

class ChannelHomeFragment : Fragment() {

    private lateinit var channelViewModel: ChannelViewModel
    private var _binding: EpoxySwipeRecyclerViewBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding; the observer uses _binding directly
     * instead.
     */
    private val binding get() = _binding!!

    private var channelController: ChannelController? = null
    /**
     * Passed as the platform argument to every initData call in this fragment.
     */
    private val platform = "ott-watch-tv"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        channelViewModel =
            ViewModelProvider(this).get(ChannelViewModel::class.java)

        _binding = EpoxySwipeRecyclerViewBinding.inflate(inflater, container, false)
        // Plain load without the third argument, unlike the forced reloads in onResume and on
        // refresh.
        channelViewModel.initData(requireContext(), platform)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModelObserver()
    }

    override fun onResume() {
        super.onResume()
        val syncLayout = StoreKey.SYNC_LAYOUT.asBoolean()
        if (syncLayout) {
            // The flag is cleared before reloading, so one SYNC_LAYOUT request causes exactly one
            // forced reload here.
            StoreKey.SYNC_LAYOUT.putBoolean(false)
            channelViewModel.initData(requireContext(), platform,true)
        } else {
            channelViewModel.resumeData()
        }

        (activity as? DashboardActivity)?.refreshLayout()
    }

    /**
     * If the host is not a DashboardActivity, every safe cast yields null, and the controller
     * receives null kohii objects and a null activity.
     */
    private fun setupUi() {
        (activity as? DashboardActivity)?.kohiiManager =
            (activity as? DashboardActivity)?.kohii?.register(this, MemoryMode.AUTO, Lifecycle.State.RESUMED)
        (activity as? DashboardActivity)?.kohiiManager?.addBucket(binding.recyclerView)
        channelController = ChannelController(
            (activity as? DashboardActivity)?.kohii,
            (activity as? DashboardActivity)?.kohiiManager,
            activity as? DashboardActivity
        )
        // The row has 12 spans. The controller's lookup sets each item's width, so the empty-state
        // block's spanSize 12 fills a whole row.
        val gridLayoutManager = GridLayoutManager(context, 12)
        gridLayoutManager.spanSizeLookup =
            channelController?.getSpanSizeLookup()

        val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only inserts at the top, such as a list replaced after a refresh, scroll back to
                // the start. Inserts further down keep the user's position.
                if (positionStart == 0) {
                    gridLayoutManager.scrollToPosition(0)
                }
            }
        }

        channelController?.adapter?.registerAdapterDataObserver(adapterDataObserver)

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = channelController?.adapter
        // The reload runs only after hardRefresh reports that every sync step has finished.
        binding.swipeRefreshLayout.setOnRefreshListener {
            hardRefresh {
                channelViewModel.initData(requireContext(), platform, true)
                true
            }
        }
    }

    private fun viewModelObserver() {
        val channelsObserver =
            Observer<List<ListDataItemBlock>> { channels ->
                when {
                    channels.isEmpty() -> {
                        // The id is a name-based UUID of the EMPTY_STATE_VIEW value, so the
                        // empty-state block keeps the same id on every empty emission.
                        channelController?.setData(
                            listOf(
                                ListDataItemBlock(
                                    type = ListItemType.EMPTY_STATE_VIEW,
                                    uuid = UUID.nameUUIDFromBytes(
                                        ListItemType.EMPTY_STATE_VIEW.value.toByteArray(Charsets.UTF_8)
                                    ).toString(),
                                    sortOrder = 1,
                                    emptyStateData = EmptyStateData(
                                        gravity = 17,
                                        state = EmptyStateEnum.EMPTY_STATE,
                                        title = "No Channels",
                                        resId = R.drawable.ic_empty_no_data,
                                        message =
                                            "No channels data was found. Please try again later."
                                    ),
                                    spanSize = 12
                                )
                            )
                        )
                    }

                    else -> {
                        channelController?.setData(channels)
                    }
                }

                // After data is loaded
                _binding?.swipeRefreshLayout?.isRefreshing = false
            }
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        channelViewModel.channelItems.observe(viewLifecycleOwner, channelsObserver)
    }

    /**
     * The nested callbacks fix the order: categories, then channels, then ads. onCompletion is
     * called from whichever branch the supportAds check selects.
     */
    private fun hardRefresh(onTaskComplete: OnTaskComplete) {
        ChannelCategoryRepository().syncCategories {
            ChannelRepository().syncChannels {
                if (CacheManager.shared.omsConfiguration.supportAds()) {
                    AdRepository().syncPreloadAds {
                        onTaskComplete.onCompletion()
                    }
                } else {
                    onTaskComplete.onCompletion()
                }
            }
        }
    }
}
