/*
 * Keeps its own list of movie models and shows each one as an AdultHolder row: every new view
 * holder gets a freshly inflated binding, and the item at the bound position is passed to the
 * holder. setItems replaces the list and addMore appends to it.
 */
package com.syveria.ott.sdk.ui.adult

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.ott.sdk.databinding.AdultHolderBinding

class AdultAdapter : RecyclerView.Adapter<AdultHolder>() {

    /**
     * The elements of the caller's list are copied in here, so later changes to the caller's list
     * do not reach the adapter.
     */
    private val items = mutableListOf<MovieDataModel>()

    fun setItems(items: List<MovieDataModel>) {
        this.items.clear()
        this.items.addAll(items)
    }

    fun addMore(items: List<MovieDataModel>) {
        this.items.addAll(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdultHolder {
        val binding = AdultHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AdultHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AdultHolder, position: Int) {
        holder.bindData(items[position])
    }
}
