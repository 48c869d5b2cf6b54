/*
 * Epoxy controller that is fed a list of ListDataItem through setData. buildModels turns each item
 * into models according to its layoutType: one model per channel, movie or genre, or a single
 * empty state model. Each model takes its grid span from the item's spanSize. Clicks go to the
 * optional callback. Model ids are built from the layout type value and list positions.
 */
package com.syveria.ott.sdk.ui.common

import com.airbnb.epoxy.TypedEpoxyController
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.ui.channels.epoxy.ChannelGridHolderModel_
import com.syveria.ott.sdk.ui.videos.epoxy.VideoPosterModelHolder_
import timber.log.Timber

/**
 * callback can be replaced at any time. The click lambdas read the property when the click
 * happens, not when the models are built.
 */
class DataListController(var callback: ListItemClickListener? = null) : TypedEpoxyController<List<ListDataItem>>() {

    fun clearList() {
        // An empty list makes buildModels add nothing, so the RecyclerView shows no rows.
        setData(emptyList())
    }
    /**
     * Null data builds no models. Items whose layout type matches no branch add nothing.
     */
    override fun buildModels(data: List<ListDataItem>?) {
        data?.forEachIndexed { index, dataItem ->
            val currentKey = "section_" + dataItem.layoutType.value + "_" + index
            // Example key: the item at index 2 gives "section_<layoutType.value>_2", and its fifth
            // child gets the id suffix "_4". Because the index is part of every id, moving an item
            // changes its models' ids.
            Timber.v("KEY ==> $currentKey")
            when(dataItem.layoutType) {
                ListItemType.CHANNEL_GRID_LAYOUT -> {
                    // A null channels list adds no models for this section.
                    dataItem.channels?.forEachIndexed { gridIndex, channel ->
                        ChannelGridHolderModel_()
                            .id("${currentKey}_${gridIndex}")
                            .epgChannel(channel)
                            .onBind { _, holder, _ ->
                                holder.binding.root.setOnClickListener {
                                    // The second argument is always null from this grid.
                                    callback?.onChannelClick(channel, null)
                                }
                            }
                            .spanSizeOverride { _, _, _ ->
                                return@spanSizeOverride dataItem.spanSize
                            }
                            .addTo(this)
                    }
                }

                ListItemType.MOVIE_GRID_LIST -> {
                    dataItem.movies?.forEachIndexed { gridIndex, movie ->
                        VideoPosterModelHolder_()
                            .id("${currentKey}_${gridIndex}")
                            .movieData(movie)
                            .clickListener {
                                // The clicked movie is the one captured for this model, not one
                                // looked up by position.
                                callback?.onMovieClicked(movie)
                            }
                            .spanSizeOverride { _, _, _ ->
                                return@spanSizeOverride dataItem.spanSize
                            }
                            .addTo(this)
                    }
                }

                // A null genres list adds nothing for this section.
                ListItemType.GENRE_GRID_LIST -> {
                    dataItem.genres?.forEachIndexed { gridIndex, genre ->
                        GenreGridHolderModel_()
                            .id("${currentKey}_${gridIndex}")
                            .genre(genre)
                            .spanSizeOverride { _, _, _ ->
                                return@spanSizeOverride dataItem.spanSize
                            }
                            .onBind { _, holder, _ ->
                                val padding = holder.binding.root.resources.getDimension(R.dimen.dimen2dp).toInt()
                                // The padding is reapplied on every bind. The dimen2dp value is
                                // converted to pixels and then truncated by toInt, so 5.25 becomes
                                // 5.
                                holder.binding.root.setPadding(padding, padding, padding, padding)
                                holder.binding.root.setOnClickListener {
                                    callback?.onGenreClick(genre)
                                }
                            }
                            .addTo(this)
                    }

                }

                ListItemType.EMPTY_STATE_VIEW  -> {
                    // The empty state model is added only when emptyStateData is non-null. Its
                    // "_empty_data_set" suffix keeps its id apart from the numbered grid ids.
                    dataItem.emptyStateData?.let { emptyStateData ->
                        EmptyStateHolderModel_()
                            .id("${currentKey}_empty_data_set")
                            .emptyStateData(emptyStateData)
                            .spanSizeOverride { _, _, _ ->
                                return@spanSizeOverride dataItem.spanSize
                            }
                            .addTo(this)
                    }
                }

                else -> {
                    // do nothing
                }
            }
        }
    }
}
