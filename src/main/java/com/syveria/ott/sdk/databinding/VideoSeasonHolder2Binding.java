/*
 * Binds the second season holder layout, which has a ConstraintLayout root and six required
 * children: an image, a panel, and four text views. inflate either produces the view or receives a
 * parent to attach it to, and bind then turns the view into this object. bind checks the children
 * one at a time and stops at the first one that is missing, then throws with that child's resource
 * name, so no partially filled instance is ever returned.
 */
package com.syveria.ott.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.syveria.ott.sdk.R;

@SuppressWarnings("PMD.UnusedPrivateField")
public final class VideoSeasonHolder2Binding implements ViewBinding {
  /**
   * Only getRoot returns this value, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentPanel;

  @NonNull
  public final ShapeableImageView ivImageView;

  @NonNull
  public final TextView textEpisodes;

  @NonNull
  public final TextView textOverview;

  @NonNull
  public final TextView textSeasonName;

  @NonNull
  public final TextView textSeasonYear;

  private VideoSeasonHolder2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat contentPanel, @NonNull ShapeableImageView ivImageView,
      @NonNull TextView textEpisodes, @NonNull TextView textOverview,
      @NonNull TextView textSeasonName, @NonNull TextView textSeasonYear) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.ivImageView = ivImageView;
    this.textEpisodes = textEpisodes;
    this.textOverview = textOverview;
    this.textSeasonName = textSeasonName;
    this.textSeasonYear = textSeasonYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSeasonHolder2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSeasonHolder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means the inflater never attaches, so root always refers to the layout
    // root. Attachment, when asked for, happens through addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.video_season_holder_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSeasonHolder2Binding bind(@NonNull View rootView) {
    // Tracks which lookup is running. A break leaves the id of the missing view here for the error
    // message below.
    int id;
    missingId: {
      // The lookup order decides which id gets reported when several children are missing:
      // content_panel is checked first and text_season_year last.
      id = R.id.content_panel;
      LinearLayoutCompat contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.iv_image_view;
      ShapeableImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.text_episodes;
      TextView textEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (textEpisodes == null) {
        break missingId;
      }

      id = R.id.text_overview;
      TextView textOverview = ViewBindings.findChildViewById(rootView, id);
      if (textOverview == null) {
        break missingId;
      }

      id = R.id.text_season_name;
      TextView textSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (textSeasonName == null) {
        break missingId;
      }

      id = R.id.text_season_year;
      TextView textSeasonYear = ViewBindings.findChildViewById(rootView, id);
      if (textSeasonYear == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new VideoSeasonHolder2Binding((ConstraintLayout) rootView, contentPanel, ivImageView,
          textEpisodes, textOverview, textSeasonName, textSeasonYear);
    }
    // Resolving the id to its resource name gives a message that shows the layout entry, for
    // example id/text_season_name, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
