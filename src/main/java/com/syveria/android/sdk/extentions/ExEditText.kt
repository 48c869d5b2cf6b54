/*
 * Adds a shortcut that returns an EditText's current text as a String.
 */
package com.syveria.android.sdk.extentions

import android.widget.EditText

fun EditText.textString(): String = text.toString()
