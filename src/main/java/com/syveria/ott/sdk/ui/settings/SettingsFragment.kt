/*
 * Runs the app's main settings screen, built from a preference XML file, where each entry is
 * looked up by key and given a click action. Most entries navigate to child screens through the
 * navigation controller, the two document links open either a browser or an in-app screen, and
 * logout asks for confirmation first. The QR entry starts a camera scan, and a successful scan
 * sends the scanned text to the backend as a token, then shows the server's message. Ads and A/B
 * testing entries are hidden in production builds and only wired up otherwise.
 */
package com.syveria.ott.sdk.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.responses.BaseResponse
import com.syveria.android.sdk.localConfiguration
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.ScanQRCode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingsFragment : PreferenceFragmentCompat() {

    // Register the launcher and result handler
    private val resultLauncher = registerForActivityResult(
        ScanQRCode()
    ) { result ->
        when (result) {
            is QRResult.QRSuccess -> {
                // Raw text of the scanned code, which can be null, in which case nothing is sent.
                var result = result.content.rawValue
                result?.let {
                    val map = mutableMapOf<String,String>()
                    map["token"] = it
                    // The scanned text travels as the single "token" field of the request body.
                    OmsManager.authQRCodeScanner(map, object: Callback<BaseResponse> {
                        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                            // The toast shows whatever message the server's response body carries.
                            Toast.makeText(context, response.body()?.message, Toast.LENGTH_SHORT).show()
                        }

                        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {}
                    })

                }
            }
            // Missing camera permission, user cancellation and scan errors all end here with no
            // feedback and no request.
            QRResult.QRMissingPermission -> {
            }

            QRResult.QRUserCanceled -> {

            }

            is QRResult.QRError -> {

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    /**
     * Showing the bar again on resume restores it whenever this screen returns to the foreground,
     * such as after back navigation or after the scanner closes.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    /**
     * Each lookup uses a safe call, so a key missing from the XML just skips its wiring; every
     * listener returns true to mark the click as handled.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        findPreference<PreferenceScreen>("prefs_general_fragment")?.setOnPreferenceClickListener {
            findNavController().navigate(SettingsFragmentDirections.actionNavSettingsToPrefsGeneralFragment())
            true
        }

        findPreference<PreferenceScreen>("prefs_qrcode_fragment")?.setOnPreferenceClickListener {
            // The scanner contract takes no input, so null is passed; the result arrives in
            // resultLauncher.
            resultLauncher.launch(null)
            true
        }

        findPreference<PreferenceScreen>("prefs_account_password")?.setOnPreferenceClickListener {
            // Navigates straight to a destination ID rather than through a generated action,
            // unlike the general, video, history and download entries.
            findNavController().navigate(R.id.prefs_account_password)
            true
        }

        findPreference<PreferenceScreen>("prefs_video_settings_fragment")?.setOnPreferenceClickListener {
            findNavController().navigate(SettingsFragmentDirections.actionNavSettingsToPrefsVideoSettingsFragment())
            true
        }

        findPreference<PreferenceScreen>("prefs_history_fragment")?.setOnPreferenceClickListener {
            findNavController().navigate(SettingsFragmentDirections.actionNavSettingsToPrefsHistoryFragment())
            true
        }

        findPreference<PreferenceScreen>("prefs_download_fragment")?.setOnPreferenceClickListener {
            findNavController().navigate(SettingsFragmentDirections.actionNavSettingsToPrefsDownloadFragment())
            true
        }

        findPreference<PreferenceScreen>("prefs_data_saving_fragment")?.setOnPreferenceClickListener {
            findNavController().navigate(R.id.prefs_data_saving_fragment)
            true
        }

        // If the fragment has no context, neither branch runs, so the ads and A/B entries stay
        // visible but have no click action.
        context?.let {
            val localConfiguration = localConfiguration(it)
            if(localConfiguration.isProduction) {
                findPreference<PreferenceScreen>("prefs_ads_fragment")?.setVisible(false)
                findPreference<PreferenceScreen>("setting_ab_testing")?.setVisible(false)
            } else {
                //prefs_ads_fragment
                findPreference<PreferenceScreen>("prefs_ads_fragment")?.setOnPreferenceClickListener {
                    findNavController().navigate(SettingsFragmentDirections.actionNavSettingsToPrefsAdsFragment())
                    true
                }
                //setting_ab_testing
                findPreference<PreferenceScreen>("setting_ab_testing")?.setOnPreferenceClickListener {
                    findNavController().navigate(SettingsFragmentDirections.actionNavSettingsToPrefsTestSettingsFragment())
                    true
                }
            }
        }

        findPreference<PreferenceScreen>("prefs_about_fragment")?.setOnPreferenceClickListener {
            true
        }
        // Falls back to "1.0.0" when no version name has been stored.
        findPreference<PreferenceScreen>("setting_app_version")?.summary = Prefs.getString("app_version_name","1.0.0")
        findPreference<PreferenceScreen>("settings_build_date_time")?.summary = StoreKey.SETTINGS_BUILD_DATE_TIME.asString()

        findPreference<PreferenceScreen>("setting_terms_of_usages")?.setOnPreferenceClickListener {
            // A value starting with "http" (including "https") is opened by an external viewer;
            // any other value, including an empty one, shows the in-app terms screen.
            if (StoreKey.SETTINGS_APP_TERMS_OF_USAGES.asString().startsWith("http")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(StoreKey.SETTINGS_APP_TERMS_OF_USAGES.asString())
                startActivity(intent)
            } else {
                findNavController().navigate(R.id.nav_terms)
            }
            true
        }

        findPreference<PreferenceScreen>("setting_privacy_policy")?.setOnPreferenceClickListener {
            if (StoreKey.SETTINGS_PRIVACY_POLICY.asString().startsWith("http")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(StoreKey.SETTINGS_PRIVACY_POLICY.asString())
                startActivity(intent)
            } else {
                // Privacy policy uses the same in-app fallback destination as the terms of use.
                findNavController().navigate(R.id.nav_terms)
            }
            true
        }

        findPreference<PreferenceScreen>("settings_logout")?.setOnPreferenceClickListener {
            context?.let {
                MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme).apply {
                    setTitle(getString(R.string.confirm))
                    setMessage(getString(R.string.confirm_logout))
                    // Logout only proceeds when the host is a DashboardActivity; with any other
                    // host, confirming does nothing.
                    setPositiveButton(getString(R.string.locale_yes)) { dialogInterface, i ->
                        (activity as? DashboardActivity)?.apply {
                            logoutFromAccount()
                        }
                    }
                    // A null listener means "No" just dismisses the dialog.
                    setNegativeButton(getString(R.string.locale_no), null)
                    create().show()
                }
            }
            true
        }
    }
}
