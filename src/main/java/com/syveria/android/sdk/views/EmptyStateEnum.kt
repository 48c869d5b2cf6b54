/*
 * The four display modes by which EmptyStateView.setState picks its branch.
 */
package com.syveria.android.sdk.views

enum class EmptyStateEnum {
    LOADING,
    ERROR,
    EMPTY_STATE,
    CLEAR
}
