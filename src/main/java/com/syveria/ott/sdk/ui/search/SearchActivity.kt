/*
 * Runs a search screen: typed text goes to SearchViewModel, and its result block is shown through
 * a ChannelController in a 12-column grid. onCreate inflates the binding, then setupUi wires the
 * controller, grid and typing listener, and only after that does viewModelObserver subscribe. Each
 * result replaces the controller's data with either the returned block or a single full-width
 * empty-state block. Tapping a movie opens MovieDetailActivity with the movie passed as the
 * "movie" extra.
 */
package com.syveria.ott.sdk.ui.search

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.ListItemType
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.responses.ListDataItemBlock
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.BaseActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.SearchActivityBinding
import com.syveria.ott.sdk.ui.channels.epoxy.ChannelController
import com.syveria.ott.sdk.ui.common.ListItemClickListener
import com.syveria.ott.sdk.ui.videos.detail.MovieDetailActivity
import syveria.resources.TypingEditText
import java.util.UUID

class SearchActivity : BaseActivity() {

    private var _binding: SearchActivityBinding? = null
    private lateinit var searchViewModel: SearchViewModel
    private var channelController: ChannelController? = null

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(_binding?.root)
        setSupportActionBar(_binding?.toolbar)

        // Scoped to this activity, so the view model and its LiveData outlive configuration
        // changes.
        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        setupUi()
        viewModelObserver()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setupUi() {
        setSupportActionBar(_binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The click listener is the only argument given; the other two are passed as null.
        channelController = ChannelController(null, null, object : ListItemClickListener {

            override fun onMovieClicked(movie: MovieDataModel) {
                val intent = Intent(this@SearchActivity, MovieDetailActivity::class.java)
                intent.putExtra("movie", movie )
                startActivity(intent)
            }
        })

        // The grid has 12 columns, and the controller's spanSizeLookup decides how many of them
        // each item fills.
        val layoutManager = GridLayoutManager(this@SearchActivity, 12)
        layoutManager.spanSizeLookup = channelController?.spanSizeLookup
        _binding?.recyclerView?.layoutManager = layoutManager
        _binding?.recyclerView?.adapter = channelController?.getAdapter()

        _binding?.typingEditText?.onTypingModified = object : TypingEditText.OnTypingModified {
            override fun onIsTypingModified(editText: EditText, isTyping: Boolean) {
                if (!isTyping) {
                    // A search starts only once typing has stopped, and the text is trimmed first;
                    // a blank string is still sent. emptyList() runs only when this chain yields
                    // null, for example when the field's text is null.
                    editText.text?.toString()?.trim()?.let { searchViewModel.search(it) } ?: emptyList()
                }
            }
        }
    }

    /**
     * Shows one empty-state block with spanSize 12, so it fills the whole grid row. Each call
     * makes a new random uuid.
     */
    private fun emptyList() {
        channelController?.setData(
            listOf(
                ListDataItemBlock(
                    uuid = UUID.randomUUID().toString(),
                    sortOrder = 0,
                    emptyStateData = EmptyStateData(
                        resId = R.drawable.ic_empty_no_data,
                        message = "No search result found for your search query. Search movies or tv shows by title.",
                        state = EmptyStateEnum.EMPTY_STATE,
                        title = "No Data",
                        gravity = 17
                    ),
                    spanSize = 12,
                    type = ListItemType.EMPTY_STATE_VIEW,
                ),
            )
        )
    }

    private fun viewModelObserver() {
        // An empty movie list shows the empty state. A null movie list does not count as empty, so
        // that block is passed to the controller unchanged.
        searchViewModel.listItemBlock.observe(this@SearchActivity) { listBlock ->
            if(listBlock.movies?.isEmpty() == true) {
                emptyList()
            } else {
                channelController?.setData(listOf(listBlock))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button goes back, and super is still called afterwards, so its return value
        // becomes the result.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
