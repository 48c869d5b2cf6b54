package com.syveria.android.sdk.views

import android.os.Bundle

/**
 * Callbacks for a banner's visibility; the dismiss event carries a Bundle so the host can react
 * and detach the view.
 */
interface BannerAdListener {

    /**
     * Subscribe to this method if you want to get a notification when banner
     * become completely visible.
     */
    fun onBannerLoaded()

    /**
     * Event will be emitted when banner no longer visible.
     * consider yourself a responsibility to control memory leaks
     * remove banner from parent view.
     */
    fun onBannerDismiss(data: Bundle)
}
