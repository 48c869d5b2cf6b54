/*
 * Shows a static data-saving screen inflated from an XML preference resource, with no listeners
 * attached.
 */
package com.syveria.ott.sdk.ui.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.syveria.ott.sdk.R

class DataSavingPreference : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.data_saving_preferences, rootKey)
    }
}
