/*
 * Keeps the channel list, favorites, recently played list and saved program recordings across
 * three stores: Realm tables of EpgChannelDio and EpgChannelProgramRecordDio rows,
 * semicolon-joined strings of channel numbers under StoreKey entries, and the in-memory list in
 * CacheManager.shared. Syncs start in OmsManager with a callback object. syncAllChannels then
 * fills the cache, replaces the Realm rows while keeping each row's favourite flag, and trims both
 * number lists to numbers still present. The number-list methods read only
 * CacheManager.shared.channels, so they find nothing until that list has been stored, while Realm
 * reads run on the calling thread and Realm writes run in async transactions.
 */
package com.syveria.android.sdk.modules.repository

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.syveria.android.sdk.SyveriaApp
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.api.model.db.EpgChannelDio
import com.syveria.android.sdk.api.model.db.EpgChannelProgramRecordDio
import io.realm.Case
import io.realm.Realm
import io.realm.Sort
import timber.log.Timber

class ChannelRepository {
    fun syncChannels(onSyncFinished: (Throwable?) -> Unit) {
        OmsManager.syncChannels(ChannelsSyncCallback(onSyncFinished, this))
    }

    fun syncChannelsGuide(onSyncFinished: (Throwable?) -> Unit) {
        OmsManager.syncChannelsGuide(true, "", ChannelsGuideSyncCallback(onSyncFinished))
    }

    /**
     * Filter keys: "categoryID" must be numeric text because toInt throws otherwise; "format" must
     * match exactly; "search" matches channelName case-insensitively or, when it parses as a
     * number, channelNo exactly; "_sort_by" names a field to sort ascending. A null or empty
     * filter returns every row.
     */
    fun getChannels(filter: Map<String, String>? = null): MutableList<EpgChannel> {
        val realm = Realm.getDefaultInstance()
        val query = realm.where(EpgChannelDio::class.java)
        if (filter != null) {
            if (filter.containsKey("categoryID")) {
                query.equalTo("categoryID", filter["categoryID"]?.toInt())
            }
            if (filter.containsKey("format")) {
                query.equalTo("format", filter["format"])
            }
            filter["search"]?.let {
                // The group keeps the OR between name and number apart from the category and
                // format conditions, which are joined by AND. Search "12" with categoryID "3"
                // means category 3 AND (name contains "12" OR number 12).
                query.beginGroup()
                query.contains("channelName", it, Case.INSENSITIVE)
                it.toIntOrNull()?.let { query.or().equalTo("channelNo", it) }
                query.endGroup()
            }
            filter["_sort_by"]?.let {
                query.sort(it)
            }
        }

        // Rows are copied into EpgChannel objects before the close below, because managed Realm
        // objects cannot be read once their instance is closed.
        val result = query.findAll().toList().map { it.toEpgChannel() }.toMutableList()
        realm.close()
        return result
    }

    /**
     * Queues thumbnail downloads into Glide's disk cache, then upserts the channels. The futures
     * from submit are dropped, so nothing waits for the images.
     */
    private fun syncChannels(channels: List<EpgChannel>) {
        // Async download and cache channel icons
        val context = SyveriaApp.app
        // With no app context, only the preload is skipped and the database write still runs.
        if (context != null) {
            // Preload images
            channels.forEach {
                it.media?.thumbUrl?.let { imageUrl ->
                    Glide.with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .submit()
                }
                it.darkMedia?.thumbUrl?.let { imageUrl ->
                    Glide.with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .submit()
                }
            }
            Timber.v("Channel icons preload queue.")
        }

        val realm = Realm.getDefaultInstance()
        realm.executeTransactionAsync {
            channels.forEach { channel ->
                val channelDio = channel.toEpgChannel()
                val oldChannel =
                    it.where(EpgChannelDio::class.java).equalTo("channelID", channel.channelID)
                        .findFirst()
                // The incoming data has no local favourite state, so the stored flag is copied
                // over before the upsert replaces the row.
                if (oldChannel != null) {
                    channelDio.favourite = oldChannel.favourite
                }
                it.insertOrUpdate(channelDio)
            }
        }
    }

    private fun deleteChannel(epgChannel: EpgChannelDio) {
    }


    fun findChannelByID(channelID: Int?): EpgChannel? {
        val realm = Realm.getDefaultInstance()
        val query = realm.where(EpgChannelDio::class.java)
        // A null ID is searched as channelID 0.
        val channel = query.equalTo("channelID", channelID ?: 0).findFirst()
        val result = channel?.toEpgChannel()
        realm.close()
        return result
    }

    /**
     * A null number is searched as channelNo 0.
     */
    fun findChannelByNumber(channelNo: Int?): EpgChannel? {
        val realm = Realm.getDefaultInstance()
        val query = realm.where(EpgChannelDio::class.java)
        val channel = query.equalTo("channelNo", channelNo ?: 0).findFirst()
        return channel?.toEpgChannel()
    }

    /**
     * A null list deletes every channel row and empties both stored number lists.
     */
    internal fun syncAllChannels(channels: List<EpgChannel>? = null, onSyncFinished: () -> Unit) {
        // The cache is written before the async transaction, so it holds the new list even if the
        // database write fails.
        CacheManager.shared.storeChannels(channels)
        val channelIds = channels?.map { it.channelID }

        val realm = Realm.getDefaultInstance()
        realm.executeTransactionAsync({ re ->
            // Delete removed channels
            val query = re.where(EpgChannelDio::class.java)
            // Deletes every row whose ID is missing from the new list; rows that remain are then
            // overwritten below.
            query.findAll().forEach { dio ->
                if (channelIds == null || !channelIds.contains(dio.channelID)) {
                    dio.deleteFromRealm()
                }
            }

            // Insert new or update channels
            channels?.forEach { channel ->
                val channelDio = channel.toEpgChannel()
                val oldChannel =
                    re.where(EpgChannelDio::class.java).equalTo("channelID", channel.channelID)
                        .findFirst()
                if (oldChannel != null) {
                    channelDio.favourite = oldChannel.favourite
                }
                re.insertOrUpdate(channelDio)
            }

            // Drop stored favorites and recents whose channel number no longer exists
            val channelNos = channels?.mapNotNull { it.channelNo?.toString() } ?: emptyList()

            // Example: favorites "5;7;9" with new channel numbers 5 and 9 become "5;9"; recents
            // are trimmed the same way.
            val favorites = StoreKey.CHANNEL_FAVORITES.asString().split(";")
                .filter { channelNos.contains(it) }
            StoreKey.CHANNEL_FAVORITES.putString(favorites.joinToString(";"))

            val recents = StoreKey.CHANNEL_RECENT_PLAYED.asString().split(";")
                .filter { channelNos.contains(it) }
            StoreKey.CHANNEL_RECENT_PLAYED.putString(recents.joinToString(";"))

        }, {
            // The success and error callbacks do the same thing, so the caller cannot tell a
            // failed write from a successful one.
            realm.close()
            onSyncFinished()
        }) { realm.close(); onSyncFinished() }
    }

    /**
     * Sets the flag in the background with no callback; an unknown ID changes nothing.
     */
    fun favoriteChannel(channelID: Int?) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransactionAsync {
            it.where(EpgChannelDio::class.java)
                .equalTo("channelID", channelID).findFirst()?.also { channel ->
                    channel.favourite = true
                    it.insertOrUpdate(channel)
                }
        }
    }

    /**
     * The listener is called after success and after failure, and also when no row matches and
     * nothing was flipped.
     */
    fun toggleFavoriteChannel(channelID: Int?, listener: SyncListener) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransactionAsync({
            it.where(EpgChannelDio::class.java).equalTo("channelID", channelID)
                .findFirst()?.also { channel ->
                    channel.favourite = !channel.favourite
                    Timber.v("Channel ==> ${channel.channelName} is ${if(channel.favourite) "Favorite" else "UnFavorite" }")
                    it.insertOrUpdate(channel)
                }
        },{
            listener.onSyncAllFinished()
        },{ listener.onSyncAllFinished() })
    }

    /**
     * Get next channel by number, optionally within a category, wrapping to the first
     */
    fun getNextCategoryChannel(channelNo: Int?, categoryId:Int? = null): EpgChannel? {
        // Finds the lowest number strictly above the current one. A null channelNo counts as 0,
        // which selects the first channel.
        val realm = Realm.getDefaultInstance()
        val query = realm.where(EpgChannelDio::class.java)
        val nextChannel = query.greaterThan("channelNo", channelNo ?: 0).sort("channelNo", Sort.ASCENDING)
        if(categoryId != null){
                    nextChannel.equalTo("categoryID", categoryId)
        }
        val next = nextChannel.findFirst()?.toEpgChannel()

        // Wraps to the lowest number in scope: with category channels 1, 3 and 8, current 8 gives
        // 1. Returns null only when the category has no channels.
        return next ?: run {
            val reloadQuery = realm.where(EpgChannelDio::class.java).sort("channelNo", Sort.ASCENDING)
            if(categoryId != null){
                reloadQuery.equalTo("categoryID", categoryId)
            }
            reloadQuery.findFirst()?.toEpgChannel()
        }
    }

    /**
     * Mirror of the next lookup. With channels 1, 3 and 8, current 1 finds nothing lower and wraps
     * to 8; a null number counts as 0 and also wraps to the highest.
     */
    fun getPreviousCategoryChannel(channelNo: Int?, categoryId:Int? = null): EpgChannel? {
        val realm = Realm.getDefaultInstance()
        val query = realm.where(EpgChannelDio::class.java)
        val nextChannel = query.lessThan("channelNo", channelNo ?: 0)
        if(categoryId != null){
            nextChannel.equalTo("categoryID", categoryId)
        }
        val next = nextChannel.sort("channelNo", Sort.DESCENDING).findFirst()?.toEpgChannel()

        return next ?: run {
            val reloadQuery = realm.where(EpgChannelDio::class.java).sort("channelNo", Sort.DESCENDING)
            if(categoryId != null){
                reloadQuery.equalTo("categoryID", categoryId)
            }
            reloadQuery.findFirst()?.toEpgChannel()
        }
    }

    /**
     * No wrap and no category: returns null past the highest number.
     */
    fun getNextChannel(channelNo: Int?): EpgChannel? {
        val realm = Realm.getDefaultInstance()
        val query = realm.where(EpgChannelDio::class.java)
        val nextChannel = query.greaterThan("channelNo", channelNo ?: 0).sort("channelNo").findFirst()?.toEpgChannel()

        return nextChannel
    }

    /**
     * No wrap: returns null below the lowest number.
     */
    fun getPreviousChannel(channelNo: Int?): EpgChannel?  {
        val realm = Realm.getDefaultInstance()
        val query = realm.where(EpgChannelDio::class.java)
        val nextChannel = query.lessThan("channelNo", channelNo ?: 0).sort("channelNo", Sort.DESCENDING).findFirst()?.toEpgChannel()

        return nextChannel
    }

    /**
     * Channel recently played management
     */
    fun channelRecentPlayed(): List<EpgChannel> {
        // The stored order runs oldest to newest, and the result is reversed to give the newest
        // first.
        val playing = StoreKey.CHANNEL_RECENT_PLAYED.asString().split(";").toMutableList()
        val channels: MutableList<EpgChannel> = mutableListOf()
        playing.forEach {
            // Numbers with no channel in the cache are skipped silently.
            val chn = CacheManager.shared.channels?.firstOrNull { ch -> ch.channelNo?.toString() == it }
            chn?.let { it1 -> channels.add(it1) }
        }
        return channels.reversed()
    }

    /**
     * Moves an existing number to the end, so each number appears once and the last is the most
     * recent. Splitting an empty store yields one empty entry, so adding 5 to "" stores ";5".
     * Readers ignore that entry because no channel number matches "".
     */
    fun addToRecentPlayedChannel(channel: EpgChannel) {
        var playing = StoreKey.CHANNEL_RECENT_PLAYED.asString().split(";").toMutableList()
        channel.channelNo?.let {
            if(playing.contains(it.toString())) {
                playing.remove(it.toString())
            }
        }
        // A channel without a number is stored as "0".
        playing.add(channel.channelNo?.toString() ?: "0")
        StoreKey.CHANNEL_RECENT_PLAYED.putString(playing.joinToString (";"))
    }

    /**
     * Channel Favorites management
     */
    fun favorites(): List<EpgChannel> {
        val favorites = StoreKey.CHANNEL_FAVORITES.asString().split(";").toMutableList()
        // Results follow the cache order, not the order in which favorites were added.
        val siftedChannels = CacheManager.shared.channels?.filter { dioF -> favorites.any { fn -> fn == dioF.channelNo?.toString() } }
        return siftedChannels ?: emptyList()
    }

    /**
     * Removing a number not in the list rewrites the same string.
     */
    fun removeFromFavorites(channel: EpgChannel) {
        var favorites = StoreKey.CHANNEL_FAVORITES.asString().split(";").toMutableList()
        channel.channelNo?.let {
            if (favorites.contains(it.toString())) {
                favorites.remove(it.toString())
            }
        }
        StoreKey.CHANNEL_FAVORITES.putString(favorites.joinToString (";"))
    }

    /**
     * As with recents, re-adding a favorite moves it to the end instead of duplicating it.
     */
    fun addToFavorites(channel: EpgChannel) {
        var favorites = StoreKey.CHANNEL_FAVORITES.asString().split(";").toMutableList()
        channel.channelNo?.let {
            if (favorites.contains(it.toString())) {
                favorites.remove(it.toString())
            }
        }
        favorites.add(channel.channelNo?.toString() ?: "0")
        StoreKey.CHANNEL_FAVORITES.putString(favorites.joinToString (";"))
    }

    /**
     * Resolves the ID to a number through the cache, checks that number against the stored
     * favorites, and returns the matching channel or null.
     */
    fun isChannelFavorite(channelID: Int): EpgChannel? {
        val number = CacheManager.shared.channels?.firstOrNull { it.channelID == channelID }?.channelNo?.toString()
        number?.let {
            if (StoreKey.CHANNEL_FAVORITES.asString().split(";").contains(it)) {
                return CacheManager.shared.channels?.firstOrNull { c -> c.channelNo == it.toIntOrNull() }
            }
        }
        return null
    }

    fun getNextFavoriteChannel(channelNo: Int?, looping:Boolean = false): EpgChannel? {
        val favorites = StoreKey.CHANNEL_FAVORITES.asString().split(";").toMutableList()
        // Favorites are sorted ascending by number, so the first entry above the current one is
        // the next favorite.
        val channels = CacheManager.shared.channels?.filter { dioF -> favorites.any { fn -> fn == dioF.channelNo?.toString() } }?.sortedBy { it.channelNo }
            ?: emptyList()
        // Null numbers count as 0 on both sides. With favorites 2, 5 and 9, current 5 gives 9.
        val nextChannel = channels.firstOrNull { it.channelNo ?: 0 > channelNo ?: 0 }
        nextChannel?.let { return it }

        // With looping, passing the highest favorite wraps to the lowest; without it, the result
        // is null.
        return if (looping) channels.firstOrNull() else null
    }

    fun getPreviousFavoriteChannel(channelNo: Int?, looping: Boolean = false): EpgChannel? {
        val favorites = StoreKey.CHANNEL_FAVORITES.asString().split(";").toMutableList()
        // Sorted descending, so the first entry below the current one is the previous favorite,
        // and looping wraps to the highest.
        val channels = CacheManager.shared.channels?.filter { dioF -> favorites.any { fn -> fn == dioF.channelNo?.toString() } }?.sortedByDescending { it.channelNo }
            ?: emptyList()
        val nextChannel = channels.firstOrNull { it.channelNo ?: 0 < channelNo ?: 0 }
        nextChannel?.let { return it }

        return if (looping) channels.firstOrNull() else null
    }

    /**
     * Clears the stored favorite numbers but not the favourite flags on the Realm rows.
     */
    fun deleteAllChannelFavorite() {
        StoreKey.CHANNEL_FAVORITES.putString("")
    }

    fun deleteAllChannelWatchHistory() {
        StoreKey.CHANNEL_RECENT_PLAYED.putString("")
    }

    /**
     * Channel recordings management
     */
    fun favoriteChannelRecordings() : List<EpgChannelProgramRecord> {
        // Returns all saved recordings, newest startAt first, copied into plain records.
        val realm = Realm.getDefaultInstance()
        val query = realm.where(EpgChannelProgramRecordDio::class.java)
        val saved = query.findAll().sort("startAt", Sort.DESCENDING)
        return saved.map { it.toEpgChannelProgramRecord() }
    }

    /**
     * A recording is identified by channelId plus startAt. If none matches, nothing is deleted,
     * and errors are only printed.
     */
    fun removeFavoriteChannelRecording(epgChannelProgramRecord: EpgChannelProgramRecord) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransactionAsync({
            val record = it.where(EpgChannelProgramRecordDio::class.java)
                .equalTo("channelId", epgChannelProgramRecord.channelId)
                .equalTo("startAt", epgChannelProgramRecord.startTime).findFirst()
            record?.deleteFromRealm()
        },{

        }) {
            it.printStackTrace()
        }
    }

    /**
     * insertOrUpdate replaces an existing row with the same primary key instead of adding a
     * duplicate.
     */
    fun favoriteChannelRecording(epgChannelProgramRecord: EpgChannelProgramRecord) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransactionAsync({ re ->
            re.insertOrUpdate(epgChannelProgramRecord.toEpgChannelProgramRecordDio())
        },{

        }) {
            it.printStackTrace()
        }
    }

    /**
     * Uses the same channelId and startAt match as removal, returning a copy of the saved record
     * or null.
     */
    fun isChannelRecordingFavorite(epgChannelProgramRecord: EpgChannelProgramRecord): EpgChannelProgramRecord? {
        val realm = Realm.getDefaultInstance()
        val query = realm.where(EpgChannelProgramRecordDio::class.java)
        val record = query.equalTo("channelId", epgChannelProgramRecord.channelId)
            .equalTo("startAt", epgChannelProgramRecord.startTime).findFirst()
        return record?.toEpgChannelProgramRecord()
    }
}
