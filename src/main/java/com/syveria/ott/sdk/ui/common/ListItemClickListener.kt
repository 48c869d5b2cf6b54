package com.syveria.ott.sdk.ui.common

import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.api.model.Genre
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.MenuContentModel
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.Video
import com.syveria.android.sdk.api.responses.ListDataItemBlock

/**
 * Every callback has an empty default body, so an implementer overrides only the events its screen
 * handles and the rest are silently ignored.
 */
interface ListItemClickListener {
    /**
     * Click callback for channel
     *
     * @param channel
     * @param type for supporting layout in recycler view element
     */
    fun onChannelClick(channel: EpgChannel?, type: ListItemType? = null) {}

    fun onGenreClick(genre: Genre) {}

    /**
     * title is nullable, so handlers must cope with a section that has no heading.
     */
    fun onSectionMore(title: String?, block: ListDataItemBlock) {}

    /**
     * Action for toggling channel favorite
     *
     * @param channel
     */
    fun toggleChannelFavorites(channel: EpgChannel) {}

    /**
     * Action on clicking a channel program recording
     *
     * @param epgChannelProgramRecord
     */
    fun onChannelProgramRecordingClick(epgChannelProgramRecord: EpgChannelProgramRecord) {}

    /**
     * Action for toggling program recording favorite
     *
     * @param epgChannelProgramRecord
     */
    fun onChannelRecordingFavoriteToggle(epgChannelProgramRecord: EpgChannelProgramRecord) {}

    fun onMovieClicked(movie: MovieDataModel) {}

    fun playVideo(video: Video?) {}

    /**
     * key tells the handler which failed load to retry.
     */
    fun onRetryPressed(key: String) {}

    fun onAccountTabPressed(tab: String) {}

    /**
     * Action on clicking side menu content item
     *
     * @param menuContentModel
     */
    fun onMenuContentClicked(menuContentModel: MenuContentModel) {}
}
