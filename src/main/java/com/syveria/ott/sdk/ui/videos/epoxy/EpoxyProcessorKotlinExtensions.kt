/*
 * Kotlin DSL helpers for building Epoxy lists with the detail screen's row models. Each helper
 * creates the generated model class, runs the caller's block on its builder interface, and adds
 * the result to the ModelCollector.
 */
package com.syveria.ott.sdk.ui.videos.epoxy

import com.airbnb.epoxy.ModelCollector

/**
 * The block runs inside apply before add, so every attribute set in it is already on the model
 * when the model is collected.
 */
fun ModelCollector.castHeaderHolder(modelInitializer: CastHeaderHolderModelBuilder.() -> Unit) {
  add(CastHeaderHolderModel_().apply { modelInitializer() })
}

/**
 * Same pattern for cast list rows, with the block configuring name and image inputs before adding.
 */
fun ModelCollector.movieCastHolder(modelInitializer: MovieCastHolderModelBuilder.() -> Unit) {
  add(MovieCastHolderModel_().apply { modelInitializer() })
}

fun ModelCollector.videoBackdropModelHolder(modelInitializer: VideoBackdropModelHolderBuilder.() -> Unit) {
  add(VideoBackdropModelHolder_().apply { modelInitializer() })
}

fun ModelCollector.videoDetailHeaderHolder(modelInitializer: VideoDetailHeaderHolderModelBuilder.() -> Unit) {
  add(VideoDetailHeaderHolderModel_().apply { modelInitializer() })
}

fun ModelCollector.videoDetailModelHolder(modelInitializer: VideoDetailModelHolderBuilder.() -> Unit) {
  add(VideoDetailModelHolder_().apply { modelInitializer() })
}

fun ModelCollector.videoEpisodeHolder(modelInitializer: VideoEpisodeHolderModelBuilder.() -> Unit) {
  add(VideoEpisodeHolderModel_().apply { modelInitializer() })
}

fun ModelCollector.videoPosterModelHolder(modelInitializer: VideoPosterModelHolderBuilder.() -> Unit) {
  add(VideoPosterModelHolder_().apply { modelInitializer() })
}

/**
 * Season and season tab rows follow the same create, configure, then add order as the other
 * helpers.
 */
fun ModelCollector.videoSeasonHolder(modelInitializer: VideoSeasonHolderModelBuilder.() -> Unit) {
  add(VideoSeasonHolderModel_().apply { modelInitializer() })
}

fun ModelCollector.videoSeasonTabHolder(modelInitializer: VideoSeasonTabHolderModelBuilder.() -> Unit) {
  add(VideoSeasonTabHolderModel_().apply { modelInitializer() })
}
