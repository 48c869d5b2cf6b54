/*
 * Turns a syveria_player_view view tree into typed fields: a FrameLayout root plus eleven public
 * references covering the player, overlay images, guidelines, a title text view and the
 * FingerPrintView, BannerImageView and EmptyStateView widgets. Both inflate overloads end in bind.
 * bind looks children up one id at a time and stops at the first absent one, reporting its
 * resource name in a NullPointerException. rootPlayerView is not looked up at all; it is the root
 * cast to FrameLayout, so that field and getRoot() return the same object.
 */
package com.syveria.android.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.syveria.android.sdk.R;
import com.syveria.android.sdk.views.BannerImageView;
import com.syveria.android.sdk.views.EmptyStateView;
import com.syveria.android.sdk.views.FingerPrintView;

/**
 * Binding for syveria_player_view; every field is resolved in bind() and is non-null afterwards.
 */
public final class SyveriaPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerImageView adImageView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView btnMute;

  @NonNull
  public final FingerPrintView fingerPrintView;

  @NonNull
  public final ImageView ivChannelWatermark;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ConstraintLayout playerContainerView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout rootPlayerView;

  @NonNull
  public final EmptyStateView stateView;

  @NonNull
  public final TextView textPlayerName;

  private SyveriaPlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull BannerImageView adImageView, @NonNull Guideline bottomGuideline,
      @NonNull ImageView btnMute, @NonNull FingerPrintView fingerPrintView,
      @NonNull ImageView ivChannelWatermark, @NonNull Guideline leftGuideline,
      @NonNull ConstraintLayout playerContainerView, @NonNull PlayerView playerView,
      @NonNull FrameLayout rootPlayerView, @NonNull EmptyStateView stateView,
      @NonNull TextView textPlayerName) {
    this.rootView = rootView;
    this.adImageView = adImageView;
    this.bottomGuideline = bottomGuideline;
    this.btnMute = btnMute;
    this.fingerPrintView = fingerPrintView;
    this.ivChannelWatermark = ivChannelWatermark;
    this.leftGuideline = leftGuideline;
    this.playerContainerView = playerContainerView;
    this.playerView = playerView;
    this.rootPlayerView = rootPlayerView;
    this.stateView = stateView;
    this.textPlayerName = textPlayerName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyveriaPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyveriaPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Passing parent only shapes the root's layout params, and
    // attaching happens in the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.syveria_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyveriaPlayerViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still in "id".
    int id;
    // Ten ids are checked in a fixed sequence, from adImageView through textPlayerName. When
    // several views are missing, the one earliest in this sequence is named; for example, with
    // btnMute and stateView both absent the message names btnMute.
    missingId: {
      id = R.id.adImageView;
      BannerImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.btnMute;
      ImageView btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.fingerPrintView;
      FingerPrintView fingerPrintView = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintView == null) {
        break missingId;
      }

      id = R.id.ivChannelWatermark;
      ImageView ivChannelWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelWatermark == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.playerContainerView;
      ConstraintLayout playerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // No lookup is done here; the root view itself fills rootPlayerView, and a non-FrameLayout
      // root throws ClassCastException at this point. id still holds the playerView id, which is
      // harmless because no break can happen before id is set for stateView.
      FrameLayout rootPlayerView = (FrameLayout) rootView;

      id = R.id.stateView;
      EmptyStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.textPlayerName;
      TextView textPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is cast again for rootView, so the
      // first and tenth constructor arguments are the same FrameLayout.
      return new SyveriaPlayerViewBinding((FrameLayout) rootView, adImageView, bottomGuideline,
          btnMute, fingerPrintView, ivChannelWatermark, leftGuideline, playerContainerView,
          playerView, rootPlayerView, stateView, textPlayerName);
    }
    // Resolves the id of the first failed lookup to its resource name so the exception identifies
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
