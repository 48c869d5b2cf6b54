/*
 * Counts only ConnectException, including its subclasses, as a network failure.
 */
package com.syveria.android.sdk.extentions

import java.net.ConnectException

fun Exception.isNetworkException() = this is ConnectException
