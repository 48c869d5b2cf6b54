/*
 * Shows the video quality options straight from their preference XML, with no extra click
 * handling.
 */
package com.syveria.ott.sdk.ui.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.syveria.ott.sdk.R

class VideoQualityPreference:PreferenceFragmentCompat() {
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.video_quality_preferences, rootKey)
  }
}
