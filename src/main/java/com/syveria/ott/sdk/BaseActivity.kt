/*
 * Base activity that routes every lifecycle hook and every resource lookup through a
 * CyaneaDelegate, and switches the app locale from a language code. The delegate and the themed
 * resources are both lazy. They are first built from getCyanea() and getThemeResId() when
 * attachBaseContext or getResources first needs them. Subclasses also inherit the locale-aware
 * activity base and the list item click contract.
 */
package com.syveria.ott.sdk

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.cacheLocaleCode
import com.syveria.theme.CyaneaResources
import com.syveria.theme.app.BaseCyaneaActivity
import com.syveria.theme.delegate.CyaneaDelegate
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import syveria.resources.localehelper.LocaleAwareCompatActivity
import syveria.resources.localehelper.Locales

abstract class BaseActivity: LocaleAwareCompatActivity(), ListItemClickListener, BaseCyaneaActivity {

    /**
     * First touched in attachBaseContext, so it is built before onCreate and then reused by every
     * later hook.
     */
    private val cyaneaDelegate: CyaneaDelegate by lazy {
        CyaneaDelegate.create(this, getCyanea(), getThemeResId())
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(cyaneaDelegate.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This hook runs the delegate before super.onCreate, while the later hooks call super
        // first and then the delegate.
        cyaneaDelegate.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        cyaneaDelegate.onPostCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        cyaneaDelegate.onStart()
    }

    override fun onResume() {
        super.onResume()
        cyaneaDelegate.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        cyaneaDelegate.onCreateOptionsMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    private val cyaneaResources: CyaneaResources by lazy {
        CyaneaResources(super.getResources(), getCyanea())
    }

    /**
     * Every resource lookup returns the CyaneaResources wrapper, which pairs the superclass
     * resources with getCyanea().
     */
    override fun getResources(): Resources {
        return cyaneaResources
    }

    /**
     * Stores the lowercased code, then matches the code as given against eight locales. An
     * unmatched code is still stored, but no locale switch happens here.
     */
    fun appLocaleUpdate(code: String){
        StoreKey.PREFS_LANGUAGE_LOCALE.putString(code.lowercase())
        if (code == Locales.english.language) {
            updateLocale(Locales.english)
        } else if (code == Locales.spanish.language) {
            updateLocale(Locales.spanish)
        } else if (code == Locales.hindi.language) {
            updateLocale(Locales.hindi)
        } else if (code == Locales.bangla.language) {
            updateLocale(Locales.bangla)
        } else if (code == Locales.telugu.language) {
            updateLocale(Locales.telugu)
        } else if (code == Locales.portuguese.language) {
            updateLocale(Locales.portuguese)
        } else if (code == Locales.arabic.language) {
            updateLocale(Locales.arabic)
        } else if (code == Locales.french.language) {
            updateLocale(Locales.french)
        }
        // Runs on every call, whether a locale matched or not.
        cacheLocaleCode(false)
    }
}
