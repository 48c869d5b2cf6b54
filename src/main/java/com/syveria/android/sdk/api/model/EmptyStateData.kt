/*
 * Configuration for an empty-state view: layout gravity, background, state kind, texts or a
 * resource, up to two action buttons with click listeners, and a retry duration. Title, resId and
 * message can be changed after creation.
 */
package com.syveria.android.sdk.api.model

import android.graphics.Color
import android.view.Gravity
import android.view.View

import com.syveria.android.sdk.views.EmptyStateEnum

data class EmptyStateData(
    val gravity: Int = Gravity.CENTER,
    val backgroundColor: Int = Color.TRANSPARENT,
    val state: EmptyStateEnum,
    val tag: String? = null,
    var title: String? = null,
    var resId: Int? = null,
    var message: String? = null,
    val primaryTitle: String? = null,
    val primaryClickListener: View.OnClickListener? = null,
    val secondaryTitle: String? = null,
    val secondaryCallback: View.OnClickListener? = null,
    val autoRetryDuration: Int = -1,
)
