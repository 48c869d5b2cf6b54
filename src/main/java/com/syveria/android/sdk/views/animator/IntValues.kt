package com.syveria.android.sdk.views.animator

/**
 * used to store int-values
 *
 * @property mFrom previous value
 * @property mTo next value
 */
class IntValues(var mFrom: Int = 0, var mTo: Int = 0)
