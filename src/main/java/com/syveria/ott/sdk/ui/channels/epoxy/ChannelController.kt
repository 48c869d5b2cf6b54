/*
 * Turns a list of content blocks into Epoxy models for a grid-based channels screen. Each block
 * can add a full-width title row, then the models its type calls for: ad banners, channel
 * carousels or grid cells, EPG guide rows, recordings, movie posters, recently played videos, menu
 * content or an empty-state view. Blocks are handled in list order, so the screen order follows
 * the data order. Click handlers on bound views read the shared callback when clicked and report
 * the chosen item back. The only state kept between builds is the device-type flag, which sets
 * visible counts and span sizes.
 */
package com.syveria.ott.sdk.ui.channels.epoxy

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.responses.LayoutOrientation
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.api.responses.getLocalizedTitle
import com.syveria.android.sdk.gridMaxColumns
import com.syveria.ott.sdk.holders.MenuContentModelHolder_
import com.syveria.ott.sdk.ui.ads.epoxy.AdBannerPosterHolderModel_
import com.syveria.ott.sdk.ui.ads.epoxy.AdBannersPagerHolderModel_
import com.syveria.ott.sdk.ui.catchuptv.epoxy.ProgrammeRecordHolderModel_
import com.syveria.ott.sdk.ui.catchuptv.epoxy.ProgrammeRecordHorizontalHolderModel_
import com.syveria.ott.sdk.ui.common.EmptyStateHolderModel_
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import com.syveria.ott.sdk.ui.videos.epoxy.VideoEpisodeHolderModel_
import com.syveria.ott.sdk.ui.videos.epoxy.VideoPosterModelHolder_
import com.syveria.ott.sdk.utils.HorizontalCarouselModel_
import kohii.v1.core.Manager
import kohii.v1.exoplayer.Kohii
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * The Kohii instance and manager are passed on only to the two ad banner models. The callback is a
 * mutable property that the click lambdas read at click time, so a callback set after binding
 * still gets clicks from views that are already bound.
 */
class ChannelController(
    private val kohii: Kohii? = null,
    private val manager: Manager? = null,
    var callback: ListItemClickListener? = null,
) : TypedEpoxyController<List<ListDataItemBlock>>() {

    /**
     * Read once when the controller is built, so a later change to the stored device type is not
     * seen by this instance.
     */
    private var isTablet: Boolean = StoreKey.DEVICE_TYPE.asString() == "android-tablet"

    /**
     * Epoxy calls this with the list passed to setData. Most model IDs include the block's
     * position in the list, so moving a block changes the IDs of its models. Blocks keyed by uuid
     * (movies, recent videos, empty state) keep their IDs when moved.
     */
    override fun buildModels(data: List<ListDataItemBlock>) {
        //List UI depends on section data
        data.forEachIndexed { index, it ->
            val sectionTitle = it.sectionConfig?.getLocalizedTitle()

            // The title row spans 12 columns. It is added only when the section title is non-empty
            // and at least one of the six item lists has entries. Banners and empty-state data are
            // not counted, so an ad or empty-state block gets no title unless one of those lists
            // also has items.
            RecycleViewSectionModel_()
                .id("section-title-$index")
                .textSectionTitle(sectionTitle)
                .sectionConfig(it.sectionConfig)
                .spanSizeOverride { _, _, _ -> 12 }
                .onBind { _, view, _ ->
                    if (it.sectionConfig?.hasMore == 1) {
                        // The see-more handler is attached only when hasMore equals 1. It passes
                        // the localized title and the whole block, so the receiver can load more
                        // for that section.
                        view.binding.seeMoreIndicator.setOnClickListener { _ ->
                            callback?.onSectionMore(it.sectionConfig?.getLocalizedTitle(), it)
                        }
                    }
                }
                .addIf(
                    !it.sectionConfig?.sectionTitle.isNullOrEmpty() && (
                            !it.channels.isNullOrEmpty() ||
                                    !it.recordings.isNullOrEmpty() ||
                                    !it.programs.isNullOrEmpty() ||
                                    !it.movies.isNullOrEmpty() ||
                                    !it.menuContentModels.isNullOrEmpty() ||
                                    !it.videos.isNullOrEmpty()
                            ),
                    this
                )

            // Block types not listed below add nothing beyond the optional title row.
            when (it.type) {
                ListItemType.ADS_BANNERS -> {
                    // The banners are shuffled again on every build, so each setData call can show
                    // them in a new order. The emptiness guard below checks the original list, not
                    // the shuffled copy.
                    val _data = it.banners?.shuffled()

                    AdBannersPagerHolderModel_()
                        .id("ads-banners-$index")
                        .kohii(kohii)
                        .manager(manager)
                        .banners(_data)
                        .spanSizeOverride { _, _, _ -> 12 }
                        .addIf(!it.banners.isNullOrEmpty(), this)
                }

                // Skipped when the block carries no banner. Unlike the pager above, this single
                // banner has no emptiness test beyond the null check.
                ListItemType.ADS_BANNER_IMAGE_VIDEO -> {

                    val banner = it.banner
                    if (banner != null) {
                        AdBannerPosterHolderModel_()
                            .id("ad-banner-$index")
                            .adDataModel(banner)
                            .kohii(kohii)
                            .manager(manager)
                            .onBind { _, view, _ ->
                                view.binding.root.apply {
                                    setOnClickListener { _ ->
                                        banner.web_url
                                    }
                                }
                            }
                            .spanSizeOverride { _, _, _ -> 12 }
                            .addTo(this)
                    }

                }

                // These four channel types share one layout path.
                ListItemType.CHANNEL_COLLECTION_HSTACK,
                ListItemType.CHANNEL_HSTACK,
                ListItemType.CHANNEL_FAVORITES,
                ListItemType.CHANNEL_RECENT_PLAYED,
                -> {
                    // Only an explicit HORIZONTAL orientation gives a carousel. A null
                    // configuration or any other orientation falls through to separate grid cells.
                    // Each cell's span is round(12 / max count) for the device. Phone maxChannels
                    // 3.05 gives 12 / 3.05 ≈ 3.93, so span 4 and three per row. A value of 5.0
                    // gives 2.4, so span 2. When no count is set, the block's spanSize is used.
                    if (it.listConfiguration?.orientation == LayoutOrientation.HORIZONTAL) {
                        // Horizontal scrolled channels

                        val models = mutableListOf<EpoxyModel<*>>()

                        // Child IDs hold both the section index and the channel position, so the
                        // same channel in two sections stays distinct.
                        it.channels?.forEachIndexed { ind, channel ->

                            models.add(
                                ChannelGridHolderModel_()
                                    .id("section-$index-channel-$ind")
                                    .onBind { _, view, _ ->
                                        view.binding.rootContainer.setOnClickListener { _ ->
                                            callback?.onChannelClick(channel, it.type)
                                        }
                                    }
                                    .epgChannel(channel)
                            )
                        }

                        // The phone count falls back to 3.05 and the tablet count to 5.05. The
                        // fractional part leaves a sliver of the next card visible at the edge.
                        val onScC = if (!isTablet) {
                            it.listConfiguration?.maxChannels ?: 3.05f
                        } else if (isTablet) {
                            it.listConfiguration?.maxChannelsTablet ?: 5.05f
                        } else {
                            5.05f
                        }

                        // The carousel fills the full 12-span row. The padding values are left,
                        // top, right and bottom in dp, then item spacing.
                        CarouselModel_()
                            .id("section-$index-group")
                            .models(models)
                            .numViewsToShowOnScreen(onScC)
                            .padding(Carousel.Padding.dp(4, 0, 0, 2, 4))
                            .onBind { _, view, _ ->
                                view.setOnClickListener {
                                    // Only writes a verbose log. Item clicks are handled by the
                                    // listeners on each child's root container.
                                    Timber.v("Click..")
                                }
                            }
                            .spanSizeOverride { _, _, _ -> 12 }
                            .addTo(this)

                    } else {
                        // Vertical channels

                        it.channels?.forEachIndexed { ind, channel ->

                            ChannelGridHolderModel_()
                                .id("section-$index-channel-$ind")
                                .epgChannel(channel)
                                .spanSizeOverride { _, _, _ ->
                                    if (isTablet) it.listConfiguration?.maxChannelsTablet?.let { listMaxChanll ->
                                        (12 / listMaxChanll).roundToInt()
                                    }
                                        ?: it.spanSize
                                    else it.listConfiguration?.maxChannels?.let { listMaxChanll ->
                                        (12 / listMaxChanll).roundToInt()
                                    } ?: it.spanSize
                                }
                                .onBind { _, view, _ ->
                                    view.binding.rootContainer.setOnClickListener { _ ->
                                        callback?.onChannelClick(channel, it.type)
                                    }
                                }
                                .addTo(this)

                        }
                    }


                }

                // No span override is set, so Epoxy's default gives each guide row the full row
                // width.
                ListItemType.CHANNEL_COLLECTION_VSTACK_EPG -> {

                    it.channels?.forEachIndexed { ind, channel ->

                        ChannelGuideHolderModel2_()
                            .id("section-$index-channel-$ind")
                            .epgChannel(channel)
                            .onBind { _, view, _ ->
                                view.binding.root.setOnClickListener { _ ->
                                    callback?.onChannelClick(channel, it.type)
                                }
                            }
                            .addTo(this)
                    }
                }

                // Builds a recordings carousel. Unlike the channel carousel, its visible count
                // cannot be configured.
                ListItemType.CHANNEL_PROGRAMME_RECORDS_HSTACK -> {

                    val models = mutableListOf<EpoxyModel<*>>()

                    it.recordings?.forEachIndexed { ind, record ->

                        models.add(
                            ProgrammeRecordHorizontalHolderModel_()
                                .id("section-$index-recording-$ind")
                                .epgChannelProgramRecord(record)
                                .onBind { _, view, _ ->
                                    view.binding.root.setOnClickListener {
                                        // The whole card is clickable, and the handler receives
                                        // the recording itself.
                                        callback?.onChannelProgramRecordingClick(record)
                                    }

                                }
                        )
                    }

                    // Fixed counts: 4.1 cards on tablet and 3.1 on phone.
                    val onScH = if (isTablet) {
                        4.1f
                    } else if (!isTablet) {
                        3.1f
                    } else {
                        3.1f
                    }

                    CarouselModel_()
                        .id("section-$index-group")
                        .models(models)
                        .numViewsToShowOnScreen(onScH)
                        .padding(Carousel.Padding.dp(4, 0, 0, 0, 4))
                        .addTo(this)

                }

                // Lists the recordings as full-width vertical rows, each with its own favorite
                // button.
                ListItemType.CHANNEL_PROGRAMME_RECORD_VSTACK -> {

                    it.recordings?.forEachIndexed { ind, record ->

                        ProgrammeRecordHolderModel_()
                            .id("section-$index-recording-$ind-${record.isFavorite}")
                            .epgChannelProgramRecord(record)
                            .onBind { _, view, _ ->
                                view.binding.root.setOnClickListener {
                                    callback?.onChannelProgramRecordingClick(record)
                                }

                                // The favorite button has its own handler, separate from the row
                                // click. The new state comes back only through a later setData.
                                view.binding.btnFavorite.setOnClickListener {
                                    callback?.onChannelRecordingFavoriteToggle(record)
                                }

                            }
                            .addTo(this)
                    }
                }

                // Three poster types share one carousel. The carousel ID is the block uuid, and
                // child IDs are uuid plus position, so these stay stable when blocks are
                // reordered.
                ListItemType.MOVIE_HSTACK,
                ListItemType.MOVIE_WATCH_LIST,
                ListItemType.TV_SHOW_WATCH_LIST,
                -> {


                    val moviesModel = mutableListOf<EpoxyModel<*>>()

                    it.movies?.forEachIndexed { ind, movie ->

                        moviesModel.add(

                            VideoPosterModelHolder_()

                                .id("${it.uuid}_${ind}")
                                .movieData(movie)
                                .onBind { _, view, _ ->

                                    view.binding.imageChannelIcon.setOnClickListener {
                                        // Only the poster image takes the click here. The grid
                                        // variant below listens on the root view instead.
                                        callback?.onMovieClicked(movie)
                                    }
                                }
                        )
                    }

                    // Fixed counts: 5.1 posters on tablet and 3.1 on phone.
                    val onScP: Float = if (isTablet) {
                        5.1f
                    } else if (!isTablet) {
                        3.1f
                    } else {
                        3.1f
                    }

                    CarouselModel_()
                        .id(it.uuid)
                        .models(moviesModel)
                        .numViewsToShowOnScreen(onScP)
                        .padding(Carousel.Padding.dp(4, 0, 2, 2, 2))
                        .addTo(this)
                }

                // Each poster is added straight into the grid with no span override here.
                ListItemType.MOVIE_VSTACK -> {

                    it.movies?.forEachIndexed { ind, movie ->

                        VideoPosterModelHolder_()
                            .id("${it.uuid}_${ind}")
                            .movieData(movie)
                            .onBind { _, view, _ ->
                                view.binding.imageChannelIcon.setOnClickListener {
                                    callback?.onMovieClicked(movie)
                                }
                            }
                            .addTo(this)
                    }

                }

                // Every poster uses the block's spanSize. With a 12-span row, spanSize 4 puts
                // three posters in each row.
                ListItemType.MOVIE_GRID_LIST -> {
                    it.movies?.forEachIndexed { ind, movie ->

                        VideoPosterModelHolder_()
                            .id("${it.uuid}_${ind}")
                            .movieData(movie)
                            .spanSizeOverride { _, _, _ ->
                                it.spanSize
                            }
                            .onBind { _, view, _ ->
                                view.binding.root.setOnClickListener {
                                    // The whole poster view is clickable in grid mode.
                                    callback?.onMovieClicked(movie)
                                }
                            }
                            .addTo(this)
                    }
                }


                // Recently played movies and TV shows share one episode-style carousel.
                ListItemType.MOVIE_RECENT_PLAYED,
                ListItemType.TV_SHOW_RECENT_PLAYED -> {
                    val videosModel = mutableListOf<EpoxyModel<*>>()

                    // The click hands the video to the callback's playVideo, not a detail screen.
                    it.videos?.forEachIndexed { ind, video ->

                        videosModel.add(
                            VideoEpisodeHolderModel_()
                                .id("${it.uuid}_$ind")
                                .onBind { _, view, _ ->
                                    view.binding.root.setOnClickListener {
                                        callback?.playVideo(video)
                                    }
                                }
                                .video(video)
                        )
                    }

                    // The carousel is added only when at least one video exists. An empty history
                    // leaves just the title row, which also needs items to appear.
                    if (videosModel.isNotEmpty()) {

                        // Fixed counts: 4.10 on tablet and 3.10 on phone.
                        val onScHV: Float = if (isTablet) {
                            4.10f
                        } else if (!isTablet) {
                            3.10f
                        } else {
                            3.10f
                        }

                        HorizontalCarouselModel_()
                            .id(it.uuid)
                            .models(videosModel)
                            .numViewsToShowOnScreen(onScHV)
                            .padding(Carousel.Padding.dp(2, 0, 6, 2, 6))
                            .addTo(this)


                    }

                }
                // Logs each time this block type is built, then picks the layout by orientation,
                // as the channel blocks do.
                ListItemType.MENU_CONTENT_STACK -> {
                    Timber.v("MENU_CONTENT_STACK")
                    //Section with menu item or category video
                    if (it.listConfiguration?.orientation == LayoutOrientation.HORIZONTAL) {

                        // Child IDs use the content's own id rather than its position. Two entries
                        // with the same id in one section would share an Epoxy ID.
                        val _menuContentModels = mutableListOf<EpoxyModel<*>>()

                        // Only the horizontal cards get the list configuration. The vertical
                        // branch does not pass it.
                        it.menuContentModels?.forEach { _content ->
                            _menuContentModels.add(
                                MenuContentModelHolder_()
                                    .id("section-$index-content-${_content.id}")
                                    .menuContentModel(_content)
                                    .config(it.listConfiguration)
                                    .onBind { _, view, _ ->
                                        view.binding.rootContainer.setOnClickListener {
                                            callback?.onMenuContentClicked(_content)
                                        }
                                    }
                            )
                        }

                        // Both device counts fall back to 5.0 when the configuration or value is
                        // missing.
                        val onScM = if (isTablet) it.listConfiguration?.maxVisibleTablet ?: 5.0f
                        else if (!isTablet) it.listConfiguration?.maxVisiblePhone ?: 5.0f
                        else 5.0f


                        // The carousel takes the full 12-span width and reuses the channel
                        // carousel padding.
                        CarouselModel_()
                            .id("section-$index-group")
                            .models(_menuContentModels)
                            .numViewsToShowOnScreen(onScM)


                            .padding(Carousel.Padding.dp(4, 0, 0, 2, 4))
                            .spanSizeOverride { _, _, _ -> 12 }
                            .addTo(this)

                    } else {
                        //Vertical list

                        val spanSize = gridMaxColumns
                        // The span is the 12 grid columns divided by the integer part of the
                        // per-device visible count, with a divisor of at least 1. If
                        // that count is missing, the block's spanSize is used as the divisor.
                        // Integer division drops the remainder: with maxVisiblePhone
                        // 3.0, each item gets span 4.
                        it.menuContentModels?.forEach { _content ->

                            MenuContentModelHolder_()
                                .id("section-$index-content-${_content.id}")
                                .menuContentModel(_content)
                                .spanSizeOverride { _, _, _ ->
                                    if (isTablet) spanSize / (it.listConfiguration?.maxVisibleTablet?.toInt()
                                        ?: it.spanSize).coerceAtLeast(1)
                                    else spanSize / (it.listConfiguration?.maxVisiblePhone?.toInt()
                                        ?: it.spanSize).coerceAtLeast(1)
                                }
                                .onBind { _, view, _ ->
                                    view.binding.rootContainer.setOnClickListener {
                                        // Clicks on the root container pass the content model to
                                        // the callback. This matches the horizontal cards.
                                        callback?.onMenuContentClicked(_content)
                                    }
                                }
                                .addTo(this)
                        }

                    }
                }


                // Adds nothing when the block has no empty-state data.
                ListItemType.EMPTY_STATE_VIEW -> {
                    // The ID is built from the block uuid, and the span comes from the block's
                    // spanSize. A span of 12 lets the view fill the row.
                    it.emptyStateData?.let { emptyData ->
                        EmptyStateHolderModel_()
                            .id("empty_data_set::${it.uuid}")
                            .emptyStateData(emptyData)
                            .spanSizeOverride { _, _, _ ->
                                it.spanSize
                            }
                            .addTo(this)
                    }

                }

                else -> {}

            }

        }
    }
}
