/*
 * A singleton holding a helper that hands a url to whichever activity handles ACTION_VIEW for it.
 */
package com.syveria.ott.sdk.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

object AppUtils {

    /**
     * Opens the url in the browser, in a new task; no browser to open it is only logged.
     */
    fun openBrowser(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // NEW_TASK lets this start from a context that is not an activity, such as the
                // application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (e: Exception) {
            // Any failure, including an ActivityNotFoundException when nothing handles the url, is
            // logged and swallowed.
            Timber.e(e)
        }
    }
}
