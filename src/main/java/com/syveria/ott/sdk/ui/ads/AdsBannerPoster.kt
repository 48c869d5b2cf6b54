/*
 * Holds the image, texts, external action link and company name that make up one banner poster ad,
 * with a default aspect ratio.
 */
package com.syveria.ott.sdk.ui.ads

data class AdsBannerPoster(
    val image: String,
    val aspectRatio: String = "H,16:9",
    val title: String,
    val subTitle: String,
    val description: String,
    val actionExternalLink: String,
    val actionTitle: String,
    val companyName: String
)
