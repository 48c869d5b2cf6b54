/*
 * Binds an ad record to a recycled banner row. It loads the thumbnail, shows the company name, and
 * fills the primary text, headline and description from the translation for the cached locale,
 * falling back to the untranslated fields. When the media mime type starts with "video/", it
 * builds a Kohii Binder for the stream URL, binds it into the player view and registers the holder
 * as a playback state listener; otherwise the player view is hidden. Both unbind and
 * onFailedToRecycleView cancel the Kohii binding for the player view. The holder's binding exists
 * only after bindView has run.
 */
package com.syveria.ott.sdk.ui.ads.epoxy

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.isVisible
import coil.load
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.exoplayer2.Player
import com.syveria.android.sdk.api.model.AdDataModel
import com.syveria.android.sdk.api.model.toMap
import com.syveria.android.sdk.cacheLocaleCode
import com.syveria.ott.sdk.R
import com.syveria.ott.sdk.databinding.AdBannerHolderBinding
import kohii.v1.core.Binder
import kohii.v1.core.Manager
import kohii.v1.core.Playback
import kohii.v1.exoplayer.Kohii
import kohii.v1.media.MediaItem
import timber.log.Timber

@EpoxyModelClass
abstract class AdBannerPosterHolderModel :
  EpoxyModelWithHolder<AdBannerPosterHolderModel.AdBannerPosterHolder>() {
  @EpoxyAttribute
  lateinit var adDataModel: AdDataModel

  @EpoxyAttribute
  lateinit var kohii: Kohii

  @EpoxyAttribute
  lateinit var manager: Manager

  override fun getDefaultLayout() = R.layout.ad_banner_holder

  override fun bind(holder: AdBannerPosterHolder) {
    super.bind(holder)
    // The thumbnail is loaded whatever the mime type, so video ads load it too.
    holder.binding.ivImageView.load(adDataModel.media.thumb_url)

    // Each text field uses the entry keyed by cacheLocaleCode. If the translations are null, lack
    // that key or map it to null, the plain field is used instead.
    adDataModel.primaryTetTranslations?.toMap()?.get(cacheLocaleCode)?.let {
      holder.binding.textPrimaryText.text = it
    } ?: run {
      holder.binding.textPrimaryText.text = adDataModel.primary_text
    }

    adDataModel.headlineTranslations?.toMap()?.get(cacheLocaleCode)?.let {
      holder.binding.textHeadline.text = it
    } ?: run {
      holder.binding.textHeadline.text = adDataModel.headline
    }

    adDataModel.descriptionTranslations?.toMap()?.get(cacheLocaleCode)?.let {
      holder.binding.textDescription.text = it
    } ?: run {
      holder.binding.textDescription.text = adDataModel.description
    }

    holder.binding.textCompanyName.text = adDataModel.provider?.company_name
    val iv = holder.binding.ivImageView
    val lp = iv.layoutParams as? ConstraintLayout.LayoutParams

    // A null mime type counts as not video and takes the else branch.
    if (adDataModel.media.mime_type?.startsWith("video/") == true) {
      val url = adDataModel.media.media_url ?: ""

      // HLS stream is preferred, the plain media url is the fallback
      val playUrl = adDataModel.media.hls_url ?: url
      // Set explicitly because a recycled holder may have been hidden earlier by the else branch
      // for an image ad.
      holder.binding.playerView.isVisible = true

      val binder = Binder(kohii, MediaItem(playUrl.toUri()))
      binder.options.apply {
        preload = true
        // With repeat off, the ad plays through once and does not loop.
        repeatMode = Player.REPEAT_MODE_OFF
        artworkHintListener = object : Playback.ArtworkHintListener {
          override fun onArtworkHint(
            playback: Playback,
            shouldShow: Boolean,
            position: Long,
            state: Int
          ) {
          }
        }
        controller = object : Playback.Controller {
          override fun setupRenderer(playback: Playback, renderer: Any?) {
            playback.playable
          }

          // Returning true from both lets Kohii start and pause this playback itself, without a
          // manual gate.
          override fun kohiiCanStart(): Boolean = true

          override fun kohiiCanPause(): Boolean = true
        }
      }
      // The holder listens to state changes so that its onPlaying can hide the progress bar.
      binder.bind(holder.binding.playerView) { it.addStateListener(holder) }
    } else {
      holder.binding.playerView.isVisible = false
    }
    // Hidden on every bind, for video and image ads alike, so a recycled row never keeps a visible
    // spinner.
    holder.binding.progressBar.visibility = View.GONE

    Timber.v("AD Bind:: ${adDataModel.callback?.ad_impression}")
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    holder: AdBannerPosterHolder
  ) {
    super.onVisibilityChanged(
      percentVisibleHeight,
      percentVisibleWidth,
      visibleHeight,
      visibleWidth,
      holder
    )
    Timber.v("percentVisibleHeight:$percentVisibleHeight visibleHeight:$visibleHeight visibleWidth:$visibleWidth")
  }

  override fun unbind(holder: AdBannerPosterHolder) {
    super.unbind(holder)
    Timber.v("AD unBind:: ${adDataModel.callback?.ad_completed}")
    // Releases Kohii's hold on this player view, so playback is not left attached to a row that
    // Epoxy will reuse.
    kohii.cancel(holder.binding.playerView)
  }

  override fun onFailedToRecycleView(holder: AdBannerPosterHolder): Boolean {
    // The same release runs when RecyclerView cannot recycle the view, before deferring to Epoxy's
    // default answer.
    kohii.cancel(holder.binding.playerView)
    return super.onFailedToRecycleView(holder)
  }

  inner class AdBannerPosterHolder : EpoxyHolder(), Playback.StateListener {
    lateinit var binding: AdBannerHolderBinding

    override fun bindView(itemView: View) {
      binding = AdBannerHolderBinding.bind(itemView)
    }

    /**
     * Tied to the main looper, so work posted here touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The lambda reads binding only when it runs, so building the holder before bindView does not
     * fail.
     */
    private val runnable = { binding.progressBar.visibility = View.VISIBLE }
    override fun onError(playback: Playback, exception: Exception) {
      exception.printStackTrace()
    }

    override fun onEnded(playback: Playback) {
    }

    override fun onBuffering(playback: Playback, playWhenReady: Boolean) {
    }

    override fun onPlaying(playback: Playback) {
      // Any pending post of runnable is removed first, so a delayed show cannot bring the spinner
      // back after playback starts.
      handler.removeCallbacks(runnable)
      binding.progressBar.visibility = View.GONE
    }

    override fun onPaused(playback: Playback) {
    }
  }
}
