/*
 * Small general helpers: a null-safe Boolean check, a coroutine task runner and list and string
 * formatting.
 */
package com.syveria.android.sdk.extentions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun Boolean?.isTrue(): Boolean {
    // A null receiver counts as false.
    this ?: return false
    return this
}

fun <R> CoroutineScope.executeAsyncTask(
        preExecute: () -> Unit,
        background: () -> R,
        postExecute: (R) -> Unit
): Job = launch {
    preExecute()
    // Only background() moves to the IO dispatcher; preExecute and postExecute run in the scope's
    // own context, for example the main thread for a UI scope.
    val result = withContext(Dispatchers.IO) {
        background()
    }
    postExecute(result)
}

fun <T> List<T>.toCommaList() = joinToString(", ")

/**
 * The last [limit] characters, or the whole string when it is shorter.
 */
fun String.getLastCharacters(limit: Int): String = takeLast(limit)
