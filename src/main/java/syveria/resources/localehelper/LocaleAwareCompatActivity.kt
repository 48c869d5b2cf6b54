/*
 * Wraps each activity's base context in the chosen locale. It compares the locale the activity was
 * created with against the stored one to decide when to recreate.
 */
package syveria.resources.localehelper

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

/**
 * Activity shown in the chosen locale. updateLocale stores a new one and recreates the activity;
 * an activity created before a change elsewhere is recreated when it resumes.
 */
open class LocaleAwareCompatActivity : AppCompatActivity() {

    private var createdLocale: Locale? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createdLocale = LocaleHelper.getLocale(this)
    }

    override fun onResume() {
        super.onResume()
        // With no stored choice the comparison is skipped, since getLocale would only return the
        // system locale.
        if (LocaleHelper.hasLocaleSelection(this) && createdLocale != LocaleHelper.getLocale(this)) {
            recreate()
        }
    }

    open fun updateLocale(locale: Locale) {
        // Picking the locale already stored returns early, so the activity is not recreated for
        // nothing.
        if (LocaleHelper.hasLocaleSelection(this) && LocaleHelper.getLocale(this) == locale) return
        LocaleHelper.setLocale(this, locale)
        recreate()
    }
}
