/*
 * Epoxy model that shows an empty-state view. Epoxy inflates view_empty_stats, the holder wraps it
 * in ViewEmptyStatsBinding in bindView, and bind passes the emptyStateData attribute to
 * emptyStateView.
 */
package com.syveria.ott.sdk.ui.common

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ViewEmptyStatsBinding

@EpoxyModelClass
abstract class EmptyStateHolderModel : EpoxyModelWithHolder<EmptyStateHolderModel.EmptyStateHolder>() {

    /**
     * Must be set before the model is bound, because bind reads it and reading an unassigned
     * lateinit property throws.
     */
    @EpoxyAttribute
    lateinit var emptyStateData: EmptyStateData

    override fun getDefaultLayout(): Int {
        return R.layout.view_empty_stats
    }

    override fun bind(holder: EmptyStateHolder) {
        super.bind(holder)
        holder.binding.emptyStateView.setState(emptyStateData)
    }


    class EmptyStateHolder : EpoxyHolder() {

        lateinit var binding: ViewEmptyStatsBinding
        override fun bindView(itemView: View) {
            binding = ViewEmptyStatsBinding.bind(itemView)
        }
    }
}
