/*
 * Keeps the favourite channels for the watch list screen in LiveData. fetchFavoriteChannels loads
 * the repository's favourites, marks each one favourite and publishes the list. toggleFavorite
 * asks the repository whether the channel is a favourite, removes or adds it, then flips the flag
 * on the matching item in the current list and republishes that same list. The list only changes
 * on screen after fetchFavoriteChannels has set a value, and setting value must happen on the main
 * thread.
 */
package com.syveria.ott.sdk.ui.watchlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.modules.repository.ChannelRepository

class WatchListViewModel : ViewModel() {
    private var _channels = MutableLiveData<List<EpgChannel>>()
    var channels: LiveData<List<EpgChannel>> = _channels

    fun fetchFavoriteChannels() {
        val flist = ChannelRepository().favorites()
        for (fav in flist){
            fav.favourite = true
        }
        _channels.value = flist
    }

    fun toggleFavorite(channel: EpgChannel) {
        val channelRepository = ChannelRepository()
        // A non-null result is the stored favourite entry, and that object, not the argument, is
        // what gets removed.
        val isInFavorites = channelRepository.isChannelFavorite(channelID = channel.channelID)
        if (isInFavorites != null) {
            channelRepository.removeFromFavorites(channel = isInFavorites)
            val updateWatchChannelList = channels.value
            updateWatchChannelList?.let { channelData ->
                val favChannel = channelData.firstOrNull {
                    it.channelID == channel.channelID
                }
                // The removed channel stays in the shown list with its flag cleared, and
                // reassigning the same list notifies observers.
                favChannel?.favourite = false

                _channels.value = channelData
            }
        } else {
            channelRepository.addToFavorites(
                channel = channel
            )

            val updateWatchChannelList = channels.value
            updateWatchChannelList?.let { channelData ->
                val favChannel = channelData.firstOrNull {
                    it.channelID == channel.channelID
                }
                // If the added channel is not in the current list, firstOrNull gives null and the
                // list is republished unchanged.
                favChannel?.favourite = true

                _channels.value = channelData
            }
        }
    }

}
