/*
 * Epoxy model that draws a row of season tabs. On each bind it rebuilds the TabLayout from names,
 * tags each tab with its id, and selects the tab whose id matches selectedIndex.
 */
package com.syveria.ott.sdk.ui.videos.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.VideoSeasonMiniHolderBinding

@EpoxyModelClass
abstract class VideoSeasonTabHolderModel : EpoxyModelWithHolder<VideoSeasonTabHolderModel.VideoSeasonHolder>() {
    @EpoxyAttribute var names : List<String>? = null
    @EpoxyAttribute var ids : List<Int>? = null
    @EpoxyAttribute var selectedIndex : Int? = null

    override fun getDefaultLayout(): Int = R.layout.video_season_mini_holder

    override fun bind(holder: VideoSeasonHolder) {
        super.bind(holder)
        // Clearing first stops a rebind from stacking duplicate tabs. Names and ids are paired by
        // position, so ids must be at least as long as names.
        holder.binding.tabLayout.removeAllTabs()
        names?.forEachIndexed { index, name ->
            val tab = holder.binding.tabLayout.newTab().setText(name)
                .setTag("${ids?.get(index)}::season")
            holder.binding.tabLayout.addTab(tab)
            // selectedIndex is compared with an id, not a position: with ids [4, 7] and
            // selectedIndex 7, the second tab is selected.
            if(ids?.get(index) == selectedIndex)tab.select()
        }
    }


    class VideoSeasonHolder : EpoxyHolder() {
        lateinit var binding: VideoSeasonMiniHolderBinding
        override fun bindView(itemView: View) {
            binding = VideoSeasonMiniHolderBinding.bind(itemView)
        }
    }

}
