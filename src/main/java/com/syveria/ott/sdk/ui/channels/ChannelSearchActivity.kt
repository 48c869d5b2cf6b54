/*
 * Shows a channel search screen that returns the chosen channel to its caller as an activity
 * result. When the user stops typing, the trimmed query goes to SearchViewModel.searchChannels.
 * The observed channels LiveData then drives what ChannelController renders: an empty-state block
 * for a null or empty list, otherwise one horizontal channel collection. Tapping a channel sets
 * RESULT_OK with the channel as extras and closes the screen. setupUi creates the controller that
 * both the click handling and the observer's rendering rely on.
 */
package com.syveria.ott.sdk.ui.channels

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.BaseActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ChannelSearchActivityBinding
import com.syveria.ott.sdk.ui.channels.epoxy.ChannelController
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import com.syveria.ott.sdk.ui.search.SearchViewModel
import java.util.UUID
import syveria.resources.TypingEditText

class ChannelSearchActivity : BaseActivity() {

    private var _binding: ChannelSearchActivityBinding? = null

    /**
     * Null until setupUi runs, and every use goes through a safe call, so any rendering attempted
     * before then does nothing.
     */
    private var channelController: ChannelController? = null
    private lateinit var searchViewModel: SearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ChannelSearchActivityBinding.inflate(layoutInflater)
        setContentView(_binding?.root)
        setSupportActionBar(_binding?.toolbar)
        // Scoped to this activity, so the same view model instance survives configuration changes
        // and its LiveData keeps its last value.
        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        setupUi()
        viewModelObserver()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun viewModelObserver() {

        // Tied to this activity's lifecycle, so updates arrive only while it is at least started,
        // and observation ends when it is destroyed.
        searchViewModel.channels.observe(this) { channels ->
            if (channels.isNullOrEmpty()) {
                emptyList()
            } else {
                // The block's uuid is a name-based UUID built from the collection type's value, so
                // it is identical on every update, unlike the random uuid used in emptyList.
                channelController?.setData(
                    listOf(
                        ListDataItemBlock(
                            type = ListItemType.CHANNEL_COLLECTION_HSTACK,
                            uuid = UUID.nameUUIDFromBytes(ListItemType.CHANNEL_COLLECTION_HSTACK.value.toByteArray())
                                .toString(),
                            sortOrder = 1,
                            channels = channels,
                        )
                    )
                )
            }
        }

    }

    private fun setupUi() {
        setSupportActionBar(_binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The channel is returned both as the whole object and as its channelID; the channelID
        // extra is null when channel is null.
        channelController = ChannelController(null, null, object : ListItemClickListener {
            override fun onChannelClick(channel: EpgChannel?, type: ListItemType?) {
                val intent = Intent()
                intent.putExtra("channel", channel)
                intent.putExtra("channel_id", channel?.channelID)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        // Each row has twelve spans, and the controller's spanSizeLookup decides how many each
        // item takes; the empty state's spanSize of 12 fills a whole row.
        val manager = GridLayoutManager(this, 12)
        manager.spanSizeLookup = channelController?.spanSizeLookup
        _binding?.recyclerView?.layoutManager = manager
        _binding?.recyclerView?.adapter = channelController?.adapter

        _binding?.typingEditText?.setOnTypingModified(object :
            TypingEditText.OnTypingModified {
            override fun onIsTypingModified(view: EditText, isTyping: Boolean) {
                // Acts only when typing stops, so one search runs per pause rather than per
                // keystroke. A query that is empty after trimming is still sent to searchChannels.
                if (!isTyping) {
                    view.text?.toString()?.trim()?.let {
                        searchViewModel.searchChannels(it)
                    } ?: run { emptyList() }
                }

            }

        })
    }

    /**
     * Replaces everything in the controller with a single empty-state item, whose random uuid
     * differs on each call.
     */
    private fun emptyList() {
        channelController?.setData(
            listOf(
                ListDataItemBlock(
                    uuid = UUID.randomUUID().toString(),
                    type = ListItemType.EMPTY_STATE_VIEW,
                    sortOrder = 0,
                    emptyStateData = EmptyStateData(
                        title = "No channel found",
                        state = EmptyStateEnum.EMPTY_STATE,
                        gravity = 17,
                        message = "No search result found for your search query. Search movies or tv shows by title.",
                        resId = R.drawable.ic_empty_no_data
                    ),
                    spanSize = 12,
                )
            )
        )
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Goes back when the toolbar's up arrow is pressed, then still passes the item on to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            this.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
