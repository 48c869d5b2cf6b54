/*
 * Hosts an Epoxy recycler view layout and gives it a vertical LinearLayoutManager in
 * onViewCreated, adding no models itself. The ShopViewModel must be passed in through
 * setShopViewModel before it is read.
 */
package com.syveria.ott.sdk.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syveria.ott.sdk.databinding.EpoxyRecyclerViewBinding

class ShopPackageFragment : Fragment() {
    private var _binding: EpoxyRecyclerViewBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Reading this before setShopViewModel is called throws UninitializedPropertyAccessException.
     */
    private lateinit var shopViewModel: ShopViewModel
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
        // binding is non-null here because onViewCreated runs after onCreateView returns.
        binding.recyclerView.layoutManager = context?.let { ctx ->
            LinearLayoutManager(ctx)
        }
    }
}
