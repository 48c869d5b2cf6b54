/*
 * Binds the ad_banner_holder layout, which holds an ImageView, an ExoPlayer PlayerView, a
 * ProgressBar and four TextViews under a ConstraintLayout root. inflate creates the tree and
 * passes its root to bind. bind locates the seven children by id in a fixed order and returns a
 * binding only when every one exists. When one is missing, the id of that first failure is
 * resolved to its resource name and thrown inside a NullPointerException.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.syveria.ott.sdk.R;

public final class AdBannerHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImageView;

  /**
   * A PlayerView from ExoPlayer's UI module; the binding only holds it and attaches no player.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * The image view, player view and progress bar are all required, so a layout that leaves any of
   * them out cannot be bound by this class.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textCompanyName;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textHeadline;

  @NonNull
  public final TextView textPrimaryText;

  private AdBannerHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImageView,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull TextView textCompanyName, @NonNull TextView textDescription,
      @NonNull TextView textHeadline, @NonNull TextView textPrimaryText) {
    this.rootView = rootView;
    this.ivImageView = ivImageView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.textCompanyName = textCompanyName;
    this.textDescription = textDescription;
    this.textHeadline = textHeadline;
    this.textPrimaryText = textPrimaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBannerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from parent at this point; attachToParent below decides whether
    // the banner joins parent.
    View root = inflater.inflate(R.layout.ad_banner_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerHolderBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Checks run through iv_image_view, playerView and progress_bar, then the four text ids. If
    // playerView and text_headline were both absent, only playerView would be reported.
    missingId: {
      id = R.id.iv_image_view;
      ImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_company_name;
      TextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_headline;
      TextView textHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textHeadline == null) {
        break missingId;
      }

      id = R.id.text_primary_text;
      TextView textPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (textPrimaryText == null) {
        break missingId;
      }

      // The root cast is done last, after all seven lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new AdBannerHolderBinding((ConstraintLayout) rootView, ivImageView, playerView,
          progressBar, textCompanyName, textDescription, textHeadline, textPrimaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
