/*
 * Base bottom sheet fragment. On each start it finds the Material sheet container by its
 * design_bottom_sheet id, sets its height to getHeight(), and opens it fully expanded. Subclasses
 * change the size by overriding getHeight. behavior stays null until onStart has found the sheet.
 */
package com.syveria.ott.sdk.ui.common

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    var behavior: BottomSheetBehavior<FrameLayout>? = null
    private var bottomSheet: FrameLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isCancelable = true
    }


    /**
     * The default is the full display height in pixels.
     */
    protected open fun getHeight(): Int {
        return resources.displayMetrics.heightPixels
    }

    override fun onStart() {
        super.onStart()
        // The cast relies on BottomSheetDialogFragment building a BottomSheetDialog by default. A
        // subclass that returns another dialog type would fail here.
        val dialog = dialog as BottomSheetDialog
        bottomSheet =
            dialog.delegate.findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val layoutParams =
                bottomSheet!!.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = getHeight()
            bottomSheet!!.layoutParams = layoutParams
            behavior = BottomSheetBehavior.from(bottomSheet as FrameLayout)
            // The peek height equals the sheet height, so the collapsed state still shows the
            // whole sheet.
            behavior?.peekHeight = getHeight()
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
