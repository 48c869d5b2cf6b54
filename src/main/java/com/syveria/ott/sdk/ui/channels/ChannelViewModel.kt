/*
 * Builds the rows of a channel screen as ListDataItemBlock sections and publishes them through one
 * LiveData, with program recordings on a second LiveData. initData fetches a layout config and
 * expands each entry into rows from cached categories, channels, menu items and ads or from the
 * channel repository. It posts the list after the loop and again whenever a single-ad reply
 * arrives. The other entry points each build their own list and replace the whole value, so
 * whichever finishes last is what observers see. Recording favorites are written through the
 * repository and mirrored onto the in-memory recording list, which is then re-emitted.
 */
package com.syveria.ott.sdk.ui.channels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.AdManager
import com.syveria.android.sdk.api.AdRequestData
import com.syveria.android.sdk.api.CacheManager
import com.syveria.android.sdk.api.CtvManager
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.api.model.ApiError
import com.syveria.android.sdk.api.model.EpgChannelCtv
import com.syveria.android.sdk.api.model.EpgChannelProgramRecord
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.db.EpgChannelDio
import com.syveria.android.sdk.api.requests.OrderByEnum
import com.syveria.android.sdk.api.responses.LayoutConfigResponse
import com.syveria.android.sdk.api.responses.LayoutOrientation
import com.syveria.android.sdk.api.responses.ListConfiguration
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.api.responses.ListSectionConfig
import com.syveria.android.sdk.listeners.SecureCallBack
import com.syveria.android.sdk.modules.repository.ChannelCategoryRepository
import com.syveria.android.sdk.modules.repository.ChannelGuideRepository
import com.syveria.android.sdk.modules.repository.ChannelRepository

import io.realm.Realm
import io.realm.RealmResults

import java.util.Locale
import java.util.UUID

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * State is held only in the two LiveData fields; the two repositories live as long as the view
 * model, while guide repositories and ad or CTV managers are created anew on each call.
 */
class ChannelViewModel : ViewModel() {

    private val channelRepository: ChannelRepository = ChannelRepository()
    private val channelCategoryRepository = ChannelCategoryRepository()

    /**
     * Backing list for every row-building path; most writes assign it with setValue, so those
     * paths must run on the main thread.
     */
    private var _channelItems = MutableLiveData<List<ListDataItemBlock>>()

    /**
     * Declared var, so reassigning it would detach it from _channelItems; initData and resumeData
     * both read its current value.
     */
    var channelItems: LiveData<List<ListDataItemBlock>> = _channelItems
    /**
     * Public and mutable, so views can also write it; it is created on first access.
     */
    val channelRecordings: MutableLiveData<List<EpgChannelProgramRecord>> by lazy {
        MutableLiveData<List<EpgChannelProgramRecord>>()
    }

    /**
     * Loads only once: a second call with refresh false returns at once while rows exist, but an
     * empty or null list loads again.
     */
    fun initData(context: Context, platform: String, refresh: Boolean = false) {
        if (!channelItems.value.isNullOrEmpty() && !refresh) {
            return
        }

        // On transport failure, an unsuccessful status, a null body or null configs, nothing is
        // posted and any earlier rows stay.
        OmsManager.ottWatchTV(object : Callback<LayoutConfigResponse> {
            override fun onResponse(call: Call<LayoutConfigResponse>, response: Response<LayoutConfigResponse>) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        val configs = result.configs
                        if (configs != null) {
                            val sections = mutableListOf<ListDataItemBlock>()
                            // counter is the entry's position in the layout and is passed to
                            // fetchChannels to key the generated row uuids.
                            configs.forEachIndexed { counter, it ->
                                when (it.type) {

                                    // One config entry can expand into several rows, one per
                                    // visible top-level category that has channels.
                                    ListItemType.CHANNEL_COLLECTION_HSTACK
                                    -> {

                                        /** Channels by category horizontal stack **/
                                        sections.addAll(fetchChannels(it, counter))
                                    }

                                    // When there are no favorites, the config entry itself is
                                    // added with whatever channels it already carried.
                                    ListItemType.CHANNEL_FAVORITES
                                    -> {

                                        /** Channel Favorites  **/
                                        sections.add(fetchFavoriteChannels(it) ?: it)
                                    }

                                    ListItemType.CHANNEL_RECENT_PLAYED
                                    -> {

                                        /** Channel recent play  **/
                                        sections.add(fetchRecentChannels(it) ?: it)
                                    }

                                    ListItemType.MENU_CONTENT_STACK
                                    -> {
                                        /** Menu content stack  **/
                                        val ids = it.menuContentItems
                                        // If the cached menu list is null the row gets null; if
                                        // the entry lists no ids, the filter matches nothing and
                                        // the row gets an empty list.
                                        val contentModels = CacheManager.shared.menuItems?.filter { model ->
                                            ids?.contains(model.id) == true
                                        }
                                        it.menuContentModels = contentModels
                                        sections.add(it)
                                    }

                                    // Only cached ads whose placements include 1 are used for this
                                    // row.
                                    ListItemType.ADS_BANNERS
                                    -> {

                                        /** Ads Banners  **/
                                        val contentModels = CacheManager.shared.adModels.filter { model ->
                                            model.placements?.contains(1) == true
                                        }
                                        // These are the cached ad objects themselves, so a later
                                        // ADS_BANNERS entry overwrites trackerUuid on the same
                                        // models.
                                        contentModels.forEach { model -> model.trackerUuid = it.uuid }
                                        it.banners = contentModels
                                        sections.add(it)

                                        // Posts the partly built list mid-loop; the same list
                                        // keeps growing and is posted again after the loop.
                                        postUpdateData(sections)
                                    }

                                    // The ad reply can arrive after the loop has already posted,
                                    // so the row is appended later and the list is sorted and
                                    // posted again.
                                    ListItemType.ADS_BANNER_IMAGE_VIDEO
                                    -> {

                                        /** One Ad Banner  **/
                                        fetchAd(it, object : SecureCallBack<AdDataModel> {
                                            // The row is added only when an ad came back; a null
                                            // ad still triggers a re-post of the current rows.
                                            override fun onSuccess(t: AdDataModel?) {
                                                t?.run {
                                                    it.banner = t
                                                    sections.add(it)
                                                }
                                                postUpdateData(sections)
                                            }

                                            override fun onFail(error: ApiError?) {
                                                postUpdateData(sections)
                                            }
                                        })
                                    }

                                    else -> {

                                    }
                                }
                            }
                            // Posted before any single-ad reply can have arrived, so those rows
                            // appear in a later post.
                            postUpdateData(sections)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<LayoutConfigResponse>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    fun resumeData() {
        // Refreshes favorites and recent channels in place and re-posts the same list, so those
        // rows stay current after returning to the screen without a full reload. initData keeps
        // both rows, empty or not, so a first favourite or played channel has a row to fill.
        channelItems.value?.run {
            // Update Favorites
            firstOrNull { it.type == ListItemType.CHANNEL_FAVORITES }?.run { channels = channelRepository.favorites() }
            // Update Resent Play
            firstOrNull { it.type == ListItemType.CHANNEL_RECENT_PLAYED }?.run { channels = channelRepository.channelRecentPlayed() }

            // Assigning the same list instance still notifies observers, since LiveData does not
            // compare values; this is how the in-place edits reach the views.
            _channelItems.value = this
        }
    }

    /**
     * Sorts the given list in place by sortOrder and makes it the current value; for example
     * sortOrders 2, 0, 1 become 0, 1, 2. The sort is stable, so the category rows expanded from
     * one config entry share its sortOrder and keep their category order.
     */
    fun postUpdateData(items: MutableList<ListDataItemBlock>) {
        if (items.size > 1) {
            items.sortBy { it.sortOrder }
        }
        _channelItems.value = items
    }

    /** ACT: Channel by category horizontal stack **/

    fun fetchCategoryChannels(categoryId: Int) {
        // Builds a screen for one category: one row for the category's own channels, then one per
        // direct subcategory with channels, replacing all current rows.
        val sections = mutableListOf<ListDataItemBlock>()
        val category = CacheManager.shared.channelCategories?.firstOrNull { it.id == categoryId }
        val argMap: MutableMap<String, String> = mutableMapOf()
        argMap["_sort_by"] = "channelNo"
        // Channels are read once, already sorted by channelNo, and filtered per category below, so
        // each row keeps that order.
        val channels = channelRepository.getChannels(argMap)
        val categoryChannels = channels
            .filter { it.categoryID != null && it.categoryID == categoryId }
        if (categoryChannels.isNotEmpty()) {
            // The parent row is added only if the category itself has channels; its uuid is
            // derived from the category id, so the same id always gives the same uuid.
            sections.add(
                ListDataItemBlock(
                    type = ListItemType.CHANNEL_COLLECTION_HSTACK,
                    uuid = UUID.nameUUIDFromBytes(categoryId.toString().toByteArray()).toString(),
                    sortOrder = 0,
                    channels = categoryChannels,
                    sectionConfig = ListSectionConfig(category?.name, category?.nameTranslations, hasMore = 0),
                    listConfiguration = ListConfiguration(orientation = LayoutOrientation.VERTICAL),
                    spanSize = 4
                )
            )
        }
        // Only direct children (parentId equal to categoryId) get rows; deeper levels are not
        // walked.
        CacheManager.shared.channelCategories?.filter { it.parentId != null && it.parentId == categoryId }?.forEach { model ->
            val subCategoryChannels = channels
                .filter { it.categoryID != null && it.categoryID == model.id }
            if (subCategoryChannels.isNotEmpty()) {
                // Subcategory rows get a random uuid, so it differs on every call.
                sections.add(
                    ListDataItemBlock(
                        type = ListItemType.CHANNEL_COLLECTION_HSTACK,
                        uuid = UUID.randomUUID().toString(),
                        sortOrder = 0,
                        categoryId = model.id,
                        channels = subCategoryChannels,
                        sectionConfig = ListSectionConfig(model.name, model.nameTranslations, hasMore = 0),
                        listConfiguration = ListConfiguration(
                            orientation = LayoutOrientation.VERTICAL,
                            maxChannels = 3.0f,
                            maxChannelsTablet = 6.0f
                        ),
                        spanSize = 4
                    )
                )
            }
        }
        // If neither the category nor its children have channels, the screen is set to an empty
        // list.
        _channelItems.value = sections
    }

    /**
     * Returns null when there is nothing recent; the caller then keeps the row empty.
     */
    fun fetchRecentChannels(item: ListDataItemBlock): ListDataItemBlock? {
        // channelRecentPlayed also feeds resumeData, which refreshes this row later.
        val channels = channelRepository.channelRecentPlayed()
        return if (channels.isNotEmpty()) {
            item.channels = channels
            item
        } else {
            null
        }
    }

    /**
     * Returns null when there are no favorites; the caller then keeps the row empty.
     */
    fun fetchFavoriteChannels(item: ListDataItemBlock): ListDataItemBlock? {
        val channels = channelRepository.favorites()
        return if (channels.isNotEmpty()) {
            item.channels = channels
            item
        } else {
            null
        }
    }

    /**
     * Expands one layout entry into a row per top-level category, where a category with isVisible
     * null counts as visible. Channels come from the cache, not the repository.
     */
    fun fetchChannels(item: ListDataItemBlock, index: Int): List<ListDataItemBlock> {
        val sections = mutableListOf<ListDataItemBlock>()
        CacheManager.shared.channelCategories?.filter { it.parentId == null && it.isVisible != false }?.forEach { model ->
            val argMap: MutableMap<String, String> = mutableMapOf()
            argMap["categoryID"] = model.id.toString()
            argMap["_sort_by"] = "channelNo"

            val categoryChannels = CacheManager.shared.channels?.filter {
                it.categoryID != null && it.categoryID == model.id
            }?.sortedBy {
                // Sorts by the digits in channelNo: "7" gives 7 and "12A" gives 12, so 7 comes
                // first. A number with no digits or too large for Int sorts as 0, ahead of all
                // others.
                it.channelNo?.toString()?.replace("[^0-9]".toRegex(), "")?.toIntOrNull() ?: 0
            } ?: listOf()
            if (categoryChannels.isNotEmpty()) {
                // Each row copies the config entry's sortOrder, type, list configuration and
                // section position, hasMore and uppercase, but takes its title from the category.
                sections.add(
                    ListDataItemBlock(
                        // Stable id per category and position in the layout
                        uuid = UUID.nameUUIDFromBytes("${model.id}_$index".toByteArray()).toString(),
                        categoryId = model.id,
                        sortOrder = item.sortOrder,
                        type = item.type,
                        sectionConfig = ListSectionConfig(
                            model.getLocalizedName(),
                            position = item.sectionConfig?.position,
                            hasMore = item.sectionConfig?.hasMore,
                            uppercase = item.sectionConfig?.uppercase,
                        ),
                        listConfiguration = item.listConfiguration,
                        channels = categoryChannels
                    )
                )
            }
        }
        // Empty when the category cache is null or no category has channels; the entry then adds
        // no row.
        return sections
    }


    /**
     * Requests ads in random order using the stored device type and the default locale; transport
     * failures are wrapped in ApiError.
     */
    fun fetchAdsBanners(item: ListDataItemBlock, callBack: SecureCallBack<List<AdDataModel>>) {
        val adRequestData = AdRequestData(
            device = StoreKey.DEVICE_TYPE.asString(),
            adPlatform = "ott",
            orderBy = OrderByEnum.RANDOM.name.lowercase(),
            language = Locale.getDefault().language,
            countryCode = Locale.getDefault().country,
        )
        AdManager().getAds(adRequestData, object : Callback<List<AdDataModel>> {
            override fun onFailure(call: Call<List<AdDataModel>>, t: Throwable) {
                callBack.onFail(ApiError(t))
            }

            override fun onResponse(call: Call<List<AdDataModel>>, response: Response<List<AdDataModel>>) {
                // Passes the body even for non-2xx responses, where it is null, with no error;
                // callers see onSuccess(null).
                callBack.onSuccess(response.body())
            }
        })
    }

    /**
     * Requests the ad named by the row's ad config, sending an empty string when the row has none.
     */
    fun fetchAd(item: ListDataItemBlock, callBack: SecureCallBack<AdDataModel>) {
        val adRequestData = AdRequestData(
            device = StoreKey.DEVICE_TYPE.asString(),
            adPlatform = "ott",
            adUuid = item.adConfig?.adUuid ?: "",
            language = Locale.getDefault().language,
            countryCode = Locale.getDefault().country,
        )

        AdManager().getAds(adRequestData, object : Callback<List<AdDataModel>> {
            override fun onFailure(call: Call<List<AdDataModel>>, t: Throwable) {
                callBack.onFail(ApiError(t))
            }

            override fun onResponse(call: Call<List<AdDataModel>>, response: Response<List<AdDataModel>>) {
                // Hands back only the first ad; a null or empty body gives onSuccess(null).
                callBack.onSuccess(response.body()?.firstOrNull())
            }
        })
    }

    /** ACT: Channels by category vertical stack with EPG **/

    fun initChannelsByCategory(categoryId: Int, includeEpgGuide: Boolean = false) {
        // Replaces the screen with one vertical EPG row for a category. Unlike
        // fetchCategoryChannels, the row is added even when the category has no channels.
        val sections = mutableListOf<ListDataItemBlock>()
        val argMap: MutableMap<String, String> = mutableMapOf()
        argMap["categoryID"] = categoryId.toString()
        argMap["_sort_by"] = "channelNo"
        var categoryChannels = channelRepository.getChannels(argMap)
        val guideRepository = ChannelGuideRepository()
        // The guide is looked up once per channel, so cost grows with the channel count.
        if (includeEpgGuide) {
            categoryChannels.forEach { model ->
                model.currentProgram = guideRepository.getChannelCurrentGuide(model.channelID)
            }
        }
        // The uuid comes from the category id alone, matching the parent row built by
        // fetchCategoryChannels for the same id.
        sections.add(
            ListDataItemBlock(
                type = ListItemType.CHANNEL_COLLECTION_VSTACK_EPG,
                uuid = UUID.nameUUIDFromBytes(categoryId.toString().toByteArray()).toString(),
                sortOrder = 0,
                channels = categoryChannels
            )
        )
        _channelItems.value = sections
    }

    /**
     * Fetches channels that have recordings, loads their local records, attaches each recording,
     * and shows them as one vertical EPG row.
     */
    fun fetchCatchupChannels() {
        val requestModel = CtvManager()
        requestModel.v1Channels(
            withLastRecording = true,
            callback = object : Callback<List<EpgChannelCtv>?> {
                override fun onFailure(call: Call<List<EpgChannelCtv>?>, t: Throwable) {
                    t.printStackTrace()
                }

                override fun onResponse(call: Call<List<EpgChannelCtv>?>, response: Response<List<EpgChannelCtv>?>) {
                    val sections = mutableListOf<ListDataItemBlock>()
                    val channelIds = response.body()?.map { it.channelId }?.toTypedArray()

                    // Local channel records are converted with toEpgChannel before the realm is
                    // closed, and only the converted models are used afterwards.
                    val realm = Realm.getDefaultInstance()
                    val results: RealmResults<EpgChannelDio> =
                        realm.where(EpgChannelDio::class.java).`in`("channelID", channelIds).findAll()

                    val channels = results.map {
                        Timber.v("Channel: ${it.channelName}")
                        it.toEpgChannel()
                    }
                    realm.close()

                    // Each returned recording is set on the local channel with the same id;
                    // channels without a match keep their existing recording.
                    response.body()?.forEach { model ->
                        channels.firstOrNull { it.channelID == model.channelId }?.run {
                            recording = model.recording
                        }
                    }

                    // The uuid is fixed from the type value, so it is the same as the rows built
                    // by initChannelsRecentPlayed and initChannelsFavorites.
                    sections.add(
                        ListDataItemBlock(
                            type = ListItemType.CHANNEL_COLLECTION_VSTACK_EPG,
                            uuid = UUID.nameUUIDFromBytes(ListItemType.CHANNEL_COLLECTION_VSTACK_EPG.value.toByteArray()).toString(),
                            sortOrder = 0,
                            channels = channels,
                        )
                    )

                    _channelItems.value = sections
                }
            }
        )
    }

    /**
     * Loads one channel's recordings into channelRecordings, marking the ones stored as favorites.
     */
    fun fetchChannelRecordings(channelId: Int) {
        val requestModel = CtvManager()
        requestModel.v1ChannelRecordings(channelId = channelId, callback = object : Callback<List<EpgChannelProgramRecord>?> {
            override fun onFailure(call: Call<List<EpgChannelProgramRecord>?>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<List<EpgChannelProgramRecord>?>,
                response: Response<List<EpgChannelProgramRecord>?>
            ) {
                // A recording counts as a favorite when the repository returns a stored entry for
                // it.
                response.body()?.forEach { model ->
                    val favorite = channelRepository.isChannelRecordingFavorite(model)
                    model.isFavorite = favorite != null
                }
                // An error reply has no body; the list is then shown as empty.
                channelRecordings.value = response.body() ?: emptyList()
            }
        })
    }

    /**
     * Replaces the screen with one vertical row of recently played channels, added even when there
     * are none, with optional current-program data.
     */
    fun initChannelsRecentPlayed(includeEpgGuide: Boolean = false) {
        val sections = mutableListOf<ListDataItemBlock>()
        val categoryChannels = channelRepository.channelRecentPlayed()
        val guideRepository = ChannelGuideRepository()
        if (includeEpgGuide) {
            categoryChannels.forEach { model ->
                model.currentProgram = guideRepository.getChannelCurrentGuide(model.channelID)
            }
        }
        sections.add(
            ListDataItemBlock(
                type = ListItemType.CHANNEL_COLLECTION_VSTACK_EPG,
                uuid = UUID.nameUUIDFromBytes(ListItemType.CHANNEL_COLLECTION_VSTACK_EPG.value.toByteArray()).toString(),
                sortOrder = 0,
                channels = categoryChannels
            )
        )
        // Set directly; with a single row, going through postUpdateData would give the same
        // result.
        _channelItems.value = sections
    }

    /**
     * Same as the recent-played row, but for favorite channels and published through
     * postUpdateData.
     */
    fun initChannelsFavorites(includeEpgGuide: Boolean = false) {
        val sections = mutableListOf<ListDataItemBlock>()
        val categoryChannels = channelRepository.favorites()
        val guideRepository = ChannelGuideRepository()
        if (includeEpgGuide) {
            categoryChannels.forEach { model ->
                model.currentProgram = guideRepository.getChannelCurrentGuide(model.channelID)
            }
        }
        sections.add(
            ListDataItemBlock(
                type = ListItemType.CHANNEL_COLLECTION_VSTACK_EPG,
                uuid = UUID.nameUUIDFromBytes(ListItemType.CHANNEL_COLLECTION_VSTACK_EPG.value.toByteArray()).toString(),
                sortOrder = 0,
                channels = categoryChannels
            )
        )
        postUpdateData(sections)
    }

    /**
     * Shows the stored favorite recordings, all flagged as favorite. It uses postValue, so unlike
     * the setValue paths it may be called off the main thread.
     */
    fun fetchFavoriteChannelProgramRecordings() {
        val categoryChannels = channelRepository.favoriteChannelRecordings()
        categoryChannels.forEach { it.isFavorite = true }
        channelRecordings.postValue(categoryChannels)
    }

    /**
     * Flips the stored favorite state of a recording, then updates the matching entry, found by
     * id, in the shown list. If the list came from fetchFavoriteChannelProgramRecordings, an
     * unfavorited entry stays listed with its flag cleared.
     */
    fun toggleChannelProgramRecordingFavorite(epgChannelProgramRecord: EpgChannelProgramRecord) {
        val channelRecordingFavorite = channelRepository.isChannelRecordingFavorite(epgChannelProgramRecord)
        if (channelRecordingFavorite != null) {
            channelRepository.removeFavoriteChannelRecording(channelRecordingFavorite)
            channelRecordings.value?.firstOrNull { it.id == epgChannelProgramRecord.id }?.apply {
                isFavorite = false
            }
            // Re-emit so observers pick up the changed flag
            channelRecordings.value = channelRecordings.value
        } else {
            // Only an entry already present in the shown list is updated; if none matches, only
            // the repository changes.
            channelRepository.favoriteChannelRecording(epgChannelProgramRecord)
            channelRecordings.value?.firstOrNull { it.id == epgChannelProgramRecord.id }?.apply {
                isFavorite = true
            }
            channelRecordings.value = channelRecordings.value
        }
        // Reads all favorite recordings again after every toggle to log their titles.
        channelRepository.favoriteChannelRecordings().forEach {
            Timber.v(it.title)
        }
    }
}
