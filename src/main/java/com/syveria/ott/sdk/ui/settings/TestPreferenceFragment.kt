/*
 * Shows a preference screen from its own XML whose two entries each launch an external ACTION_VIEW
 * intent for a fixed link, one to a video page and one to a maps location. Each launch sits in a
 * try block, so an exception such as no app being able to handle the link is printed instead of
 * crashing the screen. Every click returns true whether or not the launch worked.
 */
package com.syveria.ott.sdk.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.syveria.ott.sdk.R

class TestPreferenceFragment : PreferenceFragmentCompat() {
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.test_preferences, rootKey)

    findPreference<PreferenceScreen>("prefs_test_youtube")?.apply {
      setOnPreferenceClickListener {
        try {
          val intent = Intent(Intent.ACTION_VIEW)
          intent.data = Uri.parse("https://www.youtube.com/watch?v=QXhV148EryQ")
          // The new-task flag starts the viewer in a separate task.
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
          startActivityForResult(intent, 5000)
        } catch (e:Exception) {
          e.printStackTrace()
        }
        true
      }
    }

    findPreference<PreferenceScreen>("prefs_test_google_map")?.apply {
      setOnPreferenceClickListener {
        try {
          val intent = Intent(Intent.ACTION_VIEW)
          intent.data = Uri.parse("http://maps.google.com/maps?saddr=24.5550518,-81.7498309")
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
          startActivityForResult(intent, 5000)
        } catch (e:Exception) {
          e.printStackTrace()
        }
        true
      }
    }
  }
}
