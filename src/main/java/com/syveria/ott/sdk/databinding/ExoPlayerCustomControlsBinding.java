/*
 * Inflates or wraps the exo_player_custom_controls layout and keeps twenty-two views from it, plus
 * the root, in public final fields for callers to wire up. Both inflate overloads hand the
 * inflated root to bind. bind searches the root's descendants for each required ID in a fixed
 * order and stops at the first one absent. When every lookup succeeds, bind passes the views to
 * the private constructor, which stores them unchanged. One field is not looked up at all: it is
 * the root itself under another name, so it and getRoot return the same object.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

public final class ExoPlayerCustomControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once the holder exists, because bind builds it only after all
   * lookups succeed. The references are fixed when bind runs and are never resolved again if the
   * layout's children change later.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ShapeableImageView exoMediaThumbnail;

  @NonNull
  public final ConstraintLayout exoMoreVideos;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgressPlaceholder;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final ImageView exoScale;

  @NonNull
  public final TextView exoSpeedSelectionView;

  @NonNull
  public final TextView exoTrackSelectionView;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final LinearLayout holderScale;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final TextView mediaSubTitle;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final TextView nextEpisode;

  @NonNull
  public final TextView previousEpisode;

  /**
   * scrollayout and rootView refer to the same ConstraintLayout, so changes made through either
   * affect the whole controls layout.
   */
  @NonNull
  public final ConstraintLayout scrollayout;

  @NonNull
  public final TextView skipop;

  /**
   * Private, so instances come only from bind, which has already checked each argument against the
   * layout.
   */
  private ExoPlayerCustomControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull ShapeableImageView exoMediaThumbnail, @NonNull ConstraintLayout exoMoreVideos,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgressPlaceholder, @NonNull ImageButton exoRew,
      @NonNull ImageView exoScale, @NonNull TextView exoSpeedSelectionView,
      @NonNull TextView exoTrackSelectionView, @NonNull LinearLayout holder,
      @NonNull LinearLayout holderScale, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull TextView mediaSubTitle, @NonNull TextView mediaTitle, @NonNull TextView nextEpisode,
      @NonNull TextView previousEpisode, @NonNull ConstraintLayout scrollayout,
      @NonNull TextView skipop) {
    this.rootView = rootView;
    this.back = back;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoMediaThumbnail = exoMediaThumbnail;
    this.exoMoreVideos = exoMoreVideos;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.exoRew = exoRew;
    this.exoScale = exoScale;
    this.exoSpeedSelectionView = exoSpeedSelectionView;
    this.exoTrackSelectionView = exoTrackSelectionView;
    this.holder = holder;
    this.holderScale = holderScale;
    this.mediaRouteButton = mediaRouteButton;
    this.mediaSubTitle = mediaSubTitle;
    this.mediaTitle = mediaTitle;
    this.nextEpisode = nextEpisode;
    this.previousEpisode = previousEpisode;
    this.scrollayout = scrollayout;
    this.skipop = skipop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerCustomControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root gets
    // none until some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerCustomControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, then adds the view
    // manually. The parent is used only for layout params here, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.exo_player_custom_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerCustomControlsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code below, with id
    // still holding the ID that failed. Only the first missing view is reported, so the lookup
    // order decides which name appears when several are absent.
    missingId: {
      id = R.id.back;
      // findChildViewById takes its result type from the variable it is assigned to. A view that
      // has this ID but a different class therefore fails with ClassCastException here, not with
      // the missing-ID error.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_media_thumbnail;
      ShapeableImageView exoMediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (exoMediaThumbnail == null) {
        break missingId;
      }

      id = R.id.exo_more_videos;
      ConstraintLayout exoMoreVideos = ViewBindings.findChildViewById(rootView, id);
      if (exoMoreVideos == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      // The time bar is typed as DefaultTimeBar, so the view under exo_progress_placeholder must
      // be that class or a subclass.
      DefaultTimeBar exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_scale;
      ImageView exoScale = ViewBindings.findChildViewById(rootView, id);
      if (exoScale == null) {
        break missingId;
      }

      id = R.id.exo_speed_selection_view;
      TextView exoSpeedSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (exoSpeedSelectionView == null) {
        break missingId;
      }

      id = R.id.exo_track_selection_view;
      TextView exoTrackSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (exoTrackSelectionView == null) {
        break missingId;
      }

      id = R.id.holder;
      LinearLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.holder_scale;
      LinearLayout holderScale = ViewBindings.findChildViewById(rootView, id);
      if (holderScale == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.mediaSubTitle;
      TextView mediaSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaSubTitle == null) {
        break missingId;
      }

      id = R.id.mediaTitle;
      TextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.nextEpisode;
      TextView nextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisode == null) {
        break missingId;
      }

      id = R.id.previousEpisode;
      TextView previousEpisode = ViewBindings.findChildViewById(rootView, id);
      if (previousEpisode == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup because findChildViewById searches only
      // below the root. If the root is not a ConstraintLayout, this throws ClassCastException
      // before skipop is checked.
      ConstraintLayout scrollayout = (ConstraintLayout) rootView;

      id = R.id.skipop;
      TextView skipop = ViewBindings.findChildViewById(rootView, id);
      if (skipop == null) {
        break missingId;
      }

      // The constructor takes many TextView and ImageButton arguments in a row, so swapping two of
      // the same type still compiles. The argument order must match the parameter order exactly.
      return new ExoPlayerCustomControlsBinding((ConstraintLayout) rootView, back, exoDuration,
          exoFfwd, exoMediaThumbnail, exoMoreVideos, exoPause, exoPlay, exoPosition,
          exoProgressPlaceholder, exoRew, exoScale, exoSpeedSelectionView, exoTrackSelectionView,
          holder, holderScale, mediaRouteButton, mediaSubTitle, mediaTitle, nextEpisode,
          previousEpisode, scrollayout, skipop);
    }
    // getResourceName gives a name in package:type/entry form, so a missing skipop yields a
    // message ending in id/skipop rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
