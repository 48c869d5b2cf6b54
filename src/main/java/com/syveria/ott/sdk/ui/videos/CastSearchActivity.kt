/*
 * Shows a searchable three-column grid of cast members. When the user stops typing, the trimmed
 * text goes to SearchViewModel.fetchMovieCasts, and the casts LiveData observed in
 * viewModelObserver rebuilds the Epoxy list. An empty result, or a null text, replaces the grid
 * with a single empty-state card built by emptyList. Tapping a cast card opens CastProfileActivity
 * with that cast attached. onCreate must create searchViewModel before setupUi and
 * viewModelObserver run, because both use the lateinit field.
 */
package com.syveria.ott.sdk.ui.videos

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.syveria.android.sdk.api.model.EmptyStateData
import com.syveria.android.sdk.api.model.MovieCast
import com.syveria.android.sdk.views.EmptyStateEnum
import com.syveria.ott.sdk.BaseActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.ChannelSearchActivityBinding
import com.syveria.ott.sdk.ui.common.EmptyStateHolderModel_
import com.syveria.ott.sdk.ui.search.SearchViewModel
import com.syveria.ott.sdk.ui.videos.detail.CastProfileActivity
import com.syveria.ott.sdk.ui.videos.epoxy.MovieCastHolderModel_
import syveria.resources.TypingEditText
import java.util.UUID

class CastSearchActivity : BaseActivity() {
    /**
     * Inflated in onCreate; every access goes through ?., so each UI call is skipped while it is
     * null.
     */
    private var _binding: ChannelSearchActivityBinding? = null
    private lateinit var searchViewModel: SearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ChannelSearchActivityBinding.inflate(layoutInflater)
        setContentView(_binding?.root)
        setSupportActionBar(_binding?.toolbar)
        _binding?.typingEditText?.hint = "Search"
        // Scoped to this activity, so the ViewModel and its casts LiveData outlive configuration
        // changes for as long as the activity stays.
        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        setupUi()
        viewModelObserver()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is handled as a back press, but the return value still comes from
        // super either way.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupUi() {
        setSupportActionBar(_binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Three columns per row; the spacing below comes from the 4dp dimension resource,
        // converted to whole pixels.
        val gridLayoutManager = GridLayoutManager(this, 3)
        _binding?.recyclerView?.layoutManager = gridLayoutManager
        _binding?.recyclerView?.setItemSpacingDp(
            resources.getDimension(R.dimen.dimen4dp).toInt()
        )
        _binding?.typingEditText?.setOnTypingModified(object : TypingEditText.OnTypingModified {
            override fun onIsTypingModified(view: EditText, isTyping: Boolean) {
                // Acts only when the callback reports that typing has stopped, not while typing is
                // ongoing.
                if (!isTyping) {
                    val keyword = view.text?.toString()?.trim()
                    // A null text shows the empty state directly; any other text, even one that is
                    // blank after trimming, is sent as the keyword.
                    if (keyword != null) searchViewModel.fetchMovieCasts(keyword) else emptyList()
                }
            }
        })
    }

    private fun viewModelObserver() {
        searchViewModel.casts.observe(this) { casts: List<MovieCast> ->
            if (casts.isEmpty()) {
                emptyList()
            } else {
                _binding?.recyclerView?.withModels {
                    for (model in casts) {
                        add(MovieCastHolderModel_().apply {
                            // Ids are built from the cast id so Epoxy can diff the grid between
                            // results; two casts with the same id would get the same model id.
                            id("cast-${model.id}")
                            movieCast(model)
                            // The click listener is set on each bind so it captures that row's
                            // model, which is passed to CastProfileActivity under the key "cast".
                            onBind { _, view, _ ->
                                view.binding.root.setOnClickListener {
                                    val intent = Intent(
                                        this@CastSearchActivity,
                                        CastProfileActivity::class.java
                                    )
                                    intent.putExtra("cast", model)
                                    startActivity(intent)
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    private fun emptyList() {
        _binding?.recyclerView?.withModels {
            add(EmptyStateHolderModel_().apply {
                // A random id is generated on every build, so Epoxy sees a new model each time the
                // empty state is shown.
                id(UUID.randomUUID().toString())
                emptyStateData(
                    EmptyStateData(
                        gravity = 17,
                        state = EmptyStateEnum.EMPTY_STATE,
                        title = "No Data",
                        resId = R.drawable.ic_empty_no_data,
                        message = "No search result found for your search query."
                    )
                )
            })
        }
    }
}
