/*
 * Hosts a tab strip over a ViewPager2 whose pages come from the home_tabs string array.
 * onCreateView inflates the binding and runs setupUi before it returns the root, because setupUi
 * reads binding. The inner adapter picks a fragment for each tab by matching the tab title against
 * string resources. setupUi also registers this fragment with the hosting DashboardActivity's
 * kohii, and the tab mediator labels tabs from the same array.
 */
package com.syveria.ott.sdk.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.syveria.android.sdk.api.CacheManager
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.FragmentTabPagerBinding
import com.syveria.ott.sdk.ui.channels.ChannelHomeFragment
import com.syveria.ott.sdk.ui.sports.SportFragment
import com.syveria.ott.sdk.ui.videos.CastHomeFragment
import com.syveria.ott.sdk.ui.videos.MovieHomeFragment
import com.syveria.ott.sdk.ui.videos.TvShowHomeFragment
import kohii.v1.core.MemoryMode

class DashboardTabFragment: Fragment() {
    //region View Binding
    private var _binding: FragmentTabPagerBinding? = null
    /**
     * Throws NullPointerException when read while _binding is null, for example before
     * onCreateView.
     */
    private val binding get() = _binding!!
    //endregion

    //region ViewPager Adapter and Data
    private var pagerAdapter: DashboardPagerAdapter? = null
    //endregion

    //region Fragment Override Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTabPagerBinding.inflate(inflater, container, false)
        setupUi()
        return _binding?.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    //endregion

    //region Utils
    fun isMovieTabSelected() : Boolean {
        // Every page after the first counts as selected. With tabs [TV, Movies, Shows], indexes 1
        // and 2 both return true, and only index 0 returns false.
        return binding.viewPager.currentItem > 0
    }
    //endregion

    //region Ui Initializations
    private fun setupUi() {
        val tabs = resources.getStringArray(R.array.home_tabs)
        pagerAdapter = DashboardPagerAdapter(this, tabs)

        binding.viewPager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through tab taps routed by the mediator or
        // through code.
        binding.viewPager.isUserInputEnabled = false
        binding.tabLayout.setSelectedTabIndicatorColor(CacheManager.shared.themeAccentColor)
        binding.tabLayout.setTabTextColors(CacheManager.shared.textPrimaryColor,
            CacheManager.shared.themeAccentColor )
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1
        // With a single tab the strip is hidden, and the pager still shows that one page.
        if (tabs.size == 1) {
            binding.tabLayout.visibility = View.GONE
        }

        (activity as? DashboardActivity)?.let {
            // The registration result is stored on the activity. If the activity's kohii is null,
            // kohiiManager becomes null. If the host is not a DashboardActivity, nothing is
            // registered.
            it.kohiiManager = (activity as? DashboardActivity)?.kohii?.register(this,
                MemoryMode.AUTO ,Lifecycle.State.RESUMED)

        }

        // attach must run after the adapter is set, because TabLayoutMediator.attach throws when
        // the ViewPager2 has no adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
    }
    //endregion

    //region DashboardPagerAdapter Inner Class
    inner class DashboardPagerAdapter(fragment: Fragment,private val tabs: Array<String>) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount() = tabs.size

        override fun createFragment(position: Int): Fragment {

            // Tabs are matched by their title text, and the first matching branch wins. A title
            // that matches nothing falls through to TvShowHomeFragment.
            return when (tabs[position]) {
                getString(R.string.tab_tv) -> ChannelHomeFragment()
                getString(R.string.menu_category_1) -> {
                    val args = Bundle()
                    // A non-numeric id resource gives category_id 0. For example, the resource
                    // "12" gives 12, and "abc" gives 0.
                    args.putInt("category_id", getString(R.string.menu_category_1_id).toIntOrNull() ?: 0)
                    SportFragment().apply { arguments = args }
                }
                getString(R.string.menu_category_2) -> {
                    val args = Bundle()
                    args.putInt("category_id", getString(R.string.menu_category_2_id).toIntOrNull() ?: 0)
                    SportFragment().apply { arguments = args }
                }
                getString(R.string.tab_movies) -> MovieHomeFragment()
                getString(R.string.tab_tv_shows) -> TvShowHomeFragment()
                "Politician" -> CastHomeFragment()
                else -> TvShowHomeFragment()
            }
        }
    }
    //endregion
}
