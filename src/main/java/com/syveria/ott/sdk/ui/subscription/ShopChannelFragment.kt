/*
 * Hosts an Epoxy recycler view layout and gives it a vertical LinearLayoutManager once the view
 * exists, adding no models itself. A ShopViewModel can be handed in through setShopViewModel at
 * any time.
 */
package com.syveria.ott.sdk.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syveria.ott.sdk.databinding.EpoxyRecyclerViewBinding

class ShopChannelFragment : Fragment() {
    private var _binding: EpoxyRecyclerViewBinding? = null

    /**
     * Nullable, so code that runs before the setter sees null instead of failing.
     */
    private var shopViewModel: ShopViewModel? = null
    public fun setShopViewModel(shopViewModel: ShopViewModel) {
        this.shopViewModel = shopViewModel
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EpoxyRecyclerViewBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        // If the fragment has no context, the layout manager is set to null.
        _binding?.recyclerView?.layoutManager = context?.let { ctx ->
            LinearLayoutManager(ctx)
        }
    }
}
