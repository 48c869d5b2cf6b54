/*
 * Orders ads by localPriority, lowest first, using Kotlin's compareValues, with equal priorities
 * comparing as zero.
 */
package com.syveria.ott.sdk.ui.channels

import com.syveria.android.sdk.api.model.AdDataModel

private class AdPriorityComparator : Comparator<AdDataModel> {
    override fun compare(o1: AdDataModel, o2: AdDataModel): Int {
        return compareValues(o1.localPriority, o2.localPriority)
    }

}
