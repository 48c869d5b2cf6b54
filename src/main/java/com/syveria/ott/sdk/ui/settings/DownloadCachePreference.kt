/*
 * A settings screen where three preferences each delete stored user data after the user confirms.
 * A click opens a yes/no dialog. Yes calls the matching repository delete method and shows a short
 * toast, and No only dismisses the dialog. Each listener returns true so the click counts as
 * handled.
 */
package com.syveria.ott.sdk.ui.settings

import android.os.Bundle
import android.widget.Toast
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syveria.android.sdk.modules.repository.ChannelRepository
import com.syveria.android.sdk.modules.repository.MovieRepository
import com.syveria.ott.sdk.R

class DownloadCachePreference : PreferenceFragmentCompat() {
    /**
     * Only calls the superclass method and adds nothing else.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.download_cache_preferences, rootKey)
        // The key must match the XML resource. If it is missing, findPreference returns null and
        // no listener is attached.
        findPreference<PreferenceScreen>("settings_delete_channel_favorites")?.setOnPreferenceClickListener {
            // With no context (fragment detached) no dialog is shown, but the click is still
            // reported as handled.
            context?.let {
                MaterialAlertDialogBuilder(it)
                    .apply {
                        setTitle(getString(R.string.confirm))
                        setMessage(getString(R.string.settings_delete_channel_favorites))
                        // Confirming clears both channel favorites and channel watch history,
                        // using two separate ChannelRepository instances.
                        setPositiveButton(getString(R.string.locale_yes)) { dialog, which ->
                            ChannelRepository().deleteAllChannelFavorite()
                            ChannelRepository().deleteAllChannelWatchHistory()
                            // Inside this lambda, it still refers to the outer context, because
                            // the button lambda names its own parameters dialog and which.
                            Toast.makeText(
                                it,
                                getString(R.string.settings_delete_channel_favorites_success),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        // A null listener means No just closes the dialog.
                        setNegativeButton(getString(R.string.locale_no), null)
                        create().show()
                    }
            }
            return@setOnPreferenceClickListener true
        }

        // Same confirm-then-delete flow as above, clearing movie bookmarks through
        // MovieRepository.
        findPreference<PreferenceScreen>("settings_delete_bookmarks")?.setOnPreferenceClickListener {
            context?.let {
                MaterialAlertDialogBuilder(it)
                    .apply {
                        setTitle(getString(R.string.confirm))
                        setMessage(getString(R.string.settings_delete_bookmarks))
                        setPositiveButton(getString(R.string.locale_yes)) { dialog, which ->
                            MovieRepository().deleteBookmarks()
                            Toast.makeText(
                                it,
                                getString(R.string.settings_delete_bookmarks_success),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        setNegativeButton(getString(R.string.locale_no), null)
                        create().show()
                    }
            }
            return@setOnPreferenceClickListener true
        }

        // Same flow again, clearing watched movie history through MovieRepository.
        findPreference<PreferenceScreen>("settings_delete_watch_history")?.setOnPreferenceClickListener {
            context?.let {
                MaterialAlertDialogBuilder(it)
                    .apply {
                        setTitle(getString(R.string.confirm))
                        setMessage(getString(R.string.settings_delete_watch_history))
                        setPositiveButton(getString(R.string.locale_yes)) { dialog, which ->
                            MovieRepository().deleteWatchedHistory()
                            Toast.makeText(
                                it,
                                getString(R.string.settings_delete_watch_history_success),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        setNegativeButton(getString(R.string.locale_no), null)
                        create().show()
                    }
            }
            return@setOnPreferenceClickListener true
        }


    }
}
