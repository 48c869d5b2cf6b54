package com.syveria.ott.sdk.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import com.syveria.ott.sdk.R

class AdsPreferences : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.ads_preferences, rootKey)

    }

    /**
     * Sets the action bar title on every resume, but only when the host is an AppCompatActivity
     * that has a support action bar.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.title =
            getString(R.string.settings_ads)
    }

}
