/*
 * Forwards each observed LiveData value to a function. equals and hashCode follow the wrapped
 * function, so two wrappers of one function compare equal.
 */
package com.syveria.ott.sdk.ui.channels

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
