/*
 * Shows one cast member's profile. onCreate reads the MovieCast passed as the "cast" extra.
 * setupUi sets the title and backdrop, wires a CastController into a 12-span grid and asks the
 * view model for the full cast record, and the observer feeds each result into the controller. The
 * activity is also the controller's callback: a poster tap opens MovieDetailActivity, and the play
 * button starts MediaPlayerActivity with the stream URL.
 */
package com.syveria.ott.sdk.ui.videos.detail

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import coil.Coil
import coil.request.ImageRequest

import com.syveria.android.sdk.api.model.Genre
import com.syveria.android.sdk.api.model.MediaSeason
import com.syveria.android.sdk.api.model.MovieCast
import com.syveria.android.sdk.api.model.MovieDataModel
import com.syveria.android.sdk.api.model.Video
import com.syveria.android.sdk.api.model.VideoStream
import com.syveria.android.sdk.player.PlaybackMode
import com.syveria.android.sdk.utils.DeviceInfo
import com.syveria.android.sdk.viewModels.MovieDetailViewModel
import com.syveria.android.sdk.viewModels.MovieDetailViewModelArgs
import com.syveria.android.sdk.vodStorageMediaUrl
import com.syveria.ott.sdk.BaseActivity
import com.syveria.ott.sdk.databinding.VideoCastProfileActivityBinding
import com.syveria.ott.sdk.ui.videos.controller.CastController
import com.syveria.ott.sdk.ui.videos.player.MediaPlayerActivity

class CastProfileActivity : BaseActivity(), MovieDetailCallback {

    /**
     * Created lazily on first use, which is the fetch in setupUi or, when no cast arrives, the
     * observer registration.
     */
    private val viewModel: MovieDetailViewModel by viewModels {
        MovieDetailViewModel.Factory(MovieDetailViewModelArgs())
    }
    /**
     * Stays null when no cast extra arrives, so the observer's setData call is then skipped.
     */
    private var controller: CastController? = null
    private var binding: VideoCastProfileActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoCastProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        /* Header */
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding?.collapsingToolbar?.layoutParams?.let {
            // The height is a third of the screen width; for example, a 1080 px wide device gives
            // a 360 px toolbar. The params are set back so that the new height is applied.
            it.height = DeviceInfo().getDeviceWidth(this) / 3
            binding?.collapsingToolbar?.layoutParams = it
        }
        // Without this extra, nothing is fetched and the list stays empty.
        val cast = intent.getParcelableExtra<MovieCast>("cast")
        cast?.let {
            setupUi(it)
        }

        // Registered after setupUi so the controller exists before any result is delivered. With
        // the activity as owner, results arrive only while it is started.
        viewModelObserver()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun playVideoStream(stream: VideoStream) {
        // A stream with no URL shows a toast instead of opening the player.
        stream.streamUrl?.let { streamUrl ->
            val intent = Intent(this, MediaPlayerActivity::class.java)
            intent.putExtra("videoId", 0)
            intent.putExtra("mediaUuid", "")
            intent.putExtra("videoUrl", streamUrl)
            intent.putExtra("type", PlaybackMode.EXTERNAL)
            startActivity(intent)
        } ?: kotlin.run {
            Toast.makeText(
                this,
                "Stream unavailable. Please try again later.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun setupUi(movieCast: MovieCast) {
        supportActionBar?.title = movieCast.name

        /* Backdrop */
        binding?.ivBackdropImageView?.let { imageView ->
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(movieCast.backdropPath?.vodStorageMediaUrl())
                    .target(imageView)
                    .build()
            )
        }

        /* List Controller */
        controller = CastController(this)
        val layoutManager =
            GridLayoutManager(this, 12).also {
                // Lets each model's span override choose its width out of the 12 spans.
                it.spanSizeLookup = controller?.spanSizeLookup
            }
        binding?.list?.layoutManager = layoutManager
        binding?.list?.adapter = controller?.adapter
        /* ViewModel */
        viewModel.fetchMovieCast(movieCast.id)
    }

    private fun viewModelObserver() {
        // Each emitted cast replaces the controller's data, which rebuilds all of its models.
        viewModel.cast.observe(this) { cast ->
            controller?.setData(cast)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onMovieClicked(movie: MovieDataModel) {
        // The chosen movie is passed along as the "movie" extra.
        val bundleData = Intent(this, MovieDetailActivity::class.java)
        bundleData.putExtra("movie", movie)
        startActivity(bundleData)
    }

    override fun onSeasonChanged(season: MediaSeason) {
        /* implementation not needed here */
    }

    override fun onMovieCastPressed(movieCast: MovieCast) {
        /* implementation not needed here */
    }

    override fun playVideo(movie: MovieDataModel?, video: Video?) {
        /* implementation not needed here */
    }

    override fun rentVideo(movie: MovieDataModel?, video: Video?) {
        /* implementation not needed here */
    }

    override fun onGenreClicked(genre: Genre) {
        /* implementation not needed here */
    }
}
