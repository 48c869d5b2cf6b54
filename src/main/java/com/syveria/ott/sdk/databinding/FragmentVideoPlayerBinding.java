/*
 * Binds the video player layout, whose top view is a ConstraintLayout, to fields for a PlayerView,
 * its AspectRatioFrameLayout, a CardView, a RelativeLayout with the root_layout id, and
 * gesture-named layouts, icons and labels for brightness, volume and progress. Both inflate
 * overloads load R.layout.fragment_video_player and pass its root to bind. bind looks up thirteen
 * child ids in turn and stops at the first one that is absent, throwing with its resource name.
 * Otherwise it builds the binding, reusing the root itself as videoPlayerContainer.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.syveria.ott.sdk.R;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout exoPlayerFrameLayout;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final RelativeLayout gestureBrightLayout;

  @NonNull
  public final ImageView gestureIvPlayerBright;

  @NonNull
  public final ImageView gestureIvPlayerVolume;

  @NonNull
  public final ImageView gestureIvProgress;

  @NonNull
  public final RelativeLayout gestureProgressLayout;

  @NonNull
  public final TextView gestureTvBrightPercentage;

  @NonNull
  public final TextView gestureTvProgressTime;

  @NonNull
  public final TextView gestureTvVolumePercentage;

  @NonNull
  public final RelativeLayout gestureVolumeLayout;

  /**
   * Despite its name, this is a RelativeLayout found by the root_layout id inside the tree, not
   * the binding's root; getRoot returns the ConstraintLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CardView videoPlayerCardView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout videoPlayerContainer;

  /**
   * Private; bind supplies all fifteen arguments after each lookup has passed its null check.
   */
  private FragmentVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioFrameLayout exoPlayerFrameLayout, @NonNull PlayerView exoPlayerView,
      @NonNull RelativeLayout gestureBrightLayout, @NonNull ImageView gestureIvPlayerBright,
      @NonNull ImageView gestureIvPlayerVolume, @NonNull ImageView gestureIvProgress,
      @NonNull RelativeLayout gestureProgressLayout, @NonNull TextView gestureTvBrightPercentage,
      @NonNull TextView gestureTvProgressTime, @NonNull TextView gestureTvVolumePercentage,
      @NonNull RelativeLayout gestureVolumeLayout, @NonNull RelativeLayout rootLayout,
      @NonNull CardView videoPlayerCardView, @NonNull ConstraintLayout videoPlayerContainer) {
    this.rootView = rootView;
    this.exoPlayerFrameLayout = exoPlayerFrameLayout;
    this.exoPlayerView = exoPlayerView;
    this.gestureBrightLayout = gestureBrightLayout;
    this.gestureIvPlayerBright = gestureIvPlayerBright;
    this.gestureIvPlayerVolume = gestureIvPlayerVolume;
    this.gestureIvProgress = gestureIvProgress;
    this.gestureProgressLayout = gestureProgressLayout;
    this.gestureTvBrightPercentage = gestureTvBrightPercentage;
    this.gestureTvProgressTime = gestureTvProgressTime;
    this.gestureTvVolumePercentage = gestureTvVolumePercentage;
    this.gestureVolumeLayout = gestureVolumeLayout;
    this.rootLayout = rootLayout;
    this.videoPlayerCardView = videoPlayerCardView;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout's own top view rather
    // than the parent; attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    // Lookups run in the order below, and the first null breaks out with id still set to that
    // view's id. For example, if gesture_iv_progress and root_layout are both missing, only
    // gesture_iv_progress is reported, and root_layout surfaces only once the first one is
    // present.
    missingId: {
      id = R.id.exoPlayerFrameLayout;
      AspectRatioFrameLayout exoPlayerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerFrameLayout == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.gesture_bright_layout;
      RelativeLayout gestureBrightLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestureBrightLayout == null) {
        break missingId;
      }

      id = R.id.gesture_iv_player_bright;
      ImageView gestureIvPlayerBright = ViewBindings.findChildViewById(rootView, id);
      if (gestureIvPlayerBright == null) {
        break missingId;
      }

      id = R.id.gesture_iv_player_volume;
      ImageView gestureIvPlayerVolume = ViewBindings.findChildViewById(rootView, id);
      if (gestureIvPlayerVolume == null) {
        break missingId;
      }

      id = R.id.gesture_iv_progress;
      ImageView gestureIvProgress = ViewBindings.findChildViewById(rootView, id);
      if (gestureIvProgress == null) {
        break missingId;
      }

      id = R.id.gesture_progress_layout;
      RelativeLayout gestureProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestureProgressLayout == null) {
        break missingId;
      }

      id = R.id.gesture_tv_bright_percentage;
      TextView gestureTvBrightPercentage = ViewBindings.findChildViewById(rootView, id);
      if (gestureTvBrightPercentage == null) {
        break missingId;
      }

      id = R.id.gesture_tv_progress_time;
      TextView gestureTvProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (gestureTvProgressTime == null) {
        break missingId;
      }

      id = R.id.gesture_tv_volume_percentage;
      TextView gestureTvVolumePercentage = ViewBindings.findChildViewById(rootView, id);
      if (gestureTvVolumePercentage == null) {
        break missingId;
      }

      id = R.id.gesture_volume_layout;
      RelativeLayout gestureVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestureVolumeLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.videoPlayerCardView;
      CardView videoPlayerCardView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerCardView == null) {
        break missingId;
      }

      // The container is not looked up by id; it is the root view itself, so rootView and
      // videoPlayerContainer refer to one ConstraintLayout. A root of another type throws
      // ClassCastException here.
      ConstraintLayout videoPlayerContainer = (ConstraintLayout) rootView;

      return new FragmentVideoPlayerBinding((ConstraintLayout) rootView, exoPlayerFrameLayout,
          exoPlayerView, gestureBrightLayout, gestureIvPlayerBright, gestureIvPlayerVolume,
          gestureIvProgress, gestureProgressLayout, gestureTvBrightPercentage, gestureTvProgressTime,
          gestureTvVolumePercentage, gestureVolumeLayout, rootLayout, videoPlayerCardView,
          videoPlayerContainer);
    }
    // getResourceName converts the stored numeric id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
