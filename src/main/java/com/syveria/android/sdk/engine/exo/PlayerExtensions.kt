/*
 * Extension functions on ExoPlayer that find track groups by the id of their first format, report
 * the current audio or text choice, and apply new choices as track selection overrides.
 * getSelectedTrack reads back what setSelectedTracks writes: "#none" means nothing of that type is
 * selected. Both functions rely on getTrackGroupFromFormatId to turn an id into a group.
 */
package com.syveria.android.sdk.engine.exo

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

fun ExoPlayer.getTrackGroupFromFormatId(
    trackType: Int,
    id: String?
): TrackGroup? {
    // A null audio id never matches any group; for other types, a null id matches a group whose
    // first format has no id.
    if (id == null && trackType == C.TRACK_TYPE_AUDIO) {
        return null
    }

    // Only the first format of each group is compared, and the first matching group of the
    // requested type is returned.
    currentTracks.groups.forEach { trackGroup ->
        if (trackGroup.type == trackType &&
            trackGroup.mediaTrackGroup.getFormat(0).id == id
        ) {

            return trackGroup.mediaTrackGroup
        }
    }

    return null
}

fun ExoPlayer.hasOverrideType(
    trackType: Int,
): Boolean = trackSelectionParameters.overrides.values.any { it.type == trackType }

fun ExoPlayer.getSelectedTrack(trackType: Int): String? {
    val currentTracks = currentTracks
    // "#none" is returned when no track of this type is currently selected.
    if (!currentTracks.isTypeSelected(trackType)) {
        return "#none"
    }
    // A format id is reported only for audio while an audio override is in force; every other case
    // returns null, including selected text tracks.
    if (trackType == C.TRACK_TYPE_AUDIO && hasOverrideType(trackType)) {
        for (group in currentTracks.groups) {
            if (group.isSelected && group.type == trackType) {
                return group.mediaTrackGroup.getFormat(0).id
            }
        }
    }

    return null
}

fun ExoPlayer.setSelectedTracks(
    context: Context,
    trackSelector: DefaultTrackSelector,
    subtitleId: String? = null,
    audioId: String? = null,
) {
    // "#none" turns off default and forced subtitle selection
    if ("#none" == subtitleId) {
        trackSelector.parameters = trackSelector
            .buildUponParameters()
            .setDisabledTextTrackSelectionFlags(C.SELECTION_FLAG_DEFAULT or C.SELECTION_FLAG_FORCED)
            .build()
    }

    val trackSelectionParametersBuilder =
        TrackSelectionParameters.Builder(context)
    var trackSelectionOverride: TrackSelectionOverride? = null
    var textSelectionOverride: TrackSelectionOverride? = null
    // Every override built below selects only track 0 of its group.
    val trackSelectionIndices = mutableListOf(
        0
    )
    if (subtitleId != null) {
        val trackGroup = getTrackGroupFromFormatId(C.TRACK_TYPE_TEXT, subtitleId)

        trackGroup?.let {
            trackSelectionOverride = TrackSelectionOverride(it, trackSelectionIndices)
            textSelectionOverride = trackSelectionOverride
            trackSelectionParametersBuilder
                .addOverride(trackSelectionOverride)
        }
    }

    if (audioId != null) {
        val trackGroup = getTrackGroupFromFormatId(C.TRACK_TYPE_AUDIO, audioId)
        trackGroup?.let {
            // This overwrites the text override held in this variable, so it ends up holding the
            // audio override when both ids match.
            trackSelectionOverride = TrackSelectionOverride(it, trackSelectionIndices)
            trackSelectionParametersBuilder
                .addOverride(trackSelectionOverride)
        }
    }

    // Starts from the player's current parameters, so the builder filled above is never applied;
    // the text override and the last override recorded are.
    val selectionParameters = trackSelectionParameters.buildUpon()
    // Removes text overrides already present in the player's parameters before any new override is
    // set.
    if ("#none" == subtitleId) {
        selectionParameters.clearOverridesOfType(C.TRACK_TYPE_TEXT)
    }

    // When both IDs match a group, the text and audio overrides are each set for their own type.
    textSelectionOverride?.let { selectionParameters.setOverrideForType(it) }
    trackSelectionOverride?.let { trackSelectionOverride ->
        selectionParameters.setOverrideForType(trackSelectionOverride)
    }

    // The built parameters replace the player's whole set of track selection parameters.
    trackSelectionParameters = selectionParameters.build()
}
