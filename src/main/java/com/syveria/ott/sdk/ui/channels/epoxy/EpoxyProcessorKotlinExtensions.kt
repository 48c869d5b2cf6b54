/*
 * Kotlin builder functions that add one model of each listed type to an Epoxy ModelCollector, such
 * as an EpoxyController while it builds models. Each function creates the underscore-suffixed
 * model class and runs the caller's lambda on it to set the id and attributes. It then adds the
 * model to the collector, so everything set in the lambda is in place before Epoxy sees the model.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import com.airbnb.epoxy.ModelCollector

// A GENERATED FILE.
inline fun ModelCollector.categoryMedia(modelInitializer: CategoryMediaModelBuilder.() -> Unit) {
    add(CategoryMediaModel_().apply { modelInitializer() })
}

// A GENERATED FILE.
inline fun ModelCollector.channelCategory(modelInitializer: ChannelCategoryModelBuilder.() -> Unit) {
    add(ChannelCategoryModel_().apply { modelInitializer() })
}

// A GENERATED FILE.
inline fun ModelCollector.channelGridHolder(modelInitializer: ChannelGridHolderModelBuilder.() -> Unit) {
    add(ChannelGridHolderModel_().apply { modelInitializer() })
}

// A GENERATED FILE.
inline fun ModelCollector.channelGuideHolder(modelInitializer: ChannelGuideHolderModelBuilder.() -> Unit) {
    add(ChannelGuideHolderModel_().apply { modelInitializer() })
}

// A GENERATED FILE.
inline fun ModelCollector.channelGuideHolderModel2(modelInitializer: ChannelGuideHolderModel2Builder.() -> Unit) {
    add(ChannelGuideHolderModel2_().apply { modelInitializer() })
}

// A GENERATED FILE.
inline fun ModelCollector.channelListHorizontalLand(modelInitializer: ChannelListHorizontalLandModelBuilder.() -> Unit) {
    // The lambda must set channel, because the model's bind reads that lateinit attribute.
    add(ChannelListHorizontalLandModel_().apply { modelInitializer() })
}

// A GENERATED FILE.
inline fun ModelCollector.channelVertical(modelInitializer: ChannelVerticalModelBuilder.() -> Unit) {
    // The lambda must set channels, which bind passes to a new ChannelListAdapter.
    add(ChannelVerticalModel_().apply { modelInitializer() })
}

// A GENERATED FILE.
inline fun ModelCollector.epgProgramStreamVerticalHolder(modelInitializer: EpgProgramStreamVerticalHolderBuilder.() -> Unit) {
    // The lambda must set epgChannelProgram, because bind reads its title, channel and times.
    add(EpgProgramStreamVerticalHolder_().apply { modelInitializer() })
}

// A GENERATED FILE.
inline fun ModelCollector.recycleViewSection(modelInitializer: RecycleViewSectionModelBuilder.() -> Unit) {
    add(RecycleViewSectionModel_().apply { modelInitializer() })
}
