/*
 * Pairs a group title with its list of programmes; both may be null.
 */
package com.syveria.android.sdk.api.model

/*
 * OTT Programme group
 */
class EpgChannelProgramGroup {
    val title: String? = null
    val programs: List<EpgChannelProgram>? = null
}
