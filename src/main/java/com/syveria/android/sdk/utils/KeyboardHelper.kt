/*
 * Hides the soft keyboard from the activity's focused view. It acts only when the input method is
 * accepting text and a view has focus. With a null activity the cast throws, and the catch prints
 * the stack trace and swallows it.
 */
package com.syveria.android.sdk.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

class KeyboardHelper {

    fun hideKeyboard(context: Activity?, force: Boolean) {
        try {
            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputMethodManager.isAcceptingText && context.currentFocus != null) {
                // The force flag only picks the hide flags: force passes 0, and otherwise
                // HIDE_NOT_ALWAYS is passed.
                if (force) {
                    inputMethodManager.hideSoftInputFromWindow(
                        context.currentFocus?.windowToken,
                        0
                    )
                } else {
                    inputMethodManager.hideSoftInputFromWindow(
                        context.currentFocus?.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
