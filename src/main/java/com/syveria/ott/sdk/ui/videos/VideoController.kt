/*
 * Turns a list of content blocks into Epoxy rows, emitting an optional section header for each
 * block followed by rows chosen by the block's type. Ad banner blocks become one banner model that
 * receives the kohii and manager instances. Movie stack blocks become one poster per movie.
 * TypedEpoxyController calls buildModels with the data given to setData, and movie taps are
 * forwarded to adapterCallbacks.
 */
package com.syveria.ott.sdk.ui.videos

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.ott.sdk.ui.ads.epoxy.AdBannerPosterHolderModel_
import com.syveria.ott.sdk.ui.channels.epoxy.RecycleViewSectionModel_
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import com.syveria.ott.sdk.ui.videos.epoxy.VideoPosterModelHolder_
import kohii.v1.core.Manager
import kohii.v1.exoplayer.Kohii

class VideoController(
    private val context: Context? = null,
    private val kohii: Kohii? = null,
    private val manager: Manager? = null,
    var adapterCallbacks: ListItemClickListener? = null,
) : TypedEpoxyController<List<ListDataItemBlock>>() {

    /**
     * This is evaluated once, when the controller is created, from the stored device type string.
     */
    var isTablet = (StoreKey.DEVICE_TYPE.asString() == "android-tablet")

    override fun buildModels(data: List<ListDataItemBlock>?) {
        // Null data produces no models at all.
        data?.forEachIndexed { index, dataItem ->
            RecycleViewSectionModel_().id("${dataItem.uuid}_header")
                .textSectionTitle(dataItem.sectionConfig?.sectionTitle)
                .onBind { _, view, _ ->
                    view.binding.seeMoreIndicator.setOnClickListener {

                    }
                }
                .addIf(
                    dataItem.sectionConfig?.sectionTitle?.isNotEmpty() == true &&
                            ((dataItem.movies?.isNotEmpty() == true ||
                                    dataItem.videos?.isNotEmpty() == true)),
                    this
                )



            // Block types other than the two handled here contribute nothing beyond their header.
            when (dataItem.type) {
                ListItemType.ADS_BANNER_IMAGE_VIDEO -> {
                    // A banner block whose banner is null adds no model.
                    dataItem.banner?.let { ads ->
                        AdBannerPosterHolderModel_()
                            .id(dataItem.uuid)
                            .adDataModel(ads)
                            .kohii(kohii)
                            .manager(manager)
                            .addTo(this)
                    }
                }

                ListItemType.MOVIE_VSTACK -> {
                    // Ids combine the block uuid and the movie's position, for example "abc_1" for
                    // the second movie of block "abc". They stay distinct from that block's
                    // "abc_header" id.
                    dataItem.movies?.forEachIndexed { videoIndex, movie ->
                        VideoPosterModelHolder_()
                            .id("${dataItem.uuid}_$videoIndex")
                            .movieData(movie)
                            .onBind { _, view, _ ->
                                view.binding.imageChannelIcon.setOnClickListener {
                                    // adapterCallbacks is read when the tap happens, so it may be
                                    // assigned after the models are built. While it is null, taps
                                    // do nothing.
                                    adapterCallbacks?.onMovieClicked(movie)
                                }
                            }
                            .addTo(this)
                    }
                }

                else -> {}
            }
        }
    }
}
