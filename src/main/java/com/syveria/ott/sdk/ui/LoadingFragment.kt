/*
 * Shows a loading layout and, as soon as its view exists, navigates to one of two home
 * destinations chosen by a stored flag.
 */
package com.syveria.ott.sdk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.syveria.android.sdk.StoreKey
import com.syveria.ott.sdk.R
import kotlinx.coroutines.launch

class LoadingFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.loading_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigation runs in a coroutine on the fragment's lifecycle scope, so it is cancelled if
        // the fragment is destroyed first.
        lifecycleScope.launch {
            // True sends the user to the feature home, and false to the plain home.
            if (StoreKey.UI_HOME_MENU_SCREEN.asBoolean()) {
                findNavController().navigate(
                    LoadingFragmentDirections.actionNavHomeLoadingToNavHomeFeature()
                )
            } else {
                findNavController().navigate(
                    LoadingFragmentDirections.actionNavHomeLoadingToNavHome()
                )
            }
        }
    }
}
