package com.syveria.android.sdk.views.animator

import android.view.View
import java.lang.ref.WeakReference

/**
 * Holds the target weakly so a running animation does not keep a detached view alive.
 */
abstract class ChangeUpdateListener(view: View) {

    /** target view  */
    @JvmField
    val mView: WeakReference<View> = WeakReference(view)

    /**
     * returns whether or not the view is still alive
     *
     * @return a boolean indicating if the view is still alive
     */
    protected fun hasView(): Boolean {
        return mView.get() != null
    }

    /**
     * calculates the current animated value
     *
     * @param startValue start value
     * @param endValue end value
     * @param currentFraction current animation-fraction
     *
     * @return animated value between start and end value
     */
    fun calculateAnimatedValue(startValue: Float, endValue: Float, currentFraction: Float): Float {
        // Linear blend: a fraction of 0 gives startValue and 1 gives endValue. For example, 0 to
        // 100 at 0.25 gives 25.
        return endValue - (endValue - startValue) * (1f - currentFraction)
    }
}
