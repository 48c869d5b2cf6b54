/*
 * Hosts the watch-list screen as a tab pager whose tabs depend on the cached OMS configuration.
 * setupUi builds the tab titles: TV always, then Movies if VOD is supported, then TV recordings if
 * catch-up is supported. The inner adapter maps each page position back to a fragment using the
 * same checks. The fragment also implements the click listener, handing itself to the favorite
 * channels page, and turns channel and movie clicks into navigation actions.
 */
package com.syveria.ott.sdk.ui.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.supportCatchupTV
import com.syveria.android.sdk.api.model.supportVOD
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.FragmentTabPagerBinding
import com.syveria.ott.sdk.ui.catchuptv.ChannelRecordingsFragment
import com.syveria.ott.sdk.ui.catchuptv.ChannelRecordingsFragmentArgs
import com.syveria.ott.sdk.ui.common.ListItemClickListener

class WatchListFragment : Fragment(), ListItemClickListener {
    private var _binding: FragmentTabPagerBinding? = null
    /**
     * Non-null view of the binding, valid only after onCreateView has set it.
     */
    private val binding get() = _binding!!

    private var pagerAdapter: WatchListPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setupUi() {
        val tabs = mutableListOf(getString(R.string.tab_tv))
        if (CacheManager.shared.omsConfiguration.supportVOD()) {
            tabs.add(getString(R.string.tab_movies))
        }
        if (CacheManager.shared.omsConfiguration.supportCatchupTV()) {
            tabs.add(getString(R.string.tab_tv_recordings))
        }
        pagerAdapter = WatchListPagerAdapter(this, tabs.toList())
        binding.viewPager.adapter = pagerAdapter
        // Swiping between pages is disabled, so pages change only through the tab bar.
        binding.viewPager.isUserInputEnabled = false

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        // With only the TV tab there is nothing to switch to, so the tab bar is hidden.
        if(tabs.size == 1) {
            _binding?.tabLayout?.visibility = View.GONE
        }
    }

    /**
     * Inner so pages can take this@WatchListFragment as their callback; the page count is the
     * length of tabs.
     */
    inner class WatchListPagerAdapter(fragment: Fragment, val tabs: List<String>)
        : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): Fragment {
            // Positions follow setupUi's order. With VOD off and catch-up on, the tabs are TV and
            // TV recordings, so position 1 fails the VOD check and falls through to the recordings
            // page. With both on, position 2 reaches it.
            return if (position == 0) {
                FavoriteChannelFragment().apply {
                    callback = this@WatchListFragment
                }
            } else if (position == 1 && CacheManager.shared.omsConfiguration.supportVOD()) {
                FavoriteMoviesFragment()
            } else {
                // The bundle is parsed by the generated args class, so its keys must match that
                // class's argument names; it asks for favorite recordings with no channel.
                val args = ChannelRecordingsFragmentArgs.fromBundle(Bundle().apply {
                    putBoolean("isFavorites", true)
                    putParcelable("channel", null)
                })
                ChannelRecordingsFragment().apply {
                    arguments = args.toBundle()
                }
            }
        }
    }

    override fun onChannelClick(channel: EpgChannel?, type: ListItemType?) {
        // The dashboard is told the localized channel name first, which is null when channel is
        // null; other hosts skip this step and only navigate.
        if (activity is DashboardActivity) {
            (activity as DashboardActivity).handleNavigation(channel?.getLocalizedChannelName())
        }
        val action = WatchListFragmentDirections.actionNavWatchListToChannelPlayFragment(channel, 0, true)
        findNavController().navigate(action)
    }

    override fun onMovieClicked(movie: MovieDataModel) {
        val action =
            WatchListFragmentDirections.actionNavWatchListToMovieDetailActivity(movie)
        findNavController().navigate(action)
    }

}
