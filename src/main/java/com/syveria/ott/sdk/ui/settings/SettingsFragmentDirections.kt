/*
 * Builds the navigation directions for leaving the settings screen, one factory per target screen.
 * Each factory wraps a navigation action ID in an ActionOnlyNavDirections, so no arguments travel
 * with the navigation. The private constructor means callers only use the companion functions, for
 * example SettingsFragmentDirections.actionNavSettingsToPrefsGeneralFragment().
 */
package com.syveria.ott.sdk.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syveria.ott.sdk.R

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionNavSettingsToPrefsGeneralFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_settings_to_prefs_general_fragment)

        fun actionNavSettingsToPrefsDownloadFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_settings_to_prefs_download_fragment)

        fun actionNavSettingsToPrefsHistoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_settings_to_prefs_history_fragment)

        fun actionNavSettingsToPrefsAboutFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_settings_to_prefs_about_fragment)

        fun actionNavSettingsToPrefsAdsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_settings_to_prefs_ads_fragment)

        fun actionNavSettingsToPrefsVideoSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_settings_to_prefs_video_settings_fragment)
        fun actionNavSettingsToPrefsTestSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_settings_to_prefs_test_settings_fragment)
    }
}
