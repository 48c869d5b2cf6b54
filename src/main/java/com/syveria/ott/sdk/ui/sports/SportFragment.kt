/*
 * Shows one category's channels in a 12-column grid built by a ChannelController, fed by the
 * fragment-scoped ChannelViewModel. onCreateView creates the view model and binding. onViewCreated
 * wires the grid and the observer, then asks the view model for the category's channels. A
 * swipe-to-refresh resyncs categories and then channels before fetching again. Each emission of
 * channelItems replaces the grid contents, or shows an empty-state block when the list is empty,
 * and ends the refresh spinner.
 */
package com.syveria.ott.sdk.ui.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.modules.repository.ChannelCategoryRepository
import com.syveria.android.sdk.modules.repository.ChannelRepository
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.EpoxySwipeRecyclerViewBinding
import com.syveria.ott.sdk.ui.channels.ChannelViewModel
import com.syveria.ott.sdk.ui.channels.epoxy.ChannelController
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import java.util.UUID
import syveria.resources.OnTaskComplete

class SportFragment : Fragment(), ListItemClickListener {
    private var _binding: EpoxySwipeRecyclerViewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!
    private lateinit var channelViewModel: ChannelViewModel
    /**
     * Stays null until setupUi runs, which is why every use goes through a safe call.
     */
    private var channelController: ChannelController? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        channelViewModel = ViewModelProvider(this).get(ChannelViewModel::class.java)
        _binding = EpoxySwipeRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Null only when the fragment has no arguments; arguments without the key yield 0, which is
     * still passed to fetchCategoryChannels.
     */
    private fun categoryId(): Int? = arguments?.getInt("category_id", 0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModelObserver()

        // This is the initial load; it must run after viewModelObserver so the result reaches the
        // controller.
        categoryId()?.also {
            channelViewModel.fetchCategoryChannels(it)
        }
    }

    // Syncs categories first, then channels, and completes regardless of errors.
    private fun hardRefresh(onTaskComplete: OnTaskComplete) {
        ChannelCategoryRepository().syncCategories {
            ChannelRepository().syncChannels {
                onTaskComplete.onCompletion()
            }
        }
    }

    private fun setupUi() {
        (activity as? DashboardActivity)?.run {
            // The recycler view is registered with kohiiManager only when the host is a
            // DashboardActivity; otherwise this is skipped.
            kohiiManager?.addBucket(binding.recyclerView)
        }
        channelController = ChannelController(
            (activity as? DashboardActivity)?.kohii,
            (activity as? DashboardActivity)?.kohiiManager,
            activity as? DashboardActivity
        )

        val gridLayoutManager =
            GridLayoutManager(context, 12)
        // The controller's lookup decides how many of the 12 columns each item takes.
        gridLayoutManager.spanSizeLookup = channelController?.spanSizeLookup

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = channelController?.adapter

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The channels are fetched again only after both syncs call back. The spinner is
            // cleared by the observer, not here.
            hardRefresh {
                categoryId()?.also {
                    channelViewModel.fetchCategoryChannels(it)
                }
                true
            }
        }
    }

    private fun viewModelObserver() {
        channelViewModel.channelItems.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                channelController?.apply {
                    setData(listOf(
                        ListDataItemBlock(
                            type = ListItemType.EMPTY_STATE_VIEW,
                            uuid =  UUID.nameUUIDFromBytes(ListItemType.EMPTY_STATE_VIEW.value.toByteArray()).toString(),
                            sortOrder = 1,
                             emptyStateData = EmptyStateData(gravity = 17, state = EmptyStateEnum.EMPTY_STATE,
                            resId = R.drawable.ic_empty_no_data,
                             title = "No Channels", message = "No channels data was found. Please try again later."),
                            spanSize = 12
                        ),
                    ))
                }
            } else channelController?.setData(list)
            // The safe call skips this when the binding has already been cleared.
            _binding?.swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment can outlive its view.
        _binding = null
    }
}
