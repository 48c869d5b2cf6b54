/*
 * Reports a fragment as active only when it is added, visible and resumed.
 */
package com.syveria.android.sdk.extentions

import androidx.fragment.app.Fragment

fun Fragment.isActive(): Boolean = this.isAdded && this.isVisible && this.isResumed
