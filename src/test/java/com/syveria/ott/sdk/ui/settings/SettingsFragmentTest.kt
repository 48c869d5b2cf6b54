/*
 * Walks the drawer's settings screens for a signed-in shopper. It covers appearance and language
 * choices that must last, deleting channel favourites, logout, and the entries that open other
 * screens or apps. The helpers reach the preference fragment on top of the nav host, tap a
 * preference by key and pick list entries from the dialog it opens. openSettings must run first
 * because it sets dashboard, and restart launches the app again as a cold start would. Tests that
 * change process-wide state, such as night mode or the default locale, put it back in finally so
 * that later tests start from the default.
 */
package com.syveria.ott.sdk.ui.settings

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.modules.repository.ChannelRepository
import com.syveria.android.sdk.modules.repository.SyveriaAuthRepository
import com.syveria.android.sdk.prefs.Prefs
import com.syveria.ott.sdk.ClosesScreens
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.LoadingActivity
import com.syveria.ott.sdk.ui.auth.AuthActivity
import com.syveria.ott.sdk.ui.auth.ChangePasswordFragment
import com.tordario.follow
import com.tordario.launch
import com.tordario.pump
import com.tordario.signIn
import io.github.g00fy2.quickie.QRScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import syveria.resources.localehelper.getCurrentLocale
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy drawing slows down without end as frames accumulate
class SettingsFragmentTest {
    @get:Rule val screens = ClosesScreens()

    private lateinit var dashboard: Activity

    private fun screen(): Fragment = (dashboard as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
    private fun pref(key: String) = (screen() as PreferenceFragmentCompat).findPreference<Preference>(key)!!
    private fun tap(key: String) { pref(key).performClick(); pump(300) }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun choose(key: String, entry: String) {
        tap(key)
        val list = dialog().listView
        // first throws NoSuchElementException if no entry carries that label.
        val at = (0 until list.adapter.count).first { list.adapter.getItem(it) == entry }
        // Clicks the row as the list itself would, with a fresh row view, passing the entry's
        // position as both position and id.
        list.performItemClick(list.adapter.getView(at, null, list), at, at.toLong())
        // Gives the choice time to be stored and any activity recreation to run.
        pump(500)
    }

    /** Starts the app as a signed-in shopper and opens the drawer's settings. */
    private fun openSettings() {
        signIn("shop@example.com", "shop1234")
        StoreKey.PREFS_ADS_DISABLE_ALL.putBoolean(true) // the home banners are another job's
        dashboard = follow(launch(LoadingActivity::class.java))
        dashboard.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_settings)
        pump(300)
    }

    private fun restart(): Activity {
        // Clears Robolectric's queue of started activities, so that only what this launch starts
        // is there to follow.
        shadowOf(RuntimeEnvironment.getApplication() as Application).clearNextStartedActivities()
        return follow(launch(LoadingActivity::class.java))
    }

    @Test
    fun darkAppearanceStaysAfterARestart() {
        try {
            openSettings()
            tap("prefs_general_fragment")
            choose("prefs_appearance", "Dark")
            assertEquals("dark", StoreKey.PREFS_APPEARANCE.asString())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) // as a new process starts
            val again = restart()
            // The restart reads the stored "dark" and turns the default night mode back on, and
            // the new activity's configuration is night as well.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals(Configuration.UI_MODE_NIGHT_YES, again.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } finally {
            // Night mode is static in AppCompatDelegate, so it is reset even when an assertion
            // fails.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun aLanguageIsStoredAndTheScreenComesBackUnderIt() {
        val system = Locale.getDefault()
        try {
            openSettings()
            tap("prefs_general_fragment")
            choose("prefs_language_locale", "Español")
            assertEquals("es", StoreKey.PREFS_LANGUAGE_LOCALE.asString())
            // Choosing a language recreates the dashboard. Exactly one live DashboardActivity must
            // be resumed, and single fails on none or on two.
            val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .single { it is DashboardActivity && !it.isDestroyed }
            assertEquals("es", recreated.getCurrentLocale().language)
        } finally {
            // The default locale is process-wide, so the one found at the start is put back.
            Locale.setDefault(system)
        }
    }

    @Test
    fun deletingChannelFavouritesEmptiesThem() {
        openSettings()
        // One channel from the cached list is favourited directly through the repository, so the
        // delete has something to remove.
        ChannelRepository().addToFavorites(CacheManager.shared.channels!!.first())
        assertEquals(1, ChannelRepository().favorites().size)
        tap("prefs_download_fragment")
        tap("settings_delete_channel_favorites")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pump(300)
        assertEquals("Favourite channels and watch history deleted.", ShadowToast.getTextOfLatestToast())
        assertTrue(ChannelRepository().favorites().isEmpty())
    }

    @Test
    fun logoutLandsOnSignInAndARestartStaysThere() {
        openSettings()
        tap("settings_logout")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Logout starts the sign-in activity and finishes the dashboard.
        assertTrue(follow(dashboard) is AuthActivity)
        assertTrue(dashboard.isFinishing)
        assertFalse(SyveriaAuthRepository().isAuthorised())
        // The stored auth user entry itself is gone from Prefs.
        assertFalse(Prefs.contains("syveria_authUser"))
        // A fresh start goes to sign-in because no signed-in user is left.
        assertTrue(restart() is AuthActivity)
    }

    @Test
    fun theListShowsVersionAndBuildDateAndOpensItsScreens() {
        openSettings()
        assertEquals("4.9.8", pref("setting_app_version").summary)
        assertEquals(StoreKey.SETTINGS_BUILD_DATE_TIME.asString(), pref("settings_build_date_time").summary)
        // Equality alone would also pass if both values were empty, so the summary must be
        // non-empty as well.
        assertTrue(pref("settings_build_date_time").summary!!.isNotEmpty())
        assertFalse(pref("prefs_ads_fragment").isVisible) // production
        assertFalse(pref("setting_ab_testing").isVisible)

        tap("setting_terms_of_usages")
        // The terms leave the app: the next started activity carries the terms URI.
        assertEquals(Uri.parse("http://ott-provider.example/terms-conditions/"), shadowOf(dashboard).nextStartedActivity.data)

        // Device verification: the scanner's code goes to the server, which approves that device.
        tap("prefs_qrcode_fragment")
        // The QR entry starts the scanner for a result, and the test answers in its place with a
        // fixed value.
        val scan = shadowOf(dashboard).nextStartedActivityForResult.intent
        assertEquals(QRScannerActivity::class.java.name, scan.component!!.className)
        shadowOf(dashboard).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(QRScannerActivity.EXTRA_RESULT_VALUE, "qr-settings-test"))
        // The scanned value goes to the server, and the toast names the account the device will
        // sign in to.
        assertTrue(pump { ShadowToast.getTextOfLatestToast() == "Device approved. It will sign in to shopper." })

        tap("prefs_account_password")
        assertTrue(screen() is ChangePasswordFragment)
        // Goes back to the settings list before the next tap.
        dashboard.findNavController(R.id.nav_host_fragment).popBackStack(); pump(300)

        tap("prefs_data_saving_fragment")
        assertTrue(screen() is DataSavingPreference)
        tap("prefs_data_saving")
        // The switch turns on and the value is written under StoreKey.PREFS_DATA_SAVING.
        assertTrue((pref("prefs_data_saving") as SwitchPreferenceCompat).isChecked)
        assertTrue(StoreKey.PREFS_DATA_SAVING.asBoolean())
    }
}
