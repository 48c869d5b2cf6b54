/*
 * These are Kotlin DSL helpers that create a programme record model, apply the caller's builder
 * block to it and add it to an Epoxy ModelCollector.
 */
package com.syveria.ott.sdk.ui.catchuptv.epoxy

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.programmeRecordHolder(modelInitializer: ProgrammeRecordHolderModelBuilder.() -> Unit) {
  add(ProgrammeRecordHolderModel_().apply(modelInitializer))
}

inline fun ModelCollector.programmeRecordHorizontalHolder(modelInitializer: ProgrammeRecordHorizontalHolderModelBuilder.() -> Unit) {
  add(ProgrammeRecordHorizontalHolderModel_().apply(modelInitializer))
}
