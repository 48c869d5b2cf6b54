/*
 * Shows a static preference screen inflated from the video quality XML resource, with no
 * listeners.
 */
package com.syveria.ott.sdk.ui.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.syveria.ott.sdk.R

class HistoryPrivacyPreference : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.video_quality_preferences, rootKey)
    }
}
