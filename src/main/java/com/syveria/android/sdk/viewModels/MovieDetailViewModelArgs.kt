/*
 * Holds the inputs that choose which fetch MovieDetailViewModel runs on creation.
 */
package com.syveria.android.sdk.viewModels

data class MovieDetailViewModelArgs(
    val movieId: Long? = null,
    val movieRecommendation: Boolean = false,
    val moviePackages: Boolean = false,
    val scope: String? = null,
    val movieCastId: Long? = null
)
