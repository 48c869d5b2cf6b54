/*
 * Lists the layout kinds a screen section can take. Each kind has a JSON name for Gson, a string
 * value that from matches, and an integer type code. Codes are not unique, so they group entries
 * rather than identify them.
 */
package com.syveria.android.sdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * Several entries share a type, e.g. all four channel horizontal lists use 1, so a code cannot be
 * turned back into a single entry.
 */
enum class ListItemType(val value: String, val type: Int) {

    @SerializedName("channel_collection_hstack")
    CHANNEL_COLLECTION_HSTACK("channel_collection_hstack", 1),
    @SerializedName("channel_recent_played")
    CHANNEL_RECENT_PLAYED("channel_recent_played", 1),
    @SerializedName("channel_favorites")
    CHANNEL_FAVORITES("channel_favorites", 1),
    @SerializedName("channel_hstack")
    CHANNEL_HSTACK("channel_hstack", 1),
    @SerializedName("channel_collection_vstack_epg")
    CHANNEL_COLLECTION_VSTACK_EPG("channel_collection_vstack_epg", 2),
    @SerializedName("channel_programme_record_vstack")
    CHANNEL_PROGRAMME_RECORD_VSTACK("channel_programme_record_vstack", 3),
    @SerializedName("channel_programme_records_hstack")
    CHANNEL_PROGRAMME_RECORDS_HSTACK("channel_programme_records_hstack", 4),
    @SerializedName("channel_grid_layout")
    CHANNEL_GRID_LAYOUT("channel_grid_layout", 5),
    @SerializedName("menu_content_stack")
    MENU_CONTENT_STACK("menu_content_stack", 10),
    @SerializedName("ads_banners")
    ADS_BANNERS("ads_banners", 30),
    @SerializedName("ads_banner_image_video")
    ADS_BANNER_IMAGE_VIDEO("ads_banner_image_video", 40),
    @SerializedName("movies_hstack_continue")
    MOVIE_HSTACK_CONTINUE("movies_hstack_continue", 49),
    @SerializedName("movies_hstack")
    MOVIE_HSTACK("movies_hstack", 50),
    @SerializedName("movies_vstack")
    MOVIE_VSTACK("movies_vstack", 51),
    @SerializedName("movie_grid_list")
    MOVIE_GRID_LIST("movie_grid_list", 52),
    @SerializedName("genre_grid_list")
    GENRE_GRID_LIST("genre_grid_list", 53),
    @SerializedName("movie_recent_played")
    MOVIE_RECENT_PLAYED("movie_recent_played", 54),
    @SerializedName("movies_watch_list")
    MOVIE_WATCH_LIST("movies_watch_list", 55),
    @SerializedName("tv_show_recent_played")
    TV_SHOW_RECENT_PLAYED("tv_show_recent_played", 56),
    @SerializedName("tv_show_watch_list")
    TV_SHOW_WATCH_LIST("tv_show_watch_list", 57),
    /**
     * Reuses 57, the same code as TV_SHOW_WATCH_LIST.
     */
    @SerializedName("movie_cast_collection")
    MOVIE_CAST_COLLECTION("movie_cast_collection", 57),
    /**
     * value differs from the Gson name here: from("account_header") finds this entry, while
     * from("account_controller_header") returns null.
     */
    @SerializedName("account_controller_header")
    ACCOUNT_CONTROLLER_HEADER("account_header", 75),
    /**
     * value is account_header_tabs, not the Gson name, and its type 76 is also used by
     * ACCOUNT_CONTROLLER_PACKAGES.
     */
    @SerializedName("account_controller_tabs")
    ACCOUNT_CONTROLLER_TABS("account_header_tabs", 76),
    @SerializedName("account_controller_packages")
    ACCOUNT_CONTROLLER_PACKAGES("account_controller_packages", 76),
    @SerializedName("account_controller_channels")
    ACCOUNT_CONTROLLER_CHANNELS("account_controller_channels", 77),
    @SerializedName("account_controller_services")
    ACCOUNT_CONTROLLER_SERVICES("account_controller_services", 78),
    @SerializedName("account_controller_tab_content")
    ACCOUNT_CONTROLLER_TAB_CONTENT("account_controller_tab_content", 80),
    @SerializedName("items_more")
    MORE_ITEMS("items_more", 99),
    @SerializedName("empty_state_view")
    EMPTY_STATE_VIEW("empty_state_view", 100);

    companion object {
        /**
         * Scans all entries by value, not by Gson name, so a null or unknown string yields null.
         */
        fun from(value: String?): ListItemType? = ListItemType.values().find { it.value == value }
    }
}
