/*
 * A general settings screen that passes appearance and language changes straight to the hosting
 * DashboardActivity and sets the action bar title when it resumes.
 */
package com.syveria.ott.sdk.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R

class GeneralPreference : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.general_preferences, rootKey)
        // The new theme value goes to the activity as a string. Returning true lets the preference
        // save the value even when the host is not a DashboardActivity.
        findPreference<ListPreference>("prefs_appearance")?.setOnPreferenceChangeListener { _, newValue ->
            (activity as? DashboardActivity)?.setThemeAppearance(newValue.toString())
            return@setOnPreferenceChangeListener true
        }
        // The cast to String throws if the new value is not a String. The locale is applied by the
        // activity, and the value is saved because the listener returns true.
        findPreference<ListPreference>("prefs_language_locale")?.setOnPreferenceChangeListener { _, newValue ->
            (activity as? DashboardActivity)?.appLocaleUpdate(newValue as String)
            return@setOnPreferenceChangeListener true
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.title =
            getString(R.string.settings_general)
    }


}
