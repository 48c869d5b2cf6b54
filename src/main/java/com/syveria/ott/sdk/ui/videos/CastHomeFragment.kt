/*
 * Shows movie cast groups in a 12-column grid that is driven by CastHomeController. Users can
 * refresh it by swiping and can open a cast profile by tapping. onCreate obtains a fragment-scoped
 * MovieCastViewModel. onCreateView inflates the binding, wires the controller, and only then
 * subscribes to castGroupList. A swipe calls fetchData, which asks the view model to load only
 * when the cached configuration supports VOD and otherwise shows an empty state. Each emission of
 * the list either feeds the controller or shows the empty-state model, and in both cases it stops
 * the refresh spinner.
 */
package com.syveria.ott.sdk.ui.videos

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.MovieCast
import com.syveria.android.sdk.api.model.supportVOD
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.databinding.EpoxySwipeRecyclerViewBinding
import com.syveria.ott.sdk.ui.common.EmptyStateHolderModel_
import com.syveria.ott.sdk.ui.videos.controller.CastHomeController
import com.syveria.ott.sdk.ui.videos.detail.CastProfileActivity
import com.syveria.ott.sdk.ui.videos.detail.MovieCastCallback
import java.util.UUID

class CastHomeFragment : Fragment(), MovieCastCallback {
    private var _binding: EpoxySwipeRecyclerViewBinding? = null
    /**
     * Throws if read while _binding is null. Callbacks that may run later use _binding?. instead.
     */
    private val binding get() = _binding!!

    private var controller: CastHomeController? = null

    private lateinit var viewModel: MovieCastViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MovieCastViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = EpoxySwipeRecyclerViewBinding.inflate(inflater, container, false)
        setupUi()
        viewModelObserver()
        return _binding?.root
    }

    private fun setupUi() {
        controller = CastHomeController(requireContext(), this)
        binding.recyclerView.apply {
            // The grid has 12 spans per row, and the controller's spanSizeLookup decides how many
            // of them each model takes.
            layoutManager = GridLayoutManager(this@CastHomeFragment.context, 12).also {
                it.spanSizeLookup = controller?.spanSizeLookup
            }
            adapter = controller?.adapter
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchData()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun viewModelObserver() {
        viewModel.castGroupList.observe(viewLifecycleOwner) { listData ->
            if (listData.isNullOrEmpty()) {
                setEmptyList()
            } else {
                controller?.setData(listData)
            }
            // Runs for every emission, so the spinner stops whether data arrived or not.
            _binding?.swipeRefreshLayout?.isRefreshing = false
        }
    }

    private fun fetchData() {
        // When VOD is unsupported, the view model is never asked, and the spinner is stopped here
        // directly.
        val supported = CacheManager.shared.omsConfiguration.supportVOD()
        if (supported) {
            viewModel.fetchMovieCastByState()
        } else {
            _binding?.swipeRefreshLayout?.isRefreshing = false
            setEmptyList()
        }
    }

    private fun setEmptyList() {
        // Builds models directly on the RecyclerView. A fresh random id each call makes every
        // empty-state model distinct.
        _binding?.recyclerView?.withModels {
            EmptyStateHolderModel_()
                .id(UUID.randomUUID().toString())
                .emptyStateData(
                    EmptyStateData(
                        17,
                        state = EmptyStateEnum.EMPTY_STATE,
                        title = "No Data",
                        message = "No data records found. Please try again later.",
                    )
                )
                .addTo(this)
        }
    }

    override fun onMovieCastPressed(movieCast: MovieCast) {
        Intent(context, CastProfileActivity::class.java).also {
            // Passes the tapped cast under the "cast" key, so MovieCast must be a type that
            // putExtra accepts.
            it.putExtra("cast", movieCast)
            startActivity(it)
        }
    }

}
