/*
 * Dashboard fragment that inflates its layout through view binding and keeps the binding in
 * _binding. After the view is created it runs setupUi, which only looks up the NavController.
 */
package com.syveria.ott.sdk.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.syveria.ott.sdk.databinding.DashboardFragmentBinding

class DashboardFragment : Fragment() {

    //region View Binding
    private var _binding: DashboardFragmentBinding? = null
    //endregion

    //region Fragment Override Methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DashboardFragmentBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }
    //endregion

    //region Ui Initializations
    private fun setupUi() {
        // The result is discarded. findNavController throws IllegalStateException when the
        // fragment is not inside a navigation host, so this call also checks that it is.
        findNavController()

    }
    //endregion

}
