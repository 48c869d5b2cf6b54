/*
 * Banner callbacks: loaded, and dismissed with an optional Bundle.
 */
package com.syveria.android.sdk.engine.ui

import android.os.Bundle

interface BannerListener {
    fun onBannerLoaded()
    fun onBannerDismiss(bundle: Bundle?)
}
