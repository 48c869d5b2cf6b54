/*
 * Builds a grid of cast groups. Each MovieCastGroup gets a full-width title, then one tile per
 * cast member, sized by device type. Each tile reports its taps to a MovieCastCallback.
 */
package com.syveria.ott.sdk.ui.videos.controller

import android.content.Context

import com.airbnb.epoxy.TypedEpoxyController
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.MovieCastGroup
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.channels.epoxy.RecycleViewSectionModel_
import com.syveria.ott.sdk.ui.videos.detail.MovieCastCallback
import com.syveria.ott.sdk.ui.videos.epoxy.MovieCastHolderModel_

import java.util.UUID

class CastHomeController(
    context: Context,
    var callback: MovieCastCallback,
) : TypedEpoxyController<List<MovieCastGroup>>() {

    /**
     * Read once when the controller is created, so later changes to the stored device type are not
     * picked up.
     */
    private var isTablet = StoreKey.DEVICE_TYPE.asString() == "android-tablet"

    override fun buildModels(data: List<MovieCastGroup>?) {
        // Span per tile: in a 12-span row, 3 gives four tiles per row on tablets and 4 gives three
        // tiles per row on other devices.
        val columns = if (isTablet) 3 else 4
        data?.forEachIndexed { index, cast ->
            RecycleViewSectionModel_()
                .id("section-$index")
                .textSectionTitle(cast.name)
                .spanSizeOverride { _, _, _ -> 12 }
                .addIf(cast.data?.isNotEmpty() == true, this)

            cast.data?.forEach { movieCast ->
                MovieCastHolderModel_()
                    .id(UUID.randomUUID().toString())
                    .movieCast(movieCast)
                    .onBind { _, holder, _ ->
                       val padding =
                            holder.binding.root.resources.getDimension(R.dimen.dimen2dp)
                                .toInt()
                        // The 2dp dimension is converted to whole pixels and applied to all four
                        // sides on every bind.
                        holder.binding.root.setPadding(padding, padding, padding, padding)
                        holder.binding.root.setOnClickListener {
                            callback.onMovieCastPressed(movieCast)
                        }
                    }.spanSizeOverride { _, _, _ -> columns }
                    .addTo(this)
            }
        }
    }
}
