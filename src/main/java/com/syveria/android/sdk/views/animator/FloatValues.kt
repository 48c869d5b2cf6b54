package com.syveria.android.sdk.views.animator

/**
 * used to store float-values
 *
 * @property mFrom previous value
 * @property mTo next value
 */
class FloatValues(var mFrom: Float = 0f, var mTo: Float = 0f)
