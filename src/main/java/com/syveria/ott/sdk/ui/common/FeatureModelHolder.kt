/*
 * Epoxy model for a home menu item: it inflates home_menu_item_holder, and the holder wraps the
 * view in HomeMenuItemHolderBinding. bind adds nothing beyond Epoxy's default, so every item shows
 * the layout as inflated.
 */
package com.syveria.ott.sdk.ui.common

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.HomeMenuItemHolderBinding

@EpoxyModelClass
abstract class FeatureModelHolder : EpoxyModelWithHolder<FeatureModelHolder.FeatureItemHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.home_menu_item_holder
    }

    override fun bind(holder: FeatureItemHolder) {
        super.bind(holder)

    }

    class FeatureItemHolder: EpoxyHolder() {
        lateinit var binding: HomeMenuItemHolderBinding
        override fun bindView(itemView: View) {
            binding = HomeMenuItemHolderBinding.bind(itemView)
        }
    }

}
