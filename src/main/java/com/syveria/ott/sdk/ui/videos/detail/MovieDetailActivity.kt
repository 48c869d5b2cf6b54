/*
 * Shows the detail screen for one movie. It reads either a parcelable "movie" extra or a numeric
 * "media_id" string extra and asks the view model to fetch details for that id. LiveData observers
 * then push the returned items into a controller that feeds a 12-column grid, and they rebuild the
 * options menu. The controller takes this activity as its callback, so taps on related movies,
 * cast and play actions come back here and open other screens. The bookmark icon is worked out
 * again in onCreateOptionsMenu each time invalidateOptionsMenu runs.
 */
package com.syveria.ott.sdk.ui.videos.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import coil.load

import com.syveria.android.sdk.api.model.Genre
import com.syveria.android.sdk.api.model.MediaSeason
import com.syveria.android.sdk.api.model.MovieCast
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.Video
import com.syveria.android.sdk.api.model.VideoStream
import com.syveria.android.sdk.api.model.getLocalizedTitle
import com.syveria.android.sdk.vodStorageMediaUrl
import com.syveria.android.sdk.player.PlaybackMode
import com.syveria.android.sdk.viewModels.MovieDetailViewModel
import com.syveria.android.sdk.viewModels.MovieDetailViewModelArgs
import com.syveria.ott.sdk.BaseActivity
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.VideoDetailActivityBinding
import com.syveria.ott.sdk.ui.videos.player.MediaPlayerActivity

class MovieDetailActivity : BaseActivity(), MovieDetailCallback {

    /**
     * The factory is given default arguments; the fetch target is passed later through
     * fetchMovieDetail, not through these arguments.
     */
    private val viewModel: MovieDetailViewModel by viewModels {
        MovieDetailViewModel.Factory(
            args = MovieDetailViewModelArgs()
        )
    }

    /**
     * Assigned in onCreate, and every later access uses safe calls, so the views are reached only
     * through this binding.
     */
    private var binding: VideoDetailActivityBinding? = null

    private var controller: MovieDetailController? = null

    private var inflateMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating and setting the content view must come first, because setSupportActionBar
        // needs the toolbar from this binding.
        binding = VideoDetailActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The controller must exist before the observers registered below deliver items to
        // controller.setData.
        setupUi()
        val args = intent.getParcelableExtra<MovieDataModel>("movie")
        // Both extras are read on their own, so an intent carrying both starts one fetch for each.
        if (args != null) {
            setMovieData(args)
            viewModel.fetchMovieDetail(args.id?.toLong(), true, false, "ott")
        }

        intent.getStringExtra("media_id")?.let {
            // A string that is not a number turns into null here, and that null is still passed on
            // to the fetch.
            viewModel.fetchMovieDetail(it.toLongOrNull(), true, false, "ott")
        }

        // The observers are registered after the fetch calls; LiveData hands the latest value to
        // an observer once the activity is active, so an early result still reaches the screen.
        viewModelObserver()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setupUi() {
        controller = MovieDetailController(this@MovieDetailActivity, this@MovieDetailActivity)
        // The grid has 12 spans and the controller's lookup sets each item's width; an item
        // spanning 4 fills a third of a row, so three fit side by side.
        val layoutManager = GridLayoutManager(this, 12).apply {
            spanSizeLookup = controller?.spanSizeLookup
        }
        binding?.list?.layoutManager = layoutManager
        binding?.list?.adapter = controller?.adapter
        // Turning off the animator means no change animations run when setData replaces the list.
        binding?.list?.itemAnimator = null
    }

    private fun setMovieData(movie: MovieDataModel) {
        // The title and backdrop come straight from the extra, so they show before the fetch
        // returns.
        supportActionBar?.title = movie.getLocalizedTitle()
        binding?.ivBackdropImageView?.let {
            it.load(movie.backdropPath?.vodStorageMediaUrl())
        }

        val mBookmark: MenuItem? = inflateMenu?.findItem(R.id.action_bookmark)
        mBookmark?.isCheckable = viewModel.isBookMarked(movie.id)
    }

    private fun viewModelObserver() {
        with(viewModel) {
            favorited.observe(this@MovieDetailActivity) {
                invalidateOptionsMenu()
            }
            items.observe(this@MovieDetailActivity) {
                invalidateOptionsMenu()
                controller?.setData(it)

                // An empty list leaves the current title as it is; otherwise the first item's
                // movie supplies it.
                val movie = it.firstOrNull()?.movieDataModel
                movie?.let { supportActionBar?.title = movie.getLocalizedTitle() }
            }
        }
    }

    override fun onSeasonChanged(season: MediaSeason) {
        viewModel.updateMovieSeason(season = season)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_movie_detail, menu)
        // The bookmark is hidden for adult content.
        if (viewModel.isAdult()) {
            menu.findItem(R.id.action_bookmark).isVisible = false
        } else {
            menu.findItem(R.id.action_bookmark).isVisible = true
            if (viewModel.isFavorite()) {
                menu.findItem(R.id.action_bookmark).icon = ContextCompat.getDrawable(this, R.drawable.ic_bookmark_filled)
            } else {
                menu.findItem(R.id.action_bookmark).icon = ContextCompat.getDrawable(this, R.drawable.ic_bookmark)
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_bookmark) {
            // The icon changes only after the view model emits on favorited or items, because
            // those observers are what invalidate the menu.
            viewModel.toggleMovieBookmark()
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMovieClicked(movie: MovieDataModel) {
        // This opens a new instance stacked on this one, passing the movie under the same "movie"
        // key that onCreate reads.
        startActivity(Intent(this@MovieDetailActivity, MovieDetailActivity::class.java).apply {
            putExtra("movie", movie)
        })
    }

    override fun onMovieCastPressed(movieCast: MovieCast) {
        startActivity(Intent(this@MovieDetailActivity, CastProfileActivity::class.java).apply {
            putExtra("cast", movieCast)
        })
    }

    override fun onGenreClicked(genre: Genre) {
    }

    override fun rentVideo(movie: MovieDataModel?, video: Video?) {
        Toast.makeText(this@MovieDetailActivity, "Upcoming featured.", Toast.LENGTH_SHORT).show()
    }

    override fun playVideo(movie: MovieDataModel?, video: Video?) {
        // Text sources are handed to an external viewer instead of the player
        val isText = video?.mediaSource?.mimeType?.startsWith("text") == true
        if (isText) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(video?.mediaSource?.mediaUrl)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivityForResult(intent, 5000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            startActivity(Intent(this, MediaPlayerActivity::class.java).apply {
                // A video with no id is sent as 0.
                putExtra("videoId", video?.id ?: 0)
                putExtra("mediaUuid", movie?.uuid)
                putExtra("type", PlaybackMode.VIDEO)
            })
        }

    }

    override fun playVideoStream(stream: VideoStream) {

    }
}
