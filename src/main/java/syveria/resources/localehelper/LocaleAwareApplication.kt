/*
 * Passes the application's base context through LocaleHelper.onAttach. On a configuration change
 * it runs it again, which re-applies the chosen locale as the process default.
 */
package syveria.resources.localehelper

import android.app.Application
import android.content.Context
import android.content.res.Configuration

/**
 * Application whose resources follow the locale chosen with LocaleAwareCompatActivity.updateLocale.
 */
open class LocaleAwareApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.onAttach(this)
    }
}
