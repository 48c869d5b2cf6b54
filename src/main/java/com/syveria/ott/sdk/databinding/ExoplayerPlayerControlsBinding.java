/*
 * Inflates or wraps the exoplayer_player_controls layout and keeps nineteen of its views in public
 * final fields, plus the root. The inflate overloads pass the inflated root to bind. bind resolves
 * each required descendant by ID in a fixed order, stops at the first one that is absent and
 * throws with its resource name. On success it hands everything to the private constructor. Both
 * exoPlayerController and exoPlayerControllerRoot are ConstraintLayouts, but only the second is
 * the root: the first is a separate layout found somewhere beneath it.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.button.MaterialButton;
import com.syveria.ott.sdk.R;

public final class ExoplayerPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All fields are non-null, since bind refuses to build the holder unless every lookup succeeded.
   * They are set once and never re-resolved.
   */
  @NonNull
  public final AppCompatImageView exoAdsIndicator;

  @NonNull
  public final MaterialButton exoAdsSkip;

  @NonNull
  public final ImageButton exoBack;

  @NonNull
  public final ImageButton exoChannelNext;

  @NonNull
  public final ImageButton exoChannelPrevious;

  @NonNull
  public final ImageButton exoControllerLock;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFullscreenIcon;

  @NonNull
  public final TextView exoLive;

  @NonNull
  public final TextView exoMediaSubTitle;

  @NonNull
  public final TextView exoMediaTitle;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  /**
   * A ConstraintLayout nested below the root, distinct from exoPlayerControllerRoot and from the
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout exoPlayerController;

  /**
   * The same object as rootView, kept under a second name.
   */
  @NonNull
  public final ConstraintLayout exoPlayerControllerRoot;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgressPlaceholder;

  /**
   * Declared as ImageButton, so the view under exo_scale in this layout must be an ImageButton or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton exoScale;

  @NonNull
  public final ImageButton exoSettings;

  /**
   * Private; bind is the only caller, and it passes views it has already checked.
   */
  private ExoplayerPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView exoAdsIndicator, @NonNull MaterialButton exoAdsSkip,
      @NonNull ImageButton exoBack, @NonNull ImageButton exoChannelNext,
      @NonNull ImageButton exoChannelPrevious, @NonNull ImageButton exoControllerLock,
      @NonNull TextView exoDuration, @NonNull ImageView exoFullscreenIcon, @NonNull TextView exoLive,
      @NonNull TextView exoMediaSubTitle, @NonNull TextView exoMediaTitle,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull ConstraintLayout exoPlayerController,
      @NonNull ConstraintLayout exoPlayerControllerRoot, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgressPlaceholder, @NonNull ImageButton exoScale,
      @NonNull ImageButton exoSettings) {
    this.rootView = rootView;
    this.exoAdsIndicator = exoAdsIndicator;
    this.exoAdsSkip = exoAdsSkip;
    this.exoBack = exoBack;
    this.exoChannelNext = exoChannelNext;
    this.exoChannelPrevious = exoChannelPrevious;
    this.exoControllerLock = exoControllerLock;
    this.exoDuration = exoDuration;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoLive = exoLive;
    this.exoMediaSubTitle = exoMediaSubTitle;
    this.exoMediaTitle = exoMediaTitle;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPlayerController = exoPlayerController;
    this.exoPlayerControllerRoot = exoPlayerControllerRoot;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.exoScale = exoScale;
    this.exoSettings = exoSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoplayerPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until some caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoplayerPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand. This keeps the parent's layout
    // params and still returns the inflated root rather than the parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.exoplayer_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoplayerPlayerControlsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was missing. If
    // exo_ads_indicator and exo_settings are both absent, only exo_ads_indicator is reported,
    // because it is checked first.
    int id;
    missingId: {
      id = R.id.exo_ads_indicator;
      // The result type comes from the variable, so a view that has this ID but is not an
      // AppCompatImageView fails with ClassCastException instead of the missing-ID error.
      AppCompatImageView exoAdsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (exoAdsIndicator == null) {
        break missingId;
      }

      id = R.id.exo_ads_skip;
      MaterialButton exoAdsSkip = ViewBindings.findChildViewById(rootView, id);
      if (exoAdsSkip == null) {
        break missingId;
      }

      id = R.id.exo_back;
      ImageButton exoBack = ViewBindings.findChildViewById(rootView, id);
      if (exoBack == null) {
        break missingId;
      }

      id = R.id.exo_channel_next;
      ImageButton exoChannelNext = ViewBindings.findChildViewById(rootView, id);
      if (exoChannelNext == null) {
        break missingId;
      }

      id = R.id.exo_channel_previous;
      ImageButton exoChannelPrevious = ViewBindings.findChildViewById(rootView, id);
      if (exoChannelPrevious == null) {
        break missingId;
      }

      id = R.id.exo_controller_lock;
      ImageButton exoControllerLock = ViewBindings.findChildViewById(rootView, id);
      if (exoControllerLock == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen_icon;
      ImageView exoFullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreenIcon == null) {
        break missingId;
      }

      id = R.id.exo_live;
      TextView exoLive = ViewBindings.findChildViewById(rootView, id);
      if (exoLive == null) {
        break missingId;
      }

      id = R.id.exo_media_sub_title;
      TextView exoMediaSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (exoMediaSubTitle == null) {
        break missingId;
      }

      id = R.id.exo_media_title;
      TextView exoMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (exoMediaTitle == null) {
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

      id = R.id.exo_player_controller;
      // findChildViewById searches all descendants, so this nested layout may sit at any depth
      // below the root.
      ConstraintLayout exoPlayerController = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerController == null) {
        break missingId;
      }

      // Taken by cast, since the root is not among the views findChildViewById can return. A
      // non-ConstraintLayout root throws ClassCastException here, before exo_position is checked.
      ConstraintLayout exoPlayerControllerRoot = (ConstraintLayout) rootView;

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      DefaultTimeBar exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_scale;
      ImageButton exoScale = ViewBindings.findChildViewById(rootView, id);
      if (exoScale == null) {
        break missingId;
      }

      id = R.id.exo_settings;
      ImageButton exoSettings = ViewBindings.findChildViewById(rootView, id);
      if (exoSettings == null) {
        break missingId;
      }

      // Several neighbouring arguments share a type (ImageButton, TextView, ConstraintLayout), so
      // a swap would compile. The order must follow the constructor's parameter list.
      return new ExoplayerPlayerControlsBinding((ConstraintLayout) rootView, exoAdsIndicator,
          exoAdsSkip, exoBack, exoChannelNext, exoChannelPrevious, exoControllerLock, exoDuration,
          exoFullscreenIcon, exoLive, exoMediaSubTitle, exoMediaTitle, exoPause, exoPlay,
          exoPlayerController, exoPlayerControllerRoot, exoPosition, exoProgressPlaceholder,
          exoScale, exoSettings);
    }
    // getResourceName returns package:type/entry, so the message names the missing view, for
    // example ending in id/exo_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
