/*
 * Extension functions that show a non-null API message in a TextView, in red for errors or green
 * for success, or hide the view and clear its text when the message is null.
 */
package com.syveria.android.sdk.extentions

import android.view.View
import android.widget.TextView
import com.syveria.android.sdk.R

// region Error Message

fun TextView.apiErrorMessage(message: String?) {
    message?.also {
        this.visibility = View.VISIBLE
        this.text = message
        this.setTextColor(resources.getColor(R.color.red_20))
    } ?: run {
        this.visibility = View.GONE
        // Clearing the text means a later visibility change cannot bring back an old message.
        this.text = ""
    }
}



// endregion

// region Success Message

fun TextView.apiSuccessMessage(message: String?) {
    message?.also {
        this.visibility = View.VISIBLE
        this.text = message
        this.setTextColor(resources.getColor(R.color.green_700))
    } ?: run {
        this.visibility = View.GONE
        this.text = ""
    }
}

// endregion
