/*
 * Generic over the item type, so adapters pass the tapped item directly.
 */
package com.syveria.android.sdk.listeners

/**
 * Reports a tap on one item of a list, handing over the item itself.
 */
interface OnItemClickListener<T> {
    fun onClickListener(item: T)
}
