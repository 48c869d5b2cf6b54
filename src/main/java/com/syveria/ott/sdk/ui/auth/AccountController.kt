/*
 * Turns a list of AccountDataItem rows into Epoxy models for the Account screen, with one branch
 * per row type: a header, a tab strip, the package and channel rows of the current tab, or an
 * empty-state view. Data comes in through the typed controller's data, which drives buildModels.
 * Output goes back only through the optional callback, which receives the key of a selected tab.
 * Models follow row order, and each model id is derived from its row's uuid.
 */
package com.syveria.ott.sdk.ui.auth

import com.airbnb.epoxy.TypedEpoxyController
import com.google.android.material.tabs.TabLayout
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.ott.sdk.ui.auth.epoxy.AccountChannelModelHolder_
import com.syveria.ott.sdk.ui.auth.epoxy.AccountHeaderModelHolder_
import com.syveria.ott.sdk.ui.auth.epoxy.AccountPackageModelHolder_
import com.syveria.ott.sdk.ui.auth.epoxy.AccountTabModelHolder_
import com.syveria.ott.sdk.ui.common.EmptyStateHolderModel_
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import timber.log.Timber

/**
 * Epoxy controller for the Account screen
 * Builds the UI: header, tabs navigation, and à la carte packages/channels list
 */
class AccountController(var callback: ListItemClickListener? = null) : TypedEpoxyController<List<AccountDataItem>>() {
  
  /**
   * Build all the UI items based on the data list
   */
override fun buildModels(items: List<AccountDataItem>?) {
    // A null list builds no models; the index is used only by the log line.
    items?.forEachIndexed { index, item ->
      Timber.v("Item $index and Block: ${item.type?.value}")
      // A null or unlisted type falls to the else branch, so that row draws nothing.
      when (item.type) {
          ListItemType.ACCOUNT_CONTROLLER_HEADER-> {
              // The header span is 8, while every other model here uses 12.
              AccountHeaderModelHolder_()
                  .id(item.uuid)
                  .account(item.account)
                  .spanSizeOverride { _, _, _ -> 8 }
                  .addTo(this)
          }
          ListItemType.ACCOUNT_CONTROLLER_TABS-> {
              // Build tabs from the tabs map
              AccountTabModelHolder_()
                  .id(item.uuid)
                  .tabMap(item.tabs)
                  .spanSizeOverride { _, _, _ -> 12 }
                  .onBind { _, v, position ->
                      v.binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                          // The reported key is the tag text before the first "::". For example,
                          // tag "movies::x" gives "movies", a tag without "::" is reported whole,
                          // and a null tag reports nothing.
                          override fun onTabSelected(tab: TabLayout.Tab?) {
                              if (tab != null) {
                                  // Tab tags are "key::..."; only the leading key is reported
                                  tab.tag?.toString()?.split("::")?.firstOrNull()?.let {
                                      // With no callback set, tab presses are dropped.
                                      callback?.onAccountTabPressed(it)
                                  }
                              }
                          }
                          // Unselect and reselect are ignored, so tapping the tab that is already
                          // selected reports nothing.
                          override fun onTabUnselected(tab: TabLayout.Tab?) {}
                          override fun onTabReselected(tab: TabLayout.Tab?) {}
                      })
                  }
                  .addTo(this)
          }
          // One row can expand into many models, in this order: packages, then channels, then an
          // optional empty state.
          ListItemType.ACCOUNT_CONTROLLER_TAB_CONTENT-> {
              // Add packages and channels lists
              item.alacartePackages?.forEach { p ->
                  AccountPackageModelHolder_()
                      .id(item.uuid + "-package-" + p.id)
                      .alacartePackage(p)
                      .spanSizeOverride { _, _, _ -> 12 }
                      .addTo(this)
              }
              // Ids look like "u1-channel-7", and the prefixes keep package and channel ids apart
              // even when their numbers match.
              item.alacarteChannels?.forEach { c ->
                  AccountChannelModelHolder_()
                      .id(item.uuid + "-channel-" + c.channel_id)
                      .alacarteChannel(c)
                      .spanSizeOverride { _, _, _ -> 12 }
                      .addTo(this)
              }
              // This model uses the bare uuid, which cannot clash with the prefixed ids above.
              item.emptyStateData?.let {
                  EmptyStateHolderModel_()
                      .id(item.uuid)
                      .emptyStateData(it)
                      .spanSizeOverride { _, _, _ -> 12 }
                      .addIf(item.emptyStateData != null, this)
              }
          }
          ListItemType.EMPTY_STATE_VIEW-> {
              // Without emptyStateData this row renders nothing.
              item.emptyStateData?.let {
                  EmptyStateHolderModel_()
                      .id(item.uuid)
                      .emptyStateData(it)
                      .spanSizeOverride { _, _, _ -> 12 }
                      .addTo(this)
              }
          }
          else-> {
              // ignore other types explicitly
          }
      }
    }
}
}
