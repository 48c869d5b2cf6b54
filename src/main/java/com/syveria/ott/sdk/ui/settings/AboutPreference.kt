/*
 * Shows a static about screen built from an XML preference resource, with no listeners.
 */
package com.syveria.ott.sdk.ui.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.syveria.ott.sdk.R

class AboutPreference : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.about_preferences, rootKey)
    }

}
