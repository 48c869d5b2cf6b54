/*
 * Holds the content and layout choices for a blocking message; default gravity 17 equals
 * Gravity.CENTER.
 */
package com.syveria.android.sdk.engine.model

import android.graphics.Color
import android.view.View

data class BlockMessage(
    val gravity: Int = 17,
    val backgroundColor: Int = Color.TRANSPARENT,
    var title: String? = null,
    var message: String? = null,
    var primaryTitle: String? = null,
    val primaryClickListener: View.OnClickListener? = null,
    val autoRetryDuration: Int = -1,
)
